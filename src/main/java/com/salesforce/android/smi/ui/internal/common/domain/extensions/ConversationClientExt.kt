/*
 * Turns the client's paged conversation entries into a chat-feed paging flow, joined with the
 * latest conversation result so Paging separators can add a pre-chat submission card, entry
 * grouping and date break headers. It also exposes accessors for a throttled client and a scoped
 * progress indicator.
 */
package com.salesforce.android.smi.ui.internal.common.domain.extensions

import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertSeparators
import androidx.paging.map
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.core.ConversationClient
import com.salesforce.android.smi.core.events.CoreEvent
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry
import com.salesforce.android.smi.ui.internal.common.domain.ProgressIndicatorManager
import com.salesforce.android.smi.ui.internal.screens.chatfeed.ChatFeedSeparators
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * Generates ChatFeedEntry list as pagingData flow
 */
internal fun ConversationClient.conversationEntriesPagingData(
    conversationFlow: Flow<Result<Conversation>>
): Flow<PagingData<ChatFeedEntry>> {
    // Only successful results pass through, so failed page loads never reach the feed.
    val successes = conversationEntriesPaged()
        .filterIsInstance<Result.Success<PagingData<ConversationEntry>>>()

    val pagingFlow = successes.map {
        it.data
    }

    // combine emits only after both flows have emitted once, then rebuilds the whole separator
    // chain whenever either flow emits.
    return pagingFlow.combine(conversationFlow) { pagingList, result ->
        pagingList.map { conversationEntry ->
            conversationEntry.asChatFeedEntry
        }.insertSeparators(
            TerminalSeparatorType.SOURCE_COMPLETE
        ) { cursor: ChatFeedEntry?, preChatCard: ChatFeedEntry? ->

            // Inserts the pre-chat submission card once the conversation data is available
            result.data?.let {
                // When result.data is null the lambda yields null, so no separator is inserted
                // between this pair.
                conversationSeparators.insertPreChatSubmissionCard(preChatCard, cursor, it)
            }
        }.insertSeparators(
            TerminalSeparatorType.SOURCE_COMPLETE
        ) { cursor: ChatFeedEntry?, neighbour: ChatFeedEntry? ->

            conversationSeparators.groupConversationEntries(
                neighbour as? InternalChatFeedEntry.ComposedEntryModel,
                cursor as? InternalChatFeedEntry.ComposedEntryModel
            )

            // Only this value becomes the inserted separator; the grouping call above adds no item
            // itself.
            conversationSeparators.insertDateBreakHeader(neighbour, cursor)
        }
    }
}

/**
 * Being a getter, each read creates a new ChatFeedSeparators stamped with the time of that read.
 */
private val ConversationClient.conversationSeparators
    get() = ChatFeedSeparators(
        openedTimestamp = openedTimestamp
    )

private val ConversationClient.latestEntryEvent
    get() =
        events
            .filterIsInstance<CoreEvent.ConversationEvent.Entry>()
            .map { it.conversationEntry.asChatFeedEntry }

/**
 * Conversation opened timestamp, taken as the current time.
 */
internal val ConversationClient.openedTimestamp: Long
    get() = Date().time

internal val ConversationClient.throttled: ThrottledConversationClient
    get() = ThrottledConversationClient.getIdempotentInstance(this)

/**
 * Each call builds a new ProgressIndicatorManager bound to the given scope and returns its
 * indicator.
 */
internal fun ConversationClient.progressIndicator(
    scope: CoroutineScope
) = ProgressIndicatorManager(scope, this).progressIndicator
