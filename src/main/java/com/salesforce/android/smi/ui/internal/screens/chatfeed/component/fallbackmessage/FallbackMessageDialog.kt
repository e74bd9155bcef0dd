/*
 * Shows a modal dialog with a markdown message and one confirm button, coloured from the fallback
 * branding unless the caller passes its own colors. Dismissing the dialog and pressing the button
 * both call onClose. The dialog only goes away when the caller stops composing it.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.fallbackmessage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.material3.LocalContentColor
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.component.ActionButton
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.branding

/**
 * The deployment's message shown instead of the chat while no agent can be reached (service
 * unavailable); [onClose] dismisses it.
 */
@Composable
internal fun FallbackMessageDialog(
    fallbackMessage: String?,
    onClose: () -> Unit,
    colors: FallbackMessageColors = defaultFallbackMessageColors(),
) {
    Dialog(onDismissRequest = onClose) {
        Surface(shape = RoundedCornerShape(SMIDimens.Radius.dp16), color = colors.containerColor, contentColor = colors.contentColor) {
            Column(
                modifier = Modifier.padding(SMIDimens.Padding.dp16),
                verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp16),
            ) {
                // The markdown is composed with the branding content colour as LocalContentColor.
                CompositionLocalProvider(LocalContentColor provides colors.contentColor) {
                    // A null fallbackMessage is rendered as empty markdown, which leaves only the
                    // button with real content.
                    FallbackMessageMarkdown(content = fallbackMessage.orEmpty())
                }
                ActionButton(
                    text = stringResource(R.string.smi_fallback_message_confirmation),
                    colors = colors.leaveButtonColors,
                    onClick = onClose,
                )
            }
        }
    }
}

/**
 * The colours are read from the theme during composition, which is why this default must itself be
 * composable. The button gets the confirmation button and button-text colours.
 */
@Composable
private fun defaultFallbackMessageColors(): FallbackMessageColors {
    val branding = MaterialTheme.branding.fallback
    return FallbackMessageColors(
        containerColor = branding.background,
        contentColor = branding.confirmationText,
        leaveButtonColors = ButtonDefaults.buttonColors(
            containerColor = branding.confirmationButton,
            contentColor = branding.confirmationButtonText,
        ),
    )
}
