/*
 * Fetches conversations page by page from a remote source and stores them for a Paging-backed
 * conversation list. Paging refreshes from the remote source on start, appends after the last
 * loaded item's creation time, and never prepends. Every page result is saved through
 * saveConversations and mapped to a MediatorResult the same way, whatever the load type.
 */
package com.salesforce.android.smi.database.storage

import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.database.room.model.DatabaseConversationWithRelated
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import java.util.UUID
import java.util.logging.Level
import java.util.logging.Logger

internal class ConversationRemoteMediator(
    private val getConversations: suspend (UUID?, Int, Long?) -> Result<List<Conversation>>,
    private val saveConversations: suspend (List<Conversation>) -> Unit
) : RemoteMediator<Int, DatabaseConversationWithRelated>() {
    private val logger: Logger = Logger.getLogger(TAG)

    companion object {
        val TAG: String = ConversationRemoteMediator::class.java.name
    }

    /**
     * A remote REFRESH runs as soon as paging starts, so stored conversations are updated before
     * any scroll-driven load.
     */
    override suspend fun initialize(): InitializeAction = InitializeAction.LAUNCH_INITIAL_REFRESH

    override suspend fun load(loadType: LoadType, state: PagingState<Int, DatabaseConversationWithRelated>): MediatorResult {
        logger.log(Level.INFO, "Load type: $loadType Pages loaded: ${state.pages.size}")
        val lastConversation = when (loadType) {
            LoadType.REFRESH -> null
            // PREPEND reports the end at once, so no query is ever made for items before the first
            // one.
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            // The APPEND cursor is the createdAt of the last loaded item. With no loaded items it
            // is null, as for a refresh.
            LoadType.APPEND -> state.lastItemOrNull()
        }
        val last = lastConversation?.conversation?.createdAt
        val pageSize = if (loadType == LoadType.REFRESH) state.config.initialLoadSize else state.config.pageSize
        return load(last, pageSize)
    }

    private suspend fun load(
        timestamp: Long?,
        pageSize: Int
    ): MediatorResult {
        return try {
            logger.log(
                Level.INFO,
                "Querying conversations - | timestamp: $timestamp"
            )
            // The UUID argument is always null here; only page size and cursor vary between calls.
            when (val result = getConversations(null, pageSize, timestamp)) {
                is Result.Success -> {
                    logger.log(
                        Level.INFO,
                        "Query Success response: convos found - ${result
                            .data.size} | start: ${result.data.first().createdAt} | end: ${result.data.last().createdAt}"
                    )
                    saveConversations(result.data)
                    // A nonempty page leaves pagination open, so a further APPEND can follow it.
                    MediatorResult.Success(endOfPaginationReached = false)
                }
                Result.Empty -> {
                    logger.log(Level.INFO, "Query Empty response")
                    // An empty answer ends pagination, which stops further APPEND loads.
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
}
