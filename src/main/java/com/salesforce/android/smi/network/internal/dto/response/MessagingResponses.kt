/*
 * Response bodies of the messaging endpoints, with defaults for the fields the service may omit.
 */
package com.salesforce.android.smi.network.internal.dto.response

import com.salesforce.android.smi.network.data.domain.conversation.CoreConversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import java.util.UUID

/**
 * lastEventId is null when it is absent; NetworkClient then substitutes
 * Auth.DEFAULT_LAST_EVENT_ID.
 */
internal data class AccessTokenResponse(
    val accessToken: String,
    val lastEventId: String? = null,
)

internal data class ConversationResponse(
    val conversationId: String,
    val esDeveloperName: String,
    val createdAt: Long,
    val participants: List<CoreParticipant> = emptyList(),
    val lastActivity: CoreConversationEntry? = null,
) {
    /**
     * UUID.fromString throws IllegalArgumentException when conversationId is not in UUID form.
     */
    fun toConversation() = CoreConversation(
        identifier = UUID.fromString(conversationId),
        developerName = esDeveloperName,
        participants = participants,
        creationTimestamp = createdAt,
        lastActivity = lastActivity,
    )
}

/**
 * Empty when the service omits the array.
 */
internal data class ConversationsResponse(val conversations: List<ConversationResponse> = emptyList())

/**
 * Empty when the service omits the array.
 */
internal data class EntriesResponse(val conversationEntries: List<CoreConversationEntry> = emptyList())
