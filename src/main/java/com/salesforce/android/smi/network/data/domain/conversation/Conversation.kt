/*
 * The read-only view of a conversation that the SDK exposes. CoreConversation is the
 * implementation in this package.
 */
package com.salesforce.android.smi.network.data.domain.conversation

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.participant.Participant
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import java.util.UUID

/**
 * Properties are vals, so readers see one fixed state.
 */
interface Conversation {
    val identifier: UUID
    val developerName: String
    /**
     * This holds every participant; activeParticipants is a separate list.
     */
    val participants: List<Participant>

    /** The participants currently taking part (joined and not yet left). */
    val activeParticipants: List<Participant>
    /**
     * createdAt and preChatSubmissionTimestamp are nullable, so callers must handle a missing
     * time.
     */
    val createdAt: Long?
    val lastActivity: ConversationEntry?
    val unreadMessageCount: Int
    /**
     * This is nullable apart from being empty.
     */
    val preChatFields: List<PreChatField>?
    val preChatSubmissionTimestamp: Long?
    val termsAndConditions: TermsAndConditions?
}
