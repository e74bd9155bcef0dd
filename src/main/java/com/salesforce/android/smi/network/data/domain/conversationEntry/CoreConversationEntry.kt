/*
 * A data-class implementation of ConversationEntry, built from its sender and payload plus the
 * defaults shown.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.NetworkError
import com.salesforce.android.smi.network.data.domain.participant.Participant
import java.util.UUID

/**
 * Two defaults come from other arguments and are fixed at construction. entryType copies
 * payload.entryType, so changing that value later does not change this entry. identifier copies
 * entryId, so an entry built with entryId "a1" and no identifier has identifier "a1". status
 * defaults to Sent.
 */
data class CoreConversationEntry(
    override val entryId: String,
    override val conversationId: UUID,
    override val sender: Participant,
    override val senderDisplayName: String,
    override val payload: EntryPayload,
    override val entryType: ConversationEntryType = payload.entryType,
    override val status: ConversationEntryStatus = ConversationEntryStatus.Sent,
    override val timestamp: Long,
    override val transcriptedTimestamp: Long? = null,
    override val identifier: String = entryId,
    // Local state: never read from or written to JSON.
    @Transient
    override val error: NetworkError? = null,
) : ConversationEntry
