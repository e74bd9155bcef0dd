/*
 * Renders automated (system) chat feed entries in Compose by picking a child composable from the
 * entry's payload type and placing it in a full-width, tappable row. AutomatedEntryContainer first
 * announces the entry's text for accessibility. It then passes RenderEntryType a wrapping lambda
 * that builds the row, and RenderEntryType decides which content, if any, goes inside it. Taps are
 * routed to entryClickAction, which acts only on web-view messages by opening their URI. The
 * previews build sample routing-result and participant-changed entries.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.entries.ParticipantChangedEntry as ParticipantChangedEventEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.data.domain.participant.ParticipantRoleType
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry
import com.salesforce.android.smi.ui.internal.common.domain.extensions.messageContent
import com.salesforce.android.smi.ui.internal.common.domain.extensions.text
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.ParticipantChangedEntry
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.SystemMessageRoutingResultEntry
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.SystemMessageTextEntry
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.SystemMessageWebViewEntry
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme

/**
 * Wrapper to render [InternalChatFeedEntry.AutomatedEntryModel] based on its type
 */
@Composable
internal fun AutomatedEntryContainer(entry: InternalChatFeedEntry.AutomatedEntryModel) {
    val view = LocalView.current
    val resource = entry.text
    // Keyed on the text resource, so the announcement runs again only when that resource changes,
    // not on every recomposition; a null resource announces nothing.
    LaunchedEffect(resource) {
        resource?.let {
            view.announceForAccessibility(it.primaryText)
        }
    }

    // The trailing lambda becomes safeRender: it receives the content RenderEntryType chose and
    // wraps it in the clickable Row. Each safeRender call gets its own Row, so a
    // participant-changed payload produces one Row per listed participant. A payload that matches
    // no branch produces no Row at all.
    RenderEntryType(entry) { automatedMessage ->
        val uriHandler = LocalUriHandler.current

        Row(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    // The whole row is the tap target, and entryClickAction decides whether the
                    // tap does anything; for most payloads it does nothing.
                    entryClickAction(entry = entry, openUri = uriHandler::openUri)
                }
                .fillMaxWidth()
                .padding(vertical = SMIDimens.Padding.dp8),
            horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp8),
            verticalAlignment = Alignment.Bottom,
        ) {
            automatedMessage()
        }
    }
}

/**
 * The default safeRender just invokes its content unwrapped; the container passes its own lambda
 * to add the Row around each piece.
 */
@Composable
private fun RenderEntryType(
    entry: InternalChatFeedEntry.AutomatedEntryModel,
    safeRender: @Composable (@Composable () -> Unit) -> Unit = {
        it()
    },
) {
    when (val payload = entry.payload) {
        is EntryPayload.MessagePayload -> {
            val message = entry.messageContent
            // Only text and web-view formats are drawn; any other message format composes nothing
            // and so leaves no gap in the feed.
            when (message) {
                is StaticContentFormat.TextFormat -> {
                    safeRender {
                        SystemMessageTextEntry(systemMessage = message.text)
                    }
                }

                is StaticContentFormat.WebViewFormat -> {
                    safeRender {
                        // The entry id is passed together with the title and URI, so the web-view
                        // entry gets an identifier for this conversation entry.
                        SystemMessageWebViewEntry(entry.entryId, message.title.title, message.formattedUri)
                    }
                }

                else -> {
                    // NO-OP
                }
            }
        }

        is EntryPayload.UnknownEntryPayload -> {
            safeRender {
                // Unknown payloads are not dropped: they show a fixed localized placeholder text.
                SystemMessageTextEntry(systemMessage = stringResource(R.string.smi_automated_message_unknown))
            }
        }

        is EntryPayload.ParticipantChangedPayload -> {
            // Example from the multi-participant preview: names "agent name", "agent2 name", ""
            // and "foo name" leave three entries, because the empty Router name fails isNotBlank.
            val entries = payload.entries.filter {
                // Skip participants with blank names
                it.displayName.isNotBlank()
            }

            // When every name is blank, no Column is emitted, so the entry takes no space.
            if (entries.isNotEmpty()) {
                Column {
                    entries.forEach {
                        safeRender {
                            ParticipantChangedEntry(
                                timestamp = entry.timestamp,
                                eventParticipantDisplayName = it.displayName,
                                eventParticipantRoleType = it.participant.roleType,
                                eventParticipantOperation = it.operation,
                            )
                        }
                    }
                }
            }
        }

        is EntryPayload.RoutingResultPayload -> {
            // The routing result is drawn only when the text extension yields a resource for this
            // entry; the payload's failure type is passed along with it.
            entry.text?.let { systemMessage ->
                safeRender {
                    SystemMessageRoutingResultEntry(resource = systemMessage, failureType = payload.failureType)
                }
            }
        }

        else -> {
            // NO-OP
        }
    }
}

/**
 * Mirrors the MessagePayload branch of RenderEntryType. A web-view message with a null formatted
 * URI opens nothing, and every other payload or format is ignored.
 */
private fun entryClickAction(
    entry: InternalChatFeedEntry.AutomatedEntryModel,
    openUri: (String) -> Unit,
) {
    when (entry.payload) {
        is EntryPayload.MessagePayload -> {
            val message = entry.messageContent
            when (message) {
                is StaticContentFormat.WebViewFormat -> message.formattedUri?.toString()?.let(openUri)
                else -> {
                    // NO-OP
                }
            }
        }
        else -> {
            // NO-OP
        }
    }
}

/**
 * Previews a routing-result entry with no failure on the initial routing; what it shows depends on
 * what the text extension returns for that payload.
 */
@ExcludeFromJacocoGeneratedReport
@Composable
private fun AutomatedEntryContainerPreview() {
    SMITheme {
        val entry = PreviewTestData.payloadEntry(
            status = ConversationEntryStatus.Read,
            payload = EntryPayload.RoutingResultPayload(id = "1", failureType = RoutingFailureType.None, routingType = RoutingType.Initial),
        )

        AutomatedEntryContainer(entry = InternalChatFeedEntry.AutomatedEntryModel(entry))
    }
}

@ExcludeFromJacocoGeneratedReport
@Composable
private fun AutomatedEntryContainerParticipantChangedPreview() {
    val previewData = PreviewTestData
    // The preview needs an Agent in the sample participants, since first with a predicate throws
    // when no element matches.
    val eventParticipant = previewData.participants.first { it.roleType == ParticipantRoleType.Agent }
    val entry = previewData.payloadEntry(
        status = ConversationEntryStatus.Read,
        payload = EntryPayload.ParticipantChangedPayload(
            id = "id",
            entries = listOf(
                ParticipantChangedEventEntry(
                    displayName = "agent name",
                    operation = ParticipantChangedOperation.Add,
                    participant = eventParticipant,
                ),
            ),
        ),
    )

    SMITheme {
        AutomatedEntryContainer(entry = InternalChatFeedEntry.AutomatedEntryModel(entry))
    }
}

@ExcludeFromJacocoGeneratedReport
@Composable
private fun AutomatedEntryContainerParticipantChangedMultiPreview() {
    val previewData = PreviewTestData
    val participant = previewData.participants.first()
    // Copies of one sample participant with changed names and roles; the blank Router name
    // exercises the filtering in RenderEntryType.
    val eventParticipants = listOf(
        participant.copy(isLocal = false, displayName = "agent name", roleType = ParticipantRoleType.Agent),
        participant.copy(isLocal = false, displayName = "agent2 name", roleType = ParticipantRoleType.Agent),
        participant.copy(isLocal = false, displayName = "", roleType = ParticipantRoleType.Router),
        participant.copy(isLocal = false, displayName = "foo name", roleType = ParticipantRoleType.Unknown),
    )
    // Index 1 ("agent2 name") is marked Remove and every other entry Add, so the preview shows
    // both operations.
    val payloadEntries = eventParticipants.mapIndexed { index, eventParticipant ->
        val operation = when (index) {
            1 -> ParticipantChangedOperation.Remove
            else -> ParticipantChangedOperation.Add
        }
        ParticipantChangedEventEntry(
            displayName = eventParticipant.displayName,
            operation = operation,
            participant = eventParticipant,
        )
    }

    val entry = previewData.payloadEntry(
        status = ConversationEntryStatus.Read,
        payload = EntryPayload.ParticipantChangedPayload(
            id = "id",
            entries = payloadEntries,
        ),
    )

    SMITheme {
        AutomatedEntryContainer(entry = InternalChatFeedEntry.AutomatedEntryModel(entry))
    }
}
