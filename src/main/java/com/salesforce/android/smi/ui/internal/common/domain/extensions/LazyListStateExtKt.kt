package com.salesforce.android.smi.ui.internal.common.domain.extensions

import E.A_2
import J3.b_2
import androidx.paging.t_2
import kotlin.ranges.coerceAtLeast

/**
 * Minimum first fully visible item index at which the list counts as scrolled back.
 */
private const val SCROLLED_BACK_THRESHOLD = 5

/**
 * Scrolls to the item at index 0 when the state's check [A_2.d] passes.
 * Use within `coroutineScope` or `launch`.
 */
internal suspend fun A_2.scrollToBottom() {
    if (d()) {
        J(0)
    }
}

/**
 * Scrolls to the bottom if [predicate] holds and the load state of [pagingItems] is a [t_2.c_2].
 * Use within `coroutineScope` or `launch`.
 */
internal suspend fun A_2.scrollToBottom(
    pagingItems: b_2<*>,
    predicate: () -> Boolean,
) {
    val hasAppend = pagingItems.i().e().f() is t_2.c_2

    if (predicate() && hasAppend) {
        scrollToBottom()
    }
}

/**
 * Index of the first fully visible item: the first visible one, or the next one
 * when the first visible item is partly scrolled out.
 */
internal val A_2.firstFullyVisibleItemIndex: Int
    get() = when (t() == 0) {
        true -> s()
        // With s() at 9 and x().g() at 10, the sum 10 is capped at 9. When x().g() is 0, the cap
        // of -1 is raised to 0, so the result is never negative.
        false -> (s() + 1).coerceAtMost(x().g() - 1).coerceAtLeast(0)
    }

/**
 * Whether the first fully visible item is at least [SCROLLED_BACK_THRESHOLD] items away from index 0.
 */
val A_2.isScrolledBack: Boolean
    get() {
        return firstFullyVisibleItemIndex >= SCROLLED_BACK_THRESHOLD
    }

/**
 * Supports scrolling to item found in the [pagingItems] based on the [entryId].
 * Notes:
 * 1. Use within `coroutineScope` or `launch`
 * 2. If entry_id not found - defaults to scrolling to bottom
 */
internal suspend fun A_2.scrollToEntryId(
    entryId: String?,
    pagingItems: b_2<*>,
) {
    // A null entryId and a lookup that finds no index both end in scrollToBottom.
    entryId?.let { pagingItems.findIndexByEntryId(it) }?.let {
        J(it)
    } ?: scrollToBottom()
}
