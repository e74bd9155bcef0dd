package com.salesforce.android.smi.ui.internal.common.domain.extensions

import androidx.compose.runtime.Composable
import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.insertSeparators
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry
import com.salesforce.android.smi.ui.internal.common.domain.ChatFeedPagingState
import kotlinx.coroutines.flow.Flow

/**
 * Runs updateBlock on every recomposition with the current refresh and append states and snapshot.
 */
@Composable
internal fun Flow<PagingData<ChatFeedEntry>>.collectAsLazyPagingItems(
    updateBlock: (ChatFeedPagingState) -> Unit
): LazyPagingItems<ChatFeedEntry> {
    val state = collectAsLazyPagingItems()
    updateBlock(state.getAsState())
    return state
}

/**
 * Arguments are swapped before the block is called. With SOURCE_COMPLETE, end separators (one
 * neighbor null) are added only once the source reaches that end.
 */
fun PagingData<ChatFeedEntry>.insertSeparatorsReversed(
    block: (after: ChatFeedEntry?, before: ChatFeedEntry?) -> ChatFeedEntry?
): PagingData<ChatFeedEntry> = insertSeparators(
    terminalSeparatorType = TerminalSeparatorType.SOURCE_COMPLETE
) { before, after -> block(after, before) }

/**
 * Finds the index of the first [ChatFeedEntry] that matches the given [predicate].
 * Note that this is distinct from the [peekOrNull] function as we're looking directly at [ItemSnapshotList]
 * to determine which [ChatFeedEntry] matches the given predicate.
 *
 * @param predicate taken from components of [ChatFeedEntry]
 * @return the first index that meets the predicate, or null if none found.
 */
fun LazyPagingItems<ChatFeedEntry>.findIndex(predicate: (ChatFeedEntry?) -> Boolean): Int? =
    itemSnapshotList.indexOfFirst { predicate(it) }.takeIf { it >= 0 }

/**
 * Null placeholders and entries that are not conversation entries never match.
 */
fun LazyPagingItems<ChatFeedEntry>.findIndexByEntryId(entryId: String): Int? =
    findIndex { (it as? ChatFeedEntry.ConversationEntryModel)?.entryId == entryId }

/**
 * Extension to find the entry in the collected snapshot at the given index or null.
 * Note that this is distinct from the [findIndex] function as we're returning the item at the index
 * provided as opposed to looking at the ItemSnapshotList directly.
 *
 * @param index that we want from the collected page state snapshot
 */
fun LazyPagingItems<ChatFeedEntry>.peekOrNull(index: Int): ChatFeedEntry? =
    if (index < itemSnapshotList.size) {
        // Indexing through LazyPagingItems records the access, which can start loading more pages.
        this[index]
    } else {
        null
    }

internal fun LazyPagingItems<ChatFeedEntry>.peekUnreadOrNull(index: Int): InternalChatFeedEntry.ComposedEntryModel? =
    (peekOrNull(index) as? InternalChatFeedEntry.ComposedEntryModel)?.run {
        // Gives null for read entries and for anything that is not a ComposedEntryModel.
        takeIf { it.isUnread() }
    }

internal fun LazyPagingItems<ChatFeedEntry>.getAsState(): ChatFeedPagingState =
    ChatFeedPagingState(loadState.refresh, loadState.append, itemSnapshotList)
