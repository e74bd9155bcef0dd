/*
 * Turns a network ConversationEntry into what the chat feed shows: display text, a feed-entry
 * classification, sender details and typed message content. The text getter dispatches on the
 * payload kind to the private messageText, participantChangedText and routingResultText helpers.
 * These resolve Android string resources through stringResource, so they can only be read during
 * composition. rawText pulls plain text out of each message format, and messageText reuses it for
 * every format that has displayable text. asChatFeedEntry decides, from the payload kind and
 * sender role, whether an entry is drawn as a composed bubble or an automated notice, or is
 * ignored.
 */
package com.salesforce.android.smi.ui.internal.common.domain.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingToken
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType
import com.salesforce.android.smi.network.data.domain.conversationEntry.streamingToken
import com.salesforce.android.smi.network.data.domain.conversationEntry.message as entryMessage
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.salesforce.android.smi.network.data.domain.participant.Participant
import com.salesforce.android.smi.network.data.domain.participant.ParticipantRoleType
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry
import com.salesforce.android.smi.ui.internal.common.domain.DateUtils
import com.salesforce.android.smi.ui.internal.common.domain.extensions.SMIStringResource.Companion.toStringResource

/**
 * Only a model that is actually a ConversationEntry produces text. Any other
 * ConversationEntryModel implementation yields null.
 */
@get:Composable
internal val ChatFeedEntry.ConversationEntryModel.text: SMIStringResource?
    get() = (this as? ConversationEntry)?.text

/**
 * The when covers the EntryPayload subtypes without an else, so a new payload subtype must be
 * handled here before this compiles. Only message, participant-change, routing-result and unknown
 * payloads give text. Acknowledgement, typing, progress and streaming-token payloads give null.
 */
@get:Composable
internal val ConversationEntry.text: SMIStringResource?
    get() = when (payload) {
        is EntryPayload.MessagePayload -> messageText
        is EntryPayload.ParticipantChangedPayload -> participantChangedText
        is EntryPayload.RoutingResultPayload -> routingResultText
        is EntryPayload.UnknownEntryPayload -> stringResource(id = R.string.smi_unknown_entry_message).toStringResource
        is EntryPayload.AcknowledgeDeliveryPayload -> null
        is EntryPayload.AcknowledgeReadPayload -> null
        is EntryPayload.RoutingWorkResultPayload -> null
        is EntryPayload.TypingIndicatorPayload -> null
        is EntryPayload.TypingStartedIndicatorPayload -> null
        is EntryPayload.TypingStoppedIndicatorPayload -> null
        is EntryPayload.ProgressIndicatorPayload -> null
        is EntryPayload.StreamingTokenPayload -> null
    }

@Composable
private fun estimatedWaitTimeText(isWaitTimeAvailable: Boolean, estimatedWaitTimeInSeconds: Int?): String? {
    // Returns null unless the wait time is flagged available and a seconds value is present, so
    // the caller can drop the wait-time part entirely.
    return if (isWaitTimeAvailable && estimatedWaitTimeInSeconds != null) {
        // The boundary is inclusive, so 60 seconds, and also zero or negative values, use the
        // short message. 61 seconds goes to the minutes string.
        if (estimatedWaitTimeInSeconds <= 60) {
            stringResource(id = R.string.smi_routing_wait_resolved_short)
        } else {
            // The minutes count comes from DateUtils.secondsToMinutes and is formatted into the
            // string as text.
            val minutesText = DateUtils.secondsToMinutes(estimatedWaitTimeInSeconds).toString()
            stringResource(id = R.string.smi_routing_wait_resolved_minutes, minutesText)
        }
    } else {
        null
    }
}

/**
 * Streaming tokens always become composed entries. Participant changes and routing results become
 * automated entries. Acknowledgements, typing, routing-work and progress payloads are ignored.
 * Message and unknown payloads are decided by the sender role.
 */
internal val ConversationEntry.asChatFeedEntry: ChatFeedEntry
    get() = when (payload) {
        is EntryPayload.StreamingTokenPayload -> {
            InternalChatFeedEntry.ComposedEntryModel(this)
        }
        is EntryPayload.MessagePayload, is EntryPayload.UnknownEntryPayload -> when (sender.roleType) {
            ParticipantRoleType.Agent, ParticipantRoleType.Chatbot, ParticipantRoleType.EndUser -> {
                InternalChatFeedEntry.ComposedEntryModel(this)
            }
            // System senders are shown as automated notices rather than chat bubbles.
            ParticipantRoleType.System -> InternalChatFeedEntry.AutomatedEntryModel(this)
            ParticipantRoleType.Supervisor, ParticipantRoleType.Router -> InternalChatFeedEntry.IgnoredEntryModel(this)
            else -> {
                // Any role not listed above falls back to a composed entry, so messages from
                // unrecognized senders still appear.
                InternalChatFeedEntry.ComposedEntryModel(this)
            }
        }
        is EntryPayload.ParticipantChangedPayload, is EntryPayload.RoutingResultPayload -> InternalChatFeedEntry.AutomatedEntryModel(
            this
        )
        is EntryPayload.AcknowledgeDeliveryPayload -> InternalChatFeedEntry.IgnoredEntryModel(this)
        is EntryPayload.AcknowledgeReadPayload -> InternalChatFeedEntry.IgnoredEntryModel(this)
        is EntryPayload.RoutingWorkResultPayload -> InternalChatFeedEntry.IgnoredEntryModel(this)
        is EntryPayload.TypingIndicatorPayload -> InternalChatFeedEntry.IgnoredEntryModel(this)
        is EntryPayload.TypingStartedIndicatorPayload -> InternalChatFeedEntry.IgnoredEntryModel(this)
        is EntryPayload.TypingStoppedIndicatorPayload -> InternalChatFeedEntry.IgnoredEntryModel(this)
        is EntryPayload.ProgressIndicatorPayload -> InternalChatFeedEntry.IgnoredEntryModel(this)
    }

/**
 * If the entry's sender display name is empty or only whitespace, the role enum's name is shown
 * instead, e.g. "Agent".
 */
internal val ConversationEntry.displayName: String
    get() = senderDisplayName.ifBlank { sender.roleType.name }

/**
 * The network-layer message property is imported as entryMessage because this property has the
 * same name. This getter re-exposes it under the original name.
 */
internal val ConversationEntry.message: Message?
    get() = entryMessage

/**
 * Null when the entry carries no message.
 */
internal val ConversationEntry.messageContent: MessageFormat?
    get() = entryMessage?.content

/**
 * Every format that has displayable content maps to rawText. Form responses map to fixed status
 * strings. The final toStringResource wraps whichever String is chosen.
 */
private val ConversationEntry.messageText: SMIStringResource?
    @Composable
    get() = when (val content = (payload as? EntryPayload.MessagePayload)?.abstractMessage?.content) {
        is FormFormat.InputsFormat -> rawText
        is ChoicesFormat.DisplayableOptionsFormat -> rawText
        is ChoicesFormat.QuickRepliesFormat -> rawText
        is StaticContentFormat.AttachmentsFormat -> rawText
        is StaticContentFormat.RichLinkFormat -> rawText
        is StaticContentFormat.WebViewFormat -> rawText
        is StaticContentFormat.TextFormat -> rawText
        is ChoicesFormat.CarouselFormat -> rawText
        is ChoicesResponseFormat.ChoicesResponseSelectionsFormat -> rawText
        is FormResponseFormat.InputsFormResponseFormat -> when (status) {
            // An inputs form response shows the error text only when the entry status is Error.
            // Every other status shows the submitting text.
            ConversationEntryStatus.Error -> stringResource(id = R.string.smi_form_message_result_error)
            else -> stringResource(id = R.string.smi_form_message_result_submitting)
        }
        is FormResponseFormat.ResultFormResponseFormat -> when (content.result) {
            is FormResult.FormErrorResult -> stringResource(id = R.string.smi_form_message_result_error)
            is FormResult.FormRecordsResult -> stringResource(id = R.string.smi_form_message_result_success)
        }
        // Content is null both for payloads that are not MessagePayload and for a message without
        // content.
        null -> null
    }?.toStringResource

/**
 * Only the first participant change in the payload is described. Add produces the joined text, and
 * any other operation produces the left text, each using that participant's display name. An empty
 * list gives null.
 */
@get:Composable
private val ConversationEntry.participantChangedText: SMIStringResource?
    get() = (payload as? EntryPayload.ParticipantChangedPayload)?.entries?.firstOrNull()
        ?.let { entry ->
            when (entry.operation) {
                ParticipantChangedOperation.Add -> stringResource(
                    R.string.smi_participant_changed_joined,
                    entry.displayName
                )
                else -> stringResource(
                    R.string.smi_participant_changed_left,
                    entry.displayName
                )
            }
        }?.toStringResource

/**
 * Contains the entries raw text
 */
internal val ConversationEntry.rawText: String?
    get() = when (val payload = payload) {
        is EntryPayload.MessagePayload -> {
            // Carousels use the first item's title, and choice responses use the first selected
            // option's title. Attachments prefer the message text and fall back to the first
            // attachment's name. Form responses have no raw text. The trailing run turns a blank
            // result such as "" or "  " into null.
            when (val messageFormat = payload.abstractMessage?.content) {
                is ChoicesFormat.CarouselFormat -> messageFormat.items.firstOrNull()?.titleItem?.title
                is ChoicesFormat.DisplayableOptionsFormat -> messageFormat.text
                is ChoicesFormat.QuickRepliesFormat -> messageFormat.text
                is ChoicesResponseFormat.ChoicesResponseSelectionsFormat -> messageFormat.selectedOptions.firstOrNull()?.title
                is FormFormat.InputsFormat -> messageFormat.message.title
                is StaticContentFormat.AttachmentsFormat -> messageFormat.text ?: messageFormat.attachments.firstOrNull()?.name
                is StaticContentFormat.TextFormat -> messageFormat.text
                is StaticContentFormat.WebViewFormat -> messageFormat.title.title
                is StaticContentFormat.RichLinkFormat -> messageFormat.linkItem.titleItem.title
                is FormResponseFormat.InputsFormResponseFormat,
                is FormResponseFormat.ResultFormResponseFormat,
                null -> null
            }
        }
        else -> null
    }.run { if (isNullOrBlank()) null else this }

@get:Composable
private val ConversationEntry.routingResultText: SMIStringResource?
    get() = (payload as? EntryPayload.RoutingResultPayload)?.let { payload ->
        when {
            // Conference routing never produces text, whatever its failure type.
            payload.routingType == RoutingType.Conference -> null
            // For submission errors, routing errors and cancellations, the server's failureReason
            // is shown when it is non-empty. Otherwise the generic routing-failure string is used.
            listOf(
                RoutingFailureType.SubmissionError,
                RoutingFailureType.RoutingError,
                RoutingFailureType.Cancelled
            ).contains(payload.failureType) -> payload.failureReason
                ?.takeIf { it.isNotEmpty() }?.toStringResource
                ?: stringResource(id = R.string.smi_routing_failure_event_text).toStringResource
            // None and Unknown failure types are treated as successful routing. Any other failure
            // type falls to the final else and gives null.
            listOf(
                RoutingFailureType.None,
                RoutingFailureType.Unknown
            ).contains(payload.failureType) -> {

                val waitTimeText: String? = estimatedWaitTimeText(payload.isEwtAvailable, payload.estimatedWaitTime?.estimatedWaitTimeInSeconds)

                when (payload.routingType) {
                    // Initial routing only shows text when a wait time is known. The result pairs
                    // the agent heading with the wait-time text.
                    RoutingType.Initial -> waitTimeText?.let { SMIStringResource(stringResource(id = R.string.smi_routing_initial_agent), it)}
                    // A transfer always shows the transfer text with the entry timestamp formatted
                    // as a time. The wait-time part may be null.
                    RoutingType.Transfer -> SMIStringResource(stringResource(id = R.string.smi_transfer_requested_event_text, DateUtils.timestampToTimeFormat(timestamp)), waitTimeText)
                    else -> null
                }
            }
            else -> null
        }
    }

/**
 * Builds a new CoreParticipant from the sender's fields, but takes displayName from the entry's
 * senderDisplayName, so consumers see the per-entry name.
 */
internal val ConversationEntry.senderWithDisplayName: Participant
    get() = CoreParticipant(
        subject = sender.subject,
        isLocal = sender.isLocal,
        app = sender.app,
        roleType = sender.roleType,
        context = sender.context,
        displayName = senderDisplayName,
        clientMenu = sender.clientMenu
    )

/**
 * T is reified, so the cast is checked at runtime. If the content is not a T, the result is null
 * instead of an exception. For example, asking for StaticContentFormat.TextFormat on a
 * quick-replies message returns null.
 */
internal inline fun <reified T : MessageFormat> ConversationEntry.messageContent(): T? {
    return when (payload) {
        is EntryPayload.MessagePayload -> {
            entryMessage?.content as? T
        }
        is EntryPayload.StreamingTokenPayload -> {
            // Only message streaming tokens carry a format. Other token kinds give null.
            val streamingToken = streamingToken as? StreamingToken.MessageStreamingToken
            streamingToken?.token as? T
        }
        else -> null
    }
}
