package com.salesforce.android.smi.ui.internal.common.domain.extensions

import androidx.compose.foundation.lazy.LazyListState
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.salesforce.android.smi.ui.ChatFeedEntry
import kotlin.ranges.coerceAtLeast

/**
 * Minimum first fully visible item index at which the list counts as scrolled back.
 */
private const val SCROLLED_BACK_THRESHOLD = 5

/**
 * Scrolls to the item at index 0 when the list can scroll back towards it.
 * Use within `coroutineScope` or `launch`.
 */
internal suspend fun LazyListState.scrollToBottom() {
    if (canScrollBackward) {
        scrollToItem(0)
    }
}

/**
 * Scrolls to the bottom if [predicate] holds and [pagingItems] is not appending.
 * Use within `coroutineScope` or `launch`.
 */
internal suspend fun LazyListState.scrollToBottom(
    pagingItems: LazyPagingItems<*>,
    predicate: () -> Boolean,
) {
    val hasAppend = pagingItems.loadState.source.append is LoadState.NotLoading

    if (predicate() && hasAppend) {
        scrollToBottom()
    }
}

/**
 * Index of the first fully visible item: the first visible one, or the next one
 * when the first visible item is partly scrolled out.
 */
internal val LazyListState.firstFullyVisibleItemIndex: Int
    get() = when (firstVisibleItemScrollOffset == 0) {
        true -> firstVisibleItemIndex
        // With firstVisibleItemIndex at 9 and totalItemsCount at 10, the sum 10 is capped at 9. When
        // totalItemsCount is 0, the cap
        // of -1 is raised to 0, so the result is never negative.
        false -> (firstVisibleItemIndex + 1).coerceAtMost(layoutInfo.totalItemsCount - 1).coerceAtLeast(0)
    }

/**
 * Whether the first fully visible item is at least [SCROLLED_BACK_THRESHOLD] items away from index 0.
 */
val LazyListState.isScrolledBack: Boolean
    get() {
        return firstFullyVisibleItemIndex >= SCROLLED_BACK_THRESHOLD
    }

/**
 * Supports scrolling to item found in the [pagingItems] based on the [entryId].
 * Notes:
 * 1. Use within `coroutineScope` or `launch`
 * 2. If entry_id not found - defaults to scrolling to bottom
 */
internal suspend fun LazyListState.scrollToEntryId(
    entryId: String?,
    pagingItems: LazyPagingItems<ChatFeedEntry>,
) {
    // A null entryId and a lookup that finds no index both end in scrollToBottom.
    entryId?.let { pagingItems.findIndexByEntryId(it) }?.let {
        scrollToItem(it)
    } ?: scrollToBottom()
}
