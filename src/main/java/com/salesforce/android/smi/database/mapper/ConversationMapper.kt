/*
 * Converts conversations and participants between their Room rows and domain models. Reading a
 * conversation first takes the transcript times of the two high-watermark entries. It passes them
 * to the last activity entry, so that entry's read status follows the same watermarks. Active
 * participants are matched to the participant list by subject and given their client menus.
 */
package com.salesforce.android.smi.database.mapper

import com.salesforce.android.smi.database.mapper.entryPayload.component.mapDatabaseToClientMenuOptionItemsList
import com.salesforce.android.smi.database.room.model.DatabaseConversation
import com.salesforce.android.smi.database.room.model.DatabaseConversationWithRelated
import com.salesforce.android.smi.database.room.model.DatabaseParticipant
import com.salesforce.android.smi.database.room.model.prechat.DatabaseTermsAndConditions
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversation.CoreConversation
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.salesforce.android.smi.network.data.domain.participant.Participant
import com.salesforce.android.smi.network.data.domain.participant.ParticipantClientMenu
import com.salesforce.android.smi.network.data.domain.participant.ParticipantRoleType
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions

internal fun mapToDatabaseConversation(conversation: CoreConversation) = DatabaseConversation(
    identifier = conversation.identifier,
    developerName = conversation.developerName,
    createdAt = conversation.createdAt,
    preChatSubmissionTimestamp = conversation.preChatSubmissionTimestamp,
    termsAndConditions = conversation.termsAndConditions?.let {
        // The row stores whether terms are enabled, so the domain isHidden flag is inverted on the
        // way in and again on the way out.
        DatabaseTermsAndConditions(!it.isHidden, it.isRequired, it.label, it.isChecked, it.errorType)
    },
)

internal fun DatabaseConversationWithRelated.mapToConversation(): Conversation {
    val outboundHighWatermark = outboundHighWatermarkEntry?.conversationEntry?.transcriptedTimestamp
    val inboundHighWatermark = inboundHighWatermarkEntry?.conversationEntry?.transcriptedTimestamp
    // Active participants whose subject is not in this list are dropped from activeParticipants.
    val participantList = participants.map { it.participant.mapToParticipant() }
    // The unread count is the number of rows in lastAgentConversationEntries, and an empty
    // pre-chat field list becomes null.
    return CoreConversation(
        identifier = conversation.identifier,
        developerName = conversation.developerName,
        participants = participantList,
        preChatFields = mapDatabasePreChatFieldToPreChatFieldList(preChatFields).ifEmpty { null },
        creationTimestamp = conversation.createdAt,
        termsAndConditions = conversation.termsAndConditions?.let {
            // A missing label becomes empty, and a missing required flag counts as required.
            TermsAndConditions(isHidden = !it.isTermsAndConditionsEnabled, label = it.label.orEmpty(), isRequired = it.isTermsAndConditionsRequired ?: true)
                .apply {
                    // The checked flag is kept as its string form in userInput.
                    userInput = it.isChecked.toString()
                    errorType = it.errorType
                }
        },
        activeParticipants = activeParticipants.mapNotNull { active ->
            participantList.firstOrNull { it.subject == active.subject }?.copy(
                clientMenu = active.clientMenu?.let { ParticipantClientMenu(mapDatabaseToClientMenuOptionItemsList(it.menu.entryId, it.optionItems)) },
            )
        },
        lastActivity = lastActivityEntry?.let { mapToConversationEntry(it, outboundHighWatermark, inboundHighWatermark) },
        unreadMessageCount = lastAgentConversationEntries.size,
        preChatSubmissionTimestamp = conversation.preChatSubmissionTimestamp,
    )
}

/**
 * The order of the input list is kept.
 */
internal fun List<DatabaseConversationWithRelated>.mapToConversationList(): List<Conversation> = mapList { it.mapToConversation() }

/**
 * The role is stored by its enum name, which mapToParticipant matches on the way back.
 */
internal fun Participant.mapToDatabaseParticipant() = DatabaseParticipant(
    subject = subject,
    isLocal = isLocal,
    app = app,
    role = roleType.name,
    context = context,
    displayName = displayName,
)

internal fun mapToDatabaseParticipantList(participants: List<Participant>): List<DatabaseParticipant> =
    participants.mapList { it.mapToDatabaseParticipant() }

/**
 * A stored role name that matches no ParticipantRoleType name exactly, case included, maps to
 * Unknown.
 */
internal fun DatabaseParticipant.mapToParticipant() = CoreParticipant(
    subject = subject,
    isLocal = isLocal,
    app = app,
    roleType = ParticipantRoleType.entries.firstOrNull { it.name == role } ?: ParticipantRoleType.Unknown,
    context = context,
    displayName = displayName,
)
