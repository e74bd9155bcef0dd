/*
 * Defines how conversations are stored. A conversation can be saved whole, or by id with
 * participants, pre-chat fields and terms. It can be read singly, as a list, as a Flow, or paged
 * either locally or through a GetConversations that the caller supplies, and it can be deleted by
 * id. Each conversation also tracks a last activity timestamp and inbound and outbound high
 * watermarks. Each watermark can be read once or as a Flow, and is updated from an entry id.
 */
package com.salesforce.android.smi.database

import androidx.paging.PagingData
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.database.storage.GetConversations
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import kotlinx.coroutines.flow.Flow
import java.util.UUID

interface ConversationStore {
    suspend fun delete(id: UUID): Int

    suspend fun save(result: Conversation): UUID

    /**
     * The optional arguments default to an empty participant list and null pre-chat fields and
     * terms. Unlike the other save, which returns a UUID, this one returns a nullable
     * Conversation.
     */
    suspend fun save(
        id: UUID,
        participants: List<CoreParticipant> = emptyList(),
        preChatFields: List<PreChatField>? = null,
        termsAndConditions: TermsAndConditions? = null
    ): Conversation?

    suspend fun read(id: UUID): Conversation?

    suspend fun readList(
        limit: Int,
        conversationId: UUID? = null,
        olderThanTimestamp: Long? = null,
        sortedByActivityDescending: Boolean = false
    ): List<Conversation>

    /**
     * Takes the same filters and defaults as readList, but returns a Flow instead of a one-off
     * list.
     */
    fun readListAsFlow(
        limit: Int,
        conversationId: UUID? = null,
        olderThanTimestamp: Long? = null,
        sortedByActivityDescending: Boolean = false
    ): Flow<List<Conversation>>

    fun readLocalPagedList(
        pageSize: Int,
        sortedByActivityDescending: Boolean = false
    ): Flow<Result<PagingData<Conversation>>>

    fun readRemotePagedList(
        pageSize: Int,
        getConversations: GetConversations
    ): Flow<Result<PagingData<Conversation>>>

    /**
     * Last used timestamp of the conversation.
     */
    suspend fun updateLastActivityTimestamp(
        id: UUID,
        conversationEntry: CoreConversationEntry,
        transactionBlock: (suspend () -> Unit)? = null
    ): Int

    /**
     * latest inbound sequence number from transcript entry
     */
    suspend fun readInboundHighWatermark(id: UUID): Long?

    fun readInboundWatermarkAsFlow(id: UUID): Flow<Long?>

    /**
     * The watermark is updated from an entry id, and the nullable transactionBlock defaults to
     * null.
     */
    suspend fun updateInboundWatermark(
        id: UUID,
        entryId: String,
        transactionBlock: (suspend () -> Unit)? = null
    ): Int

    /**
     * latest outbound sequence number from transcript entry
     */
    suspend fun readOutboundHighWatermark(id: UUID): Long?

    fun readOutboundWatermarkAsFlow(id: UUID): Flow<Long?>

    /**
     * Works like updateInboundWatermark, but for the outbound side.
     */
    suspend fun updateOutboundWatermark(
        id: UUID,
        entryId: String,
        transactionBlock: (suspend () -> Unit)? = null
    ): Int
}
