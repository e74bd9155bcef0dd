/*
 * Declares the database access for conversation entries, grouped around one shared SQL window.
 * That window takes one conversation's entries on one side of a timestamp, newest first. The same
 * window backs a suspending list, an observable flow and a paged source, and the list forms can
 * also be limited. The remaining queries read single entries or all entries, or update status and
 * error fields by entry id. Reads that return entries with related data are marked as
 * transactions.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntryWithRelated
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import java.util.UUID
import kotlinx.coroutines.flow.Flow

@Dao
internal abstract class ConversationEntryDao : BaseDao<DatabaseConversationEntry> {
    @Transaction
    @Query("SELECT * FROM DatabaseConversationEntry")
    public abstract suspend fun readAllConversationEntries():
        List<DatabaseConversationEntryWithRelated>

    /**
     * Example: limit 20, timestamp T and isOlderThanTimestamp true return at most 20 entries
     * before T, newest first. A limit of 0 returns every matching entry.
     */
    @Transaction
    @Query(CONVERSATION_ENTRY_LIST_LIMIT_QUERY)
    public abstract suspend fun readList(
        limit: Int,
        conversationId: UUID,
        timestamp: Long,
        isOlderThanTimestamp: Boolean = true,
    ): List<DatabaseConversationEntryWithRelated>

    /**
     * Returns the same window as readList, but as a flow that Room re-runs when the queried tables
     * change.
     */
    @Transaction
    @Query(CONVERSATION_ENTRY_LIST_LIMIT_QUERY)
    public abstract fun readListAsFlow(
        limit: Int,
        conversationId: UUID,
        timestamp: Long,
        isOlderThanTimestamp: Boolean = true,
    ): Flow<List<DatabaseConversationEntryWithRelated>>

    /**
     * With the defaults, every entry whose timestamp is below Long.MAX_VALUE matches, which in
     * practice is the whole conversation, paged newest first.
     */
    @Transaction
    @Query(CONVERSATION_ENTRY_LIST_QUERY)
    public abstract fun readPagedList(
        conversationId: UUID,
        timestamp: Long = Long.MAX_VALUE,
        isOlderThanTimestamp: Boolean = true,
    ): PagingSource<Int, DatabaseConversationEntryWithRelated>

    @Transaction
    @Query("SELECT * FROM DatabaseConversationEntry WHERE id = :entryId")
    public abstract suspend fun readConversationEntry(entryId: String):
        DatabaseConversationEntryWithRelated?

    @Transaction
    @Query("SELECT * FROM DatabaseConversationEntry WHERE id = :id")
    public abstract suspend fun readConversationEntryWithId(id: String): DatabaseConversationEntry?

    @Query("UPDATE DatabaseConversationEntry SET status = :status WHERE id = :entryId")
    public abstract suspend fun updateStatus(entryId: String, status: ConversationEntryStatus): Int

    /**
     * Both columns are always overwritten, so passing null for either clears the stored value. The
     * return value is the number of rows changed: 0 when no entry has that id.
     */
    @Query("UPDATE DatabaseConversationEntry SET errorCode = :errorCode, errorMessage = :errorMessage WHERE id = :entryId")
    public abstract suspend fun updateError(
        entryId: String,
        errorMessage: String?,
        errorCode: Int?,
    ): Int

    public abstract fun save(entry: DatabaseConversationEntry): Long

    public abstract fun save(entries: List<DatabaseConversationEntry>): List<Long>

    public companion object {
        // Both comparisons are strict, so an entry whose timestamp equals the bound is left out in
        // either direction.
        private const val CONVERSATION_ENTRY_LIST_QUERY: String =
            "\n            SELECT * FROM DatabaseConversationEntry\n            WHERE conversationId = :conversationId\n                AND CASE WHEN :isOlderThanTimestamp THEN timestamp < :timestamp\n                    ELSE timestamp > :timestamp END\n            ORDER BY timestamp DESC\n        "

        // A limit of 0 means no limit
        private const val CONVERSATION_ENTRY_LIST_LIMIT_QUERY: String =
            "\n            $CONVERSATION_ENTRY_LIST_QUERY\n            LIMIT CASE WHEN :limit = 0 THEN -1\n                ELSE :limit END\n        "
    }
}
