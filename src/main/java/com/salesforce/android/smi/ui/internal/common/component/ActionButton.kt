/*
 * Provides an elevated button with a single text label, in two forms. One form takes a full
 * ButtonColors. The other takes only container and content colors, merges them into the Material
 * defaults and forwards every other argument to the first form. A preview renders the two-color
 * form under SMITheme.
 */
package com.salesforce.android.smi.ui.internal.common.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme

/**
 * This is the core form. fillMaxWidth defaults to true, so callers must pass false to keep the
 * button at the width of its label.
 */
@Composable
internal fun ActionButton(
    modifier: Modifier = Modifier,
    text: String,
    fillMaxWidth: Boolean = true,
    colors: ButtonColors,
    textStyle: TextStyle = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold),
    shape: Shape = RoundedCornerShape(SMIDimens.Radius.dp8),
    border: BorderStroke? = null,
    enabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(SMIDimens.Padding.dp8),
    onClick: () -> Unit,
) {
    // Modifier.fillMaxWidth() is chained after the caller's modifier. Any fixed width the caller
    // set earlier in the chain therefore still limits how wide the button can grow.
    ElevatedButton(
        modifier = if (fillMaxWidth) modifier.then(Modifier.fillMaxWidth()) else modifier,
        colors = colors,
        shape = shape,
        onClick = onClick,
        enabled = enabled,
        border = border
    ) {
        // contentPadding is applied to the Text inside ElevatedButton's content area. It adds to
        // the button's own default inner padding rather than replacing it.
        Text(
            modifier = Modifier.padding(contentPadding),
            text = text,
            style = textStyle
        )
    }
}

/**
 * Convenience form for callers that only choose the enabled background and text colors.
 */
@Composable
internal fun ActionButton(
    modifier: Modifier = Modifier,
    text: String,
    fillMaxWidth: Boolean = true,
    containerColor: Color,
    contentColor: Color,
    textStyle: TextStyle = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold),
    shape: Shape = RoundedCornerShape(SMIDimens.Radius.dp8),
    border: BorderStroke? = null,
    enabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(SMIDimens.Padding.dp8),
    onClick: () -> Unit,
) {
    // copy keeps the disabled colors from buttonColors() and swaps only the enabled container and
    // content colors.
    val colors = ButtonDefaults.buttonColors().copy(
        containerColor = containerColor,
        contentColor = contentColor
    )
    // Every other parameter is forwarded unchanged by name, so both forms render the same way for
    // equal colors.
    ActionButton(
        colors = colors,
        modifier = modifier,
        text = text,
        fillMaxWidth = fillMaxWidth,
        textStyle = textStyle,
        shape = shape,
        border = border,
        enabled = enabled,
        contentPadding = contentPadding,
        onClick = onClick
    )
}

/**
 * Preview only. The empty trailing lambda is onClick, so clicking does nothing.
 */
@Composable
private fun ActionButtonPreview() {
    SMITheme {
        ActionButton(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary,
            text = "Button"
        ) {}
    }
}
