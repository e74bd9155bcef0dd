/*
 * A data-class implementation of Conversation. Every property except identifier and developerName
 * has a default, so a conversation can be built from those two alone, with empty participant lists
 * and an unread count of 0.
 */
package com.salesforce.android.smi.network.data.domain.conversation

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.salesforce.android.smi.network.data.domain.participant.Participant
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import java.util.UUID

/**
 * participants is narrowed to CoreParticipant while it is still exposed as List<Participant>.
 * activeParticipants is passed in and is not derived here from participants.
 */
data class CoreConversation(
    override val identifier: UUID,
    override val developerName: String,
    override val participants: List<CoreParticipant> = emptyList(),
    override val preChatFields: List<PreChatField>? = null,
    val creationTimestamp: Long? = null,
    override val termsAndConditions: TermsAndConditions? = null,
    override val activeParticipants: List<Participant> = emptyList(),
    override val lastActivity: ConversationEntry? = null,
    override val unreadMessageCount: Int = 0,
    override val preChatSubmissionTimestamp: Long? = null,
) : Conversation {
    /**
     * This returns creationTimestamp on every read, so both always hold the same value.
     */
    override val createdAt: Long?
        get() = creationTimestamp
}
