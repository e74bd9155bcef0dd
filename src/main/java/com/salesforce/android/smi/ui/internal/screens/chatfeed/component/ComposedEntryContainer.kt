/*
 * Renders one chat-feed entry as a bubble with an avatar and a footer, and picks the payload view
 * from the payload type and then the message format. ComposedEntryContainer first checks the
 * streaming state. It then hands layout to ComposedMessageContainer and routes the bubble through
 * EntryPayloadContent into RenderPayloadType. The footer goes to OutboundFooter or InboundFooter
 * depending on direction. Taps go through entryClickAction, which either raises a local
 * retry-dialog flag or navigates. LocalEntryReply supplies the end user's reply to option entries,
 * and its default returns null for every entry.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry
import com.salesforce.android.smi.ui.internal.common.component.ChatFeedAlertDialog
import com.salesforce.android.smi.ui.internal.common.component.ParticipantAvatar
import com.salesforce.android.smi.ui.internal.common.domain.DateUtils
import com.salesforce.android.smi.ui.internal.common.domain.extensions.displayName
import com.salesforce.android.smi.ui.internal.common.domain.extensions.messageContent
import com.salesforce.android.smi.ui.internal.common.domain.extensions.rawText
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.CitationFooter
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.InboundFooter
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.StreamingState
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.rememberStreamingState
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.AttachmentEntry
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.CarouselEntry
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.FormResponseEntry
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.ListPickerEntry
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.QuickRepliesEntry
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.RichLinkEntry
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.SystemMessageWebViewEntry
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.TextEntry
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.branding

/**
 * The end user's answer to an entry of the feed (the first message the end user sent after it),
 * which picking options of that entry is compared with.
 */
internal val LocalEntryReply = compositionLocalOf<(ConversationEntry) -> Message?> { { null } }

/**
 * An entry shown in a bubble: the sender's avatar, the payload and a footer with the sender and
 * time (inbound) or the delivery status (outbound). Tapping a failed entry offers to send it again
 * ([onRetry]); tapping a form or an attachment opens it ([onNavigate]).
 */
@Composable
internal fun ComposedEntryContainer(
    entry: InternalChatFeedEntry.ComposedEntryModel,
    onRetry: (ChatFeedEntry.ConversationEntryModel) -> Unit,
    onNavigate: (ChatFeedDestination) -> Unit,
    onSelection: (OptionItem) -> Unit,
) {
    val streamingState = entry.rememberStreamingState()
    // A null streaming state lets the entry render normally. A non-null state hides the whole
    // entry, footer and any open retry dialog included, until its visibility is VISIBLE.
    if (streamingState != null && streamingState.visibility != StreamingState.VisibilityState.VISIBLE) return
    // Keyed on entryId, so the flag resets to false when this slot composes a different entry.
    // Only a tap on a failed outbound entry sets it.
    var showRetry by remember(entry.entryId) { mutableStateOf(false) }

    // isOutboundEntry is passed as isParticipantLeading, so outbound entries are laid out without
    // an avatar and inbound ones with it.
    ComposedMessageContainer(
        modifier = Modifier.clickable(remember { MutableInteractionSource() }, indication = null) {
            // The tap has no ripple and covers the whole column, footer included. Whether anything
            // happens is left to entryClickAction.
            entryClickAction(entry, onNavigate) { showRetry = true }
        },
        isParticipantLeading = entry.isOutboundEntry,
        avatar = { ParticipantAvatar(entry.displayName, entry.sender.roleType, isVisible = entry.lastInGroup) },
        footer = {
            if (entry.isOutboundEntry) {
                OutboundFooter(entry)
            } else {
                // The revised flag is false when there is no streaming state, because null == true
                // is false.
                InboundFooter(entry.displayName, entry.timestamp, entry.lastInGroup, streamingState?.wasRevised == true)
            }
        },
        bubble = { EntryPayloadContent(entry, streamingState, onSelection)() },
    )

    // Dismissing only lowers the flag. Confirming lowers it first and then passes this entry to
    // onRetry.
    if (showRetry) {
        ChatFeedAlertDialog(
            titleRes = R.string.smi_message_failed_title,
            textRes = R.string.smi_message_failed_text,
            onDismiss = { showRetry = false },
            onConfirm = {
                showRetry = false
                onRetry(entry)
            },
            confirmTextRes = R.string.smi_action_retry,
        )
    }
}

/**
 * Branch order matters here. A failed outbound entry always takes the retry path, even if it
 * carries a form or attachments. Otherwise a form navigates by entry id, and an attachments
 * message opens only its first attachment. An empty attachment list, or any other format, does
 * nothing.
 */
private fun entryClickAction(
    entry: InternalChatFeedEntry.ComposedEntryModel,
    onNavigate: (ChatFeedDestination) -> Unit,
    onFailed: () -> Unit,
) {
    when {
        entry.isOutboundEntry && entry.status == ConversationEntryStatus.Error -> onFailed()
        entry.messageContent is FormFormat -> onNavigate(ChatFeedDestination.Form(entry.entryId))
        else -> (entry.messageContent as? StaticContentFormat.AttachmentsFormat)?.attachments?.firstOrNull()?.let {
            onNavigate(ChatFeedDestination.AttachmentViewer(it.id))
        }
    }
}

/**
 * The avatar beside the bubble (none when the end user's own participant leads the entry) and the
 * footer below.
 */
@Composable
internal fun ComposedMessageContainer(
    modifier: Modifier = Modifier,
    isParticipantLeading: Boolean,
    avatar: @Composable () -> Unit,
    footer: @Composable () -> Unit,
    bubble: @Composable () -> Unit,
) {
    // Bubble row and footer sit 4dp apart. Inside the row, avatar and bubble sit 8dp apart and are
    // aligned to the bottom edge.
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp4)) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp8),
            verticalAlignment = Alignment.Bottom,
        ) {
            if (!isParticipantLeading) avatar()
            // weight(1f) gives the bubble all width the avatar leaves, so without an avatar it
            // spans the full row.
            Box(modifier = Modifier.weight(1f)) { bubble() }
        }
        footer()
    }
}

/** Time and delivery status under the end user's entries that end a group, and under failed ones. */
@Composable
private fun OutboundFooter(entry: InternalChatFeedEntry.ComposedEntryModel) {
    // Failure is checked separately so a failed entry shows its footer even in the middle of a
    // group.
    val failed = entry.status == ConversationEntryStatus.Error
    // A non-failed entry gets a footer only when it ends its group.
    if (!entry.lastInGroup && !failed) return
    // Each status maps to exactly one label resource, read in the current locale.
    val status = stringResource(
        when (entry.status) {
            ConversationEntryStatus.Sending -> R.string.smi_message_status_sending
            ConversationEntryStatus.Sent -> R.string.smi_message_status_sent
            ConversationEntryStatus.Delivered -> R.string.smi_message_status_delivered
            ConversationEntryStatus.Read -> R.string.smi_message_status_read
            ConversationEntryStatus.Error -> R.string.smi_message_status_failed
        },
    )
    // The text reads the formatted time, then the separator string, then the status label. It is
    // right-aligned with 4dp end padding, in the error colour on failure and the timestamp colour
    // otherwise.
    Text(
        text = "${DateUtils.timestampToTimeFormat(entry.timestamp)} ${stringResource(R.string.smi_misc_separator)} $status",
        modifier = Modifier.fillMaxWidth().padding(end = SMIDimens.Padding.dp4),
        color = if (failed) MaterialTheme.branding.common.iconError else MaterialTheme.branding.chatFeed.timestamp,
        style = MaterialTheme.typography.labelSmall,
        textAlign = androidx.compose.ui.text.style.TextAlign.End,
    )
}

/** The payload of [entry], by the format of its message. */
@Composable
internal fun RenderPayloadType(
    entry: InternalChatFeedEntry.ComposedEntryModel,
    streamingState: StreamingState?,
    onSelection: (OptionItem) -> Unit,
) {
    val isOutbound = entry.isOutboundEntry
    val entryId = entry.entryId
    // The provider is asked once per entry, and the result is shared by the quick-reply,
    // list-picker and carousel views below.
    val reply = LocalEntryReply.current(entry)
    // Used by citation, rich-link and web-view taps to open their URLs.
    val uriHandler = LocalUriHandler.current

    // The payload type is checked first. Streaming tokens and unknown payloads become plain text
    // without reading messageContent, while every other payload falls through to its message
    // format. For a streaming token, streamed text wins over the token's own text, which becomes
    // empty when null.
    when (val payload = entry.payload) {
        is EntryPayload.StreamingTokenPayload -> TextEntry(isOutbound, entryId, streamingState?.streamedText ?: payload.text.orEmpty(), null)
        is EntryPayload.UnknownEntryPayload -> TextEntry(isOutbound, entryId, stringResource(R.string.smi_unknown_entry_message), null)
        else -> when (val content = entry.messageContent) {
            is StaticContentFormat.TextFormat -> Column(verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp4)) {
                // As with streaming tokens, non-null streamedText replaces the static text.
                // Non-null citations go both to TextEntry and to a footer below it.
                TextEntry(isOutbound, entryId, streamingState?.streamedText ?: content.text, null, content.citationContent)
                content.citationContent?.let { CitationFooter(it, uriHandler::openUri) }
            }
            is StaticContentFormat.AttachmentsFormat -> AttachmentEntry(isOutbound, entryId, content.attachments, content.text)
            is StaticContentFormat.RichLinkFormat -> Box(modifier = Modifier.clickable { uriHandler.openUri(content.linkItem.url) }) {
                // The same linkItem.url is opened on tap and parsed into a Uri for the preview.
                RichLinkEntry(!isOutbound, entryId, content.linkItem.titleItem.title, Uri.parse(content.linkItem.url), content.image?.file)
            }
            is StaticContentFormat.WebViewFormat -> Box(modifier = Modifier.clickable { content.formattedUri?.toString()?.let(uriHandler::openUri) }) {
                // A null formattedUri skips the let, so the tap does nothing.
                SystemMessageWebViewEntry(entryId, content.title.title, content.formattedUri)
            }
            is ChoicesFormat.QuickRepliesFormat -> Column {
                // The prompt text and the reply options are stacked. reply and onSelection go
                // unchanged to the options.
                TextEntry(isOutbound, entryId, content.text, null)
                QuickRepliesEntry(content.optionItems, reply, onSelection)
            }
            is ChoicesFormat.DisplayableOptionsFormat -> ListPickerEntry(entryId, content.text.orEmpty(), content.optionItems, reply, onSelection)
            is ChoicesFormat.CarouselFormat -> CarouselEntry(carousel = content, reply = reply, onSelection = onSelection)
            is ChoicesResponseFormat.ChoicesResponseSelectionsFormat, is FormFormat.InputsFormat ->
                TextEntry(isOutbound, entryId, entry.rawText.orEmpty(), null)
            is FormResponseFormat -> FormResponseEntry(entryId, entry)
            // A message with no content composes nothing, so the bubble stays empty while the
            // avatar and footer still show.
            null -> Unit
        }
    }
}
