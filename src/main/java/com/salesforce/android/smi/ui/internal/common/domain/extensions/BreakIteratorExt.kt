package com.salesforce.android.smi.ui.internal.common.domain.extensions

import java.text.BreakIterator

/** The boundary after [offset], or the end of the text when [offset] lies outside it. */
internal fun BreakIterator.followingSafe(offset: Int): Int = try {
    following(offset)
} catch (e: IllegalArgumentException) {
    last()
}
