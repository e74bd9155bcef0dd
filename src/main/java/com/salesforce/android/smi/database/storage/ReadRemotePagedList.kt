/*
 * Streams a conversation's entries as paged data read from the local database. A remote mediator
 * fetches missing pages through getConversationEntries and saves them locally. Each page is mapped
 * to domain entries using the latest outbound and inbound watermarks, and failures are emitted as
 * error results instead of thrown.
 */
package com.salesforce.android.smi.database.storage

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry

import java.util.UUID

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

@OptIn(ExperimentalPagingApi::class)
@Suppress("LongParameterList")
internal suspend fun InternalConversationEntryStore.readRemotePagedList(
    collector: FlowCollector<Result<PagingData<ConversationEntry>>>,
    conversationId: UUID,
    getConversationEntries: GetConversationEntries,
    pageSize: Int
) {
    // Built from the caller's coroutine context, so the cached paging stream lives only as long as
    // this collection.
    val scope = CoroutineScope(coroutineContext)
    val remoteMediator = ConversationEntryRemoteMediator(conversationId, getConversationEntries) { entities ->
        for (entry in entities) {
            save(entry, false)
        }
    }
    // Pager calls this factory for a new DAO source after each invalidation.
    val pagingSource = { coreDatabase.conversationEntryDao().readPagedList(conversationId) }
    // With pageSize 20, the first load asks for 60 items and prefetches when within 40 of either
    // edge.
    val pagedList = Pager(
        config = PagingConfig(pageSize = pageSize, prefetchDistance = pageSize * 2, enablePlaceholders = true, initialLoadSize = pageSize * 3),
        remoteMediator = remoteMediator,
        pagingSourceFactory = pagingSource
    ).flow.cachedIn(scope)
    // Any watermark change re-emits the latest paging data remapped with the new watermarks.
    combine(
        pagedList,
        conversationStore.readOutboundWatermarkAsFlow(conversationId),
        conversationStore.readInboundWatermarkAsFlow(conversationId)
    ) { pagingData, outboundWaterMark, inboundWaterMark ->
        Result.Success(
            pagingData.map {
                mapDatabaseEntryToDomain(it, outboundWaterMark, inboundWaterMark)
            }
        )
    }
        .catch<Result<PagingData<ConversationEntry>>> { emit(Result.Error(Exception(it.message, it))) }
        .let { collector.emitAll(it) }
}
