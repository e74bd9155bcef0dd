/*
 * Renders the footer under an inbound chat message: the sender name, a separator and the formatted
 * time, all in one small label style and one color. FooterRow supplies a full-width row that
 * merges its children into one accessibility node, and InboundFooter fills it with FooterText
 * labels. When the message was revised, a nested row fades in a second separator and a revised
 * label, and the row's accessibility description is set to the time plus that label. Two previews
 * render the plain and revised states inside SMITheme.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.animation.Animations
import com.salesforce.android.smi.ui.internal.common.domain.DateUtils
import com.salesforce.android.smi.ui.internal.common.domain.extensions.visible
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding

/**
 * Lays out a full-width row with its items spaced a fixed distance apart.
 */
@Composable
internal fun FooterRow(
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    content: @Composable RowScope.() -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {
                // Only a non-null description is written, so with null, accessibility reads the
                // merged text of the children, such as name, separator and time.
                contentDescription?.let { this.contentDescription = it }
            },
        horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp4, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

/**
 * Keeps every footer label in the labelSmall style, with the branded timestamp color unless a
 * caller passes another.
 */
@Composable
private fun FooterText(text: String, modifier: Modifier = Modifier, color: Color = MaterialTheme.branding.chatFeed.timestamp) {
    Text(text = text, modifier = modifier, color = color, style = MaterialTheme.typography.labelSmall)
}

/**
 * Provides the footer for an inbound message.
 */
@Composable
internal fun InboundFooter(
    name: String,
    timestamp: Long,
    visible: Boolean = true,
    wasRevised: Boolean = false,
    color: Color = MaterialTheme.branding.chatFeed.timestamp,
) {
    // Formatted once so the visible time and the revised description use the same string.
    val formattedTime = DateUtils.timestampToTimeFormat(timestamp)
    // In the visible case the row is indented by the icon size plus an 8 dp gap, which lines the
    // footer up past the avatar column. With wasRevised the description replaces the merged text,
    // so the name is not part of what is read.
    FooterRow(
        modifier = Modifier.visible(
            isVisible = visible,
            visible = { Modifier.padding(start = SMIDimens.Icon.dp32 + SMIDimens.Padding.dp8) },
        ),
        contentDescription = if (wasRevised) "$formattedTime ${stringResource(R.string.smi_streaming_revised)}" else null,
    ) {
        FooterText(text = name, color = color)
        FooterText(text = stringResource(R.string.smi_misc_separator), color = color)
        FooterText(text = formattedTime, color = color)

        // Revised text after streaming.
        AnimatedVisibility(
            visible = wasRevised,
            enter = Animations.fadeIn(500, 1000),
            exit = ExitTransition.None,
        ) {
            // The nested row keeps the same 4 dp spacing for the appended pair. The exit is
            // ExitTransition.None, so when wasRevised turns false the label vanishes at once,
            // while a change to true fades it in.
            FooterRow {
                FooterText(text = stringResource(R.string.smi_misc_separator), color = color)
                FooterText(text = stringResource(R.string.smi_streaming_revised), color = color)
            }
        }
    }
}

/**
 * Uses the current time, so the preview's timestamp differs on each render.
 */
@Composable
@ExcludeFromJacocoGeneratedReport
private fun InboundFooterPreview() {
    SMITheme {
        InboundFooter(name = "Agent", timestamp = System.currentTimeMillis(), visible = true, wasRevised = false)
    }
}

@Composable
@ExcludeFromJacocoGeneratedReport
private fun InboundFooterRevisedPreview() {
    SMITheme {
        InboundFooter(name = "Agent", timestamp = System.currentTimeMillis(), visible = true, wasRevised = true)
    }
}
