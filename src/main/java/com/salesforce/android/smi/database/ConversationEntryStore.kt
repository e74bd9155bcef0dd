/*
 * Defines how conversation entries are stored and read. An entry is saved with a dirty flag and an
 * optional suspend block, and is later updated by the String id. Entries are read for one
 * conversation using a limit, a timestamp and a QueryDirection, either once as a list or as a Flow
 * of Result. They can also be paged through a GetConversationEntries that the caller supplies.
 */
package com.salesforce.android.smi.database

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.database.storage.GetConversationEntries
import com.salesforce.android.smi.network.api.rest.QueryDirection
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.webview.TemplatedWebView
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import java.util.UUID

interface ConversationEntryStore {
    /**
     * Mutable suspend hook that maps a TemplatedWebView to a TemplatedWebView, and callers may
     * reassign it.
     */
    var onSaveTemplatedWebView: suspend (TemplatedWebView) -> TemplatedWebView

    /**
     * By default the entry is marked dirty and an empty transaction block is run.
     */
    suspend fun save(
        result: ConversationEntry,
        isDirty: Boolean = true,
        transactionBlock: suspend () -> Unit = {}
    ): String

    suspend fun readList(
        limit: Int,
        conversationId: UUID,
        timestamp: Long?,
        direction: QueryDirection
    ): List<ConversationEntry>

    fun readListFlow(
        limit: Int,
        conversationId: UUID,
        timestamp: Long?,
        direction: QueryDirection
    ): Flow<Result<List<ConversationEntry>>>

    fun readRemotePagedList(
        pageSize: Int,
        conversationId: UUID,
        getConversationEntries: GetConversationEntries
    ): Flow<Result<PagingData<ConversationEntry>>>

    suspend fun updateStatus(
        id: String,
        status: ConversationEntryStatus,
        transactionBlock: suspend () -> Unit
    ): Int

    /**
     * Same as the overload above, but without a transaction block.
     */
    suspend fun updateStatus(id: String, status: ConversationEntryStatus): Int

    suspend fun updateError(
        id: String,
        message: String?,
        code: Int?
    ): Int
}
