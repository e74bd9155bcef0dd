/*
 * Fetches one conversation's entries from a remote source page by page and stores them, so that
 * Paging can fill a locally stored list of entries with related data. The public load picks a
 * cursor timestamp from the pages already loaded, based on the load type. The private load then
 * calls getConversationEntries in a direction tied to that load type and maps the outcome to a
 * MediatorResult. Fetched entries are passed to saveConversationEntries rather than returned, and
 * the paging source reads them back from storage.
 */
package com.salesforce.android.smi.database.storage

import androidx.paging.LoadType
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntryWithRelated
import com.salesforce.android.smi.network.api.rest.QueryDirection
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import java.util.UUID
import java.util.logging.Level
import java.util.logging.Logger

/**
 * The two function parameters keep networking and storage outside this class. The query takes the
 * conversation id, page size, an optional cursor timestamp and a direction.
 */
internal class ConversationEntryRemoteMediator(
    private val conversationId: UUID,
    private val getConversationEntries: suspend (UUID, Int, Long?, QueryDirection) -> Result<List<ConversationEntry>>,
    private val saveConversationEntries: suspend (List<ConversationEntry>) -> Unit
) : RemoteMediator<Int, DatabaseConversationEntryWithRelated>() {

    private val logger: Logger = Logger.getLogger(TAG)

    companion object {
        val TAG: String = ConversationEntryRemoteMediator::class.java.name
    }

    /**
     * Paging shows what is already stored without first running a remote REFRESH, so remote loads
     * start only on PREPEND, on APPEND or on an explicit refresh.
     */
    override suspend fun initialize(): InitializeAction = InitializeAction.SKIP_INITIAL_REFRESH

    override suspend fun load(loadType: LoadType, state: PagingState<Int, DatabaseConversationEntryWithRelated>): MediatorResult {
        logger.log(Level.INFO, "Load type: $loadType Pages loaded: ${state.pages.size}")
        // A REFRESH has no cursor. PREPEND takes the first entry not flagged dirty, scanning from
        // the front, and APPEND takes the last one, scanning from the back. If every loaded entry
        // is dirty or nothing is loaded, the cursor is null, as for a refresh.
        val lastEntry = when (loadType) {
            LoadType.REFRESH -> null
            LoadType.PREPEND -> state.pages.firstCleanEntryAscending()
            LoadType.APPEND -> state.pages.firstCleanEntryDescending()
        }
        val last = lastEntry?.conversationEntry?.timestamp
        // For example, with pageSize 20 and the default initialLoadSize of 60, a refresh asks for
        // 60 entries and any other load asks for 20.
        val pageSize = if (loadType == LoadType.REFRESH) state.config.initialLoadSize else state.config.pageSize
        return load(last, pageSize, loadType)
    }

    /**
     * @param timestamp - starting point for load, null if no entries
     *  @param pageSize requested page size
     *  @param loadType determines the query direction
     */
    private suspend fun load(
        timestamp: Long?,
        pageSize: Int,
        loadType: LoadType
    ): MediatorResult {
        return try {
            val queryDirection = loadType.toQueryDirection
            logger.log(
                Level.INFO,
                "Querying entries - conversationId: $conversationId | timestamp: $timestamp | direction $queryDirection"
            )
            when (val result = getConversationEntries(conversationId, pageSize, timestamp, queryDirection)) {
                is Result.Success -> {
                    logger.log(
                        Level.INFO,
                        "Query Success response: entries found - ${result
                            .data.size} | start: ${result.data.first().timestamp} | end: ${result.data.last().timestamp}"
                    )
                    saveConversationEntries(result.data)
                    // A page with data never ends pagination, so Paging may request another load
                    // past it. Only an Empty result marks the end in this direction.
                    MediatorResult.Success(endOfPaginationReached = false)
                }
                Result.Empty -> {
                    logger.log(Level.INFO, "Query Empty response")
                    MediatorResult.Success(endOfPaginationReached = true)
                }
                is Result.Error -> {
                    logger.log(Level.WARNING, "Query Error response: ${result.exception.message}")
                    MediatorResult.Error(result.exception)
                }
                else -> {
                    MediatorResult.Error(Exception("Query unknown response")).also {
                        logger.log(Level.WARNING, it.throwable.message)
                    }
                }
            }
        } catch (e: Exception) {
            logger.log(Level.WARNING, "MediatorError: ${e.message}")
            MediatorResult.Error(e)
        }
    }

    /**
     * flatMap keeps page order and item order, so this yields the earliest clean entry in the
     * loaded list.
     */
    private fun List<PagingSource.LoadResult.Page<Int, DatabaseConversationEntryWithRelated>>.firstCleanEntryAscending() =
        flatMap { it.data }.firstOrNull { !it.conversationEntry.isDirty }

    /**
     * Reversing both the pages and the items inside each page yields the latest clean entry.
     */
    private fun List<PagingSource.LoadResult.Page<Int, DatabaseConversationEntryWithRelated>>.firstCleanEntryDescending() =
        this.asReversed().flatMap { it.data.asReversed() }.firstOrNull { !it.conversationEntry.isDirty }

    /**
     * APPEND and REFRESH query descending from the cursor; PREPEND queries ascending.
     */
    private val LoadType.toQueryDirection: QueryDirection
        get() = when (this) {
            LoadType.APPEND -> QueryDirection.Descending
            LoadType.REFRESH -> QueryDirection.Descending
            LoadType.PREPEND -> QueryDirection.Ascending
        }
}
