package com.salesforce.android.smi.network.data.domain.conversationEntry

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.NetworkError
import com.salesforce.android.smi.network.data.domain.participant.Participant
import java.util.UUID

/**
 * One item of a conversation: a message, a participant change, a receipt, a routing result...
 */
interface ConversationEntry {
    /** The local id of this entry. */
    val entryId: String

    /** The id the server knows this entry by. */
    val identifier: String
    val conversationId: UUID
    val sender: Participant
    val senderDisplayName: String
    val entryType: ConversationEntryType
    val payload: EntryPayload
    val status: ConversationEntryStatus
    val timestamp: Long

    /** When the server recorded the entry, null until it has. */
    val transcriptedTimestamp: Long?

    /** Why sending the entry failed, null when it did not fail. */
    val error: NetworkError?
}
