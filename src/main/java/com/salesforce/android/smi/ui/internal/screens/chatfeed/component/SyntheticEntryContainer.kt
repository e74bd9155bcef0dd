/*
 * Draws chat feed entries that are not messages, namely pre-chat receipts and date breaks, each
 * centered in a full-width padded row that takes taps without a ripple. SyntheticEntryContainer
 * hands RenderEntryType a wrapper lambda, and RenderEntryType picks the inner content by entry
 * type and calls the wrapper with it. Taps go through entryClickAction, which decides apart from
 * rendering whether to call onNavigate.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.DateBreakEntry
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.PreChatReceiptEntry
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Used only to record entries that RenderEntryType cannot draw.
 */
private val logger = Logger.getLogger("SyntheticEntryContainer")

/**
 * Renders synthetic chat feed entries, such as pre-chat receipts and date breaks,
 * inside a clickable full-width row.
 * */
@Composable
fun SyntheticEntryContainer(
    entry: ChatFeedEntry,
    onNavigate: (ChatFeedDestination) -> Unit,
) {
    // The lambda receives the per-type content as it, so if RenderEntryType never calls it, no
    // Row, padding or click target is composed.
    RenderEntryType(entry) {
        Row(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { entryClickAction(entry, onNavigate) },
                )
                .fillMaxWidth()
                .padding(
                    vertical = SMIDimens.Padding.dp8,
                ),
            horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp8, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            it()
        }
    }
}

/**
 * Calls content once for a matched entry type and not at all for any other type.
 */
@Composable
private fun RenderEntryType(
    entry: ChatFeedEntry,
    content: @Composable (@Composable () -> Unit) -> Unit,
) {
    when (entry) {
        is ChatFeedEntry.PreChatReceiptModel -> {
            content {
                val destination = ChatFeedDestination.PreChat(ChatFeedDestination.PreChat.PreChatMode.SubmissionReceipt)
                PreChatReceiptEntry(destination)
            }
        }
        is ChatFeedEntry.DateBreakModel -> {
            content {
                DateBreakEntry(entry.timestamp)
            }
        }
        else -> {
            // Any other type is only logged at INFO, which leaves an empty slot in the feed.
            logger.log(Level.INFO, "Can not render incompatible entry of type: ${entry.contentType}")
        }
    }
}

/**
 * Only pre-chat receipts navigate, to the same SubmissionReceipt destination the receipt entry is
 * drawn with, so a date break row takes taps but does nothing.
 */
private fun entryClickAction(entry: ChatFeedEntry, onNavigate: (ChatFeedDestination) -> Unit) {
    if (entry is ChatFeedEntry.PreChatReceiptModel) {
        onNavigate(ChatFeedDestination.PreChat(ChatFeedDestination.PreChat.PreChatMode.SubmissionReceipt))
    }
}

/**
 * Shows the date break case in light and dark themes inside SMITheme.
 */
@ExcludeFromJacocoGeneratedReport
@PreviewLightDark
@Composable
private fun SyntheticDateBreakPreview() {
    SMITheme {
        SyntheticEntryContainer(
            entry = ChatFeedEntry.DateBreakModel("0", 0L),
            onNavigate = {},
        )
    }
}

@ExcludeFromJacocoGeneratedReport
@PreviewLightDark
@Composable
private fun SyntheticPreChatPreview() {
    SMITheme {
        SyntheticEntryContainer(
            entry = ChatFeedEntry.PreChatReceiptModel("0", 0L),
            onNavigate = {},
        )
    }
}
