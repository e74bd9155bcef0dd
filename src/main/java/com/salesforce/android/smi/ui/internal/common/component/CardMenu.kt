/*
 * Builds rounded, branded card menus in Compose. CardMenu wraps caller content in a full-width
 * card that holds a padded, centered column, and the column can scroll when asked. CardMenuItem
 * draws one tappable row for that column: a TextButton whose row puts optional leading and
 * trailing icons around the text. The text takes the remaining width, and an optional divider can
 * follow the row. The string-resource overload resolves its text and passes everything to the
 * String version. A preview stacks several items under SMITheme.
 */
package com.salesforce.android.smi.ui.internal.common.component

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.annotation.StringRes
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding

/**
 * The scroll state is remembered once per call site through with, and the column reaches it as
 * this@with, so the scroll position survives recomposition. The state exists even when
 * isScrollable is false; the flag only turns scrolling on or off.
 */
@Composable
internal fun CardMenu(
    modifier: Modifier = Modifier,
    isScrollable: Boolean = false,
    colors: CardColors = CardDefaults.cardColors(containerColor = MaterialTheme.branding.common.cardBackground),
    content: @Composable ColumnScope.() -> Unit,
) = with(rememberScrollState()) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(SMIDimens.Radius.dp16),
        colors = colors,
    ) {
        // Padding comes before verticalScroll in the chain, so the horizontal inset stays fixed
        // and the content scrolls inside it.
        Column(
            modifier =
                Modifier
                    .padding(horizontal = SMIDimens.Padding.dp16)
                    .verticalScroll(this@with, enabled = isScrollable),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = content,
        )
    }
}

/**
 * Draws a single menu row. While the row is pressed, color is painted behind it, and this defaults
 * to gray.
 */
@Composable
internal fun CardMenuItem(
    modifier: Modifier = Modifier,
    text: String,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    onClick: () -> Unit,
    showDivider: Boolean = false,
    textAlign: TextAlign = TextAlign.Center,
    textStyle: TextStyle = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
    colors: ButtonColors =
        ButtonDefaults.textButtonColors(
            contentColor = MaterialTheme.branding.common.ctaButtonsText,
        ),
    color: Color = Color.Gray,
) {
    // The same remembered source goes to the TextButton and is observed on the next line, so
    // presses on the button update pressed. A fresh source on each recomposition would lose the
    // pressed state.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // While pressed, the background is added after the caller's modifier, so the tint draws on top
    // of any background the caller already set.
    TextButton(
        modifier = if (pressed) modifier.background(color) else modifier,
        onClick = onClick,
        interactionSource = interactionSource,
        shape = RoundedCornerShape(SMIDimens.Radius.dp16),
        colors = colors,
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(SMIDimens.Padding.dp4),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            leadingIcon?.invoke()
            // Weight 1 with fill makes the text take all the width the icons leave, so textAlign
            // works across that whole span instead of inside a box that only fits the text.
            Text(
                modifier = Modifier.weight(1f, fill = true),
                text = text,
                textAlign = textAlign,
                style = textStyle,
            )
            trailingIcon?.invoke()
        }
    }
    // The divider comes after the button as a sibling, so it lands in the caller's layout, such as
    // the CardMenu column, below the row and outside its pressed tint.
    if (showDivider) {
        Divider(
            thickness = SMIDimens.Stroke.dp1,
        )
    }
}

/**
 * Resolves textId with stringResource and then calls the String overload. It has no color
 * parameter, so its pressed tint is always the gray default.
 */
@Composable
internal fun CardMenuItem(
    modifier: Modifier = Modifier,
    @StringRes textId: Int,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    onClick: () -> Unit,
    showDivider: Boolean = false,
    textAlign: TextAlign = TextAlign.Center,
    textStyle: TextStyle = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
    colors: ButtonColors =
        ButtonDefaults.textButtonColors(
            contentColor = MaterialTheme.branding.common.ctaButtonsText,
        ),
) {
    CardMenuItem(
        modifier = modifier,
        text = stringResource(textId),
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        onClick = onClick,
        showDivider = showDivider,
        textAlign = textAlign,
        textStyle = textStyle,
        colors = colors,
    )
}

@Preview
@Composable
@ExcludeFromJacocoGeneratedReport
private fun CardMenuPreview() {
    SMITheme {
        // Clipping the column rounds the outer corners of the stacked items as a group.
        Column(modifier = Modifier.clip(RoundedCornerShape(SMIDimens.Radius.dp16))) {
            // The blue background shows how a caller modifier combines with the item: when this
            // row is pressed, gray is drawn over the blue.
            CardMenuItem(modifier = Modifier.background(Color.Blue), text = "Hello world", textAlign = TextAlign.Center, onClick = {})
            CardMenuItem(text = "Hello world", textAlign = TextAlign.Center, onClick = {})
            CardMenuItem(text = "Hello world", textAlign = TextAlign.Center, onClick = {})
            CardMenuItem(text = "Hello world", textAlign = TextAlign.Center, onClick = {})
            CardMenuItem(text = "Hello world", textAlign = TextAlign.Center, onClick = {})
            CardMenuItem(text = "Hello world", textAlign = TextAlign.Center, onClick = {})
        }
    }
}
