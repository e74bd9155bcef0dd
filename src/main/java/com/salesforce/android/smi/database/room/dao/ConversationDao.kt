/*
 * Declares the conversation DAO on top of UpsertBaseDao, with three list reads (a suspending list,
 * a Flow and a PagingSource) that share one filter and sort order. Other members move the
 * last-activity timestamp forward, apply partial watermark updates, and read or delete by
 * identifier or delete by developerName. The list and single reads are @Transaction so a
 * conversation and its related rows are loaded together.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.salesforce.android.smi.database.room.model.DatabaseConversation
import com.salesforce.android.smi.database.room.model.DatabaseConversationWithRelated
import com.salesforce.android.smi.database.room.model.partialEntities.ConversationInboundHighWatermarkUpdate
import com.salesforce.android.smi.database.room.model.partialEntities.ConversationOutboundHighWatermarkUpdate
import java.util.UUID
import kotlinx.coroutines.flow.Flow

@Dao
internal abstract class ConversationDao : UpsertBaseDao<DatabaseConversation>() {
    /**
     * A limit of 0 becomes LIMIT -1, which returns every row; with the defaults every conversation
     * whose createdAt, or 0 when null, is below Long.MAX_VALUE is returned.
     */
    @Transaction
    @Query(value = CONVERSATIONS_LIST_LIMIT_QUERY)
    public abstract suspend fun readList(
        limit: Int,
        conversationId: UUID? = null,
        timestamp: Long = Long.MAX_VALUE,
        orderByActivityDescending: Boolean = false,
        isOlderThanTimestamp: Boolean = true,
    ): List<DatabaseConversationWithRelated>

    /**
     * Same query as readList, but the Flow emits a new list whenever Room sees the queried tables
     * change.
     */
    @Transaction
    @Query(value = CONVERSATIONS_LIST_LIMIT_QUERY)
    public abstract fun readListAsFlow(
        limit: Int,
        conversationId: UUID? = null,
        timestamp: Long = Long.MAX_VALUE,
        orderByActivityDescending: Boolean = false,
        isOlderThanTimestamp: Boolean = true,
    ): Flow<List<DatabaseConversationWithRelated>>

    /**
     * Uses the query without LIMIT, so the paging source decides how many rows each page loads.
     */
    @Transaction
    @Query(value = CONVERSATIONS_LIST_QUERY)
    public abstract fun readPagedList(
        conversationId: UUID? = null,
        timestamp: Long = Long.MAX_VALUE,
        orderByActivityDescending: Boolean = false,
        isOlderThanTimestamp: Boolean = true,
    ): PagingSource<Int, DatabaseConversationWithRelated>

    /**
     * Only moves the timestamp forward: the row is updated only when the stored value is smaller,
     * so an older or equal value, a stored NULL or an unknown conversationId returns 0.
     */
    @Query(value = "UPDATE DatabaseConversation SET lastActivityTimestamp = :lastActivityTimestamp WHERE identifier = :conversationId AND lastActivityTimestamp < :lastActivityTimestamp")
    public abstract suspend fun updateLastActivityTimestamp(conversationId: UUID, lastActivityTimestamp: Long): Int

    /**
     * Writes only the columns present in the partial entity, matched by its primary key, and
     * returns the number of rows updated.
     */
    @Update(entity = DatabaseConversation::class)
    public abstract suspend fun updatePartial(conversationOutboundHighWatermarkUpdate: ConversationOutboundHighWatermarkUpdate): Int

    @Update(entity = DatabaseConversation::class)
    public abstract suspend fun updatePartial(conversationInboundHighWatermarkUpdate: ConversationInboundHighWatermarkUpdate): Int

    /**
     * Returns null when no conversation has this identifier.
     */
    @Transaction
    @Query(value = "SELECT * FROM DatabaseConversation WHERE identifier = :conversationId")
    public abstract suspend fun read(conversationId: UUID): DatabaseConversationWithRelated?

    @Query(value = "DELETE FROM DatabaseConversation WHERE identifier = :conversationId")
    public abstract suspend fun delete(conversationId: UUID): Int

    /**
     * Matches developerName exactly against the given name.
     */
    @Query(value = "DELETE FROM DatabaseConversation WHERE developerName = :developerName")
    public abstract suspend fun delete(developerName: String): Int

    public companion object {
        /**
         * When orderByActivityDescending is false, the first sort key is NULL for every row, so
         * createdAt DESC alone sets the order. With isOlderThanTimestamp false and a timestamp of
         * 0, a row with a null createdAt is excluded, because 0 > 0 is false.
         */
        private const val CONVERSATIONS_LIST_LIMIT_QUERY: String = "\n            \n            SELECT * FROM DatabaseConversation\n            WHERE\n                CASE WHEN :isOlderThanTimestamp THEN IFNULL(createdAt, 0) < :timestamp\n                    ELSE IFNULL(createdAt, 0) > :timestamp END\n                AND CASE WHEN :conversationId IS NOT NULL THEN identifier = :conversationId\n                    ELSE identifier = identifier END\n            ORDER BY\n                CASE WHEN :orderByActivityDescending THEN lastActivityTimestamp END DESC,\n                createdAt DESC\n        \n            LIMIT CASE WHEN :limit = 0 THEN -1\n                ELSE :limit END\n        "

        /**
         * Same filter and order as the limited query, with no LIMIT clause.
         */
        private const val CONVERSATIONS_LIST_QUERY: String = "\n            SELECT * FROM DatabaseConversation\n            WHERE\n                CASE WHEN :isOlderThanTimestamp THEN IFNULL(createdAt, 0) < :timestamp\n                    ELSE IFNULL(createdAt, 0) > :timestamp END\n                AND CASE WHEN :conversationId IS NOT NULL THEN identifier = :conversationId\n                    ELSE identifier = identifier END\n            ORDER BY\n                CASE WHEN :orderByActivityDescending THEN lastActivityTimestamp END DESC,\n                createdAt DESC\n        "
    }
}
