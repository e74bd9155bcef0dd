/*
 * Produces the visible and spoken text for progress and typing indicator entries, choosing a
 * string resource from the participant count, the entry type and the participant role, and falling
 * back to the payload's progress message where one exists. Both text getters are @Composable
 * because stringResource reads the current composition's resources, so they can only be read
 * during composition. The remaining helpers map a conversation entry to an internal model, check
 * for an agent participant, and build a copy of an indicator with its participants cleared.
 */
package com.salesforce.android.smi.ui.internal.common.domain.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.participant.ParticipantRoleType
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry

internal val ChatFeedEntry.ProgressIndicatorModel.progressIndicatorText: String
    /**
     * Zero participants, like three or more, falls through to the generic multiple-participants
     * string, so no name is shown.
     */
    @Composable get() = when (participants.size) {
        1 -> {
            val participantDisplayName = participants.first().displayName

            // A progress indicator entry prefers the payload's own message text and uses the bot
            // wording only when the payload is another type or has no message.
            if (entryType == ConversationEntryType.ProgressIndicator) {
                (payload as? EntryPayload.ProgressIndicatorPayload)?.progressIndicator?.progressMessage?.text
                    ?: stringResource(id = R.string.smi_progress_indicator_bot, participantDisplayName)
            } else {
                if (participants.first().roleType == ParticipantRoleType.Chatbot) {
                    stringResource(id = R.string.smi_progress_indicator_bot, participantDisplayName)
                } else {
                    stringResource(id = R.string.smi_progress_indicator_single_participant, participantDisplayName)
                }
            }
        }

        // Names are used in list order, so the first participant always fills the first
        // placeholder.
        2 -> {
            val participant1DisplayName = participants[0].displayName
            val participant2DisplayName = participants[1].displayName
            stringResource(id = R.string.smi_progress_indicator_two_participants, participant1DisplayName, participant2DisplayName)
        }

        else -> stringResource(id = R.string.smi_progress_indicator_multiple_participants)
    }

internal val ChatFeedEntry.ProgressIndicatorModel.accessibilityText: String
    /**
     * While active, a progress indicator with no message text yields an empty string rather than a
     * typing announcement; inactive entries always announce typing stopped, whatever their entry
     * type.
     */
    @Composable get() = if (isActive) {
        if (entryType == ConversationEntryType.ProgressIndicator) {
            val progressIndicatorMessage = (payload as? EntryPayload.ProgressIndicatorPayload)?.progressIndicator?.progressMessage?.text
            if (progressIndicatorMessage != null) {
                stringResource(id = R.string.smi_progress_indicator_message_accessibility, participants.defaultJoinToString(), progressIndicatorMessage)
            } else {
                String.EMPTY_STRING
            }
        } else {
            stringResource(id = R.string.smi_typing_indicator_start_accessibility, participants.defaultJoinToString())
        }
    } else {
        stringResource(id = R.string.smi_typing_indicator_stop_accessibility, participants.defaultJoinToString())
    }
/**
 * Tries the entry itself, then its asChatFeedEntry form, and only then wraps it in
 * IgnoredEntryModel, so callers always get a non-null internal entry.
 */
internal val ChatFeedEntry.ConversationEntryModel.asInternalModel: InternalChatFeedEntry get() = this as? InternalChatFeedEntry ?: asChatFeedEntry as? InternalChatFeedEntry ?: InternalChatFeedEntry.IgnoredEntryModel(this)
internal val ChatFeedEntry.ProgressIndicatorModel.containsAgent: Boolean get() = participants.any { it.roleType == ParticipantRoleType.Agent }
/**
 * Builds the copy through the model-based constructor with an empty participant list.
 */
internal val ChatFeedEntry.ProgressIndicatorModel.toInactive: ChatFeedEntry.ProgressIndicatorModel get() = ChatFeedEntry.ProgressIndicatorModel(model = this, participants = emptyList())
