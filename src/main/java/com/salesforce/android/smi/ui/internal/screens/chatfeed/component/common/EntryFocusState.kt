package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember

/**
 * Represents the focus state of a chat entry.
 *
 * This class encapsulates the entry ID and tracks if an entry has already been animated, focused
 * or scrolled to. Once a flag is set it can't be cleared again.
 *
 * @property entryId The identifier of the chat entry.
 * @property isAnimated Indicates if the entry has been animated already.
 * @property isFocused Indicates if the entry has been focused already.
 */
data class EntryFocusState(
    val entryId: String? = null
) {

    @Composable
    fun rememberAnimatedState(id: String): State<Boolean> = remember {
        // True only while this is the tracked entry and it has not been animated yet.
        derivedStateOf { !isAnimated && entryId == id }
    }

    @Composable
    fun rememberFocusedState(id: String): State<Boolean> = remember {
        derivedStateOf { !isFocused && entryId == id }
    }

    /**
     * The flags live in the class body, so equals, hashCode and copy ignore them; a copy starts
     * with all three false.
     */
    var isAnimated: Boolean = false
        set(value) {
            // Latches: once true, later writes, including false, are ignored.
            if (!field) field = value
        }

    var isFocused: Boolean = false
        set(value) {
            if (!field) field = value
        }

    var isScrolled: Boolean = false
        set(value) {
            if (!field) field = value
        }
}

/** The entry the feed was opened on (a search result), which is scrolled to and highlighted. */
internal val LocalEntryFocusState = compositionLocalOf { EntryFocusState() }
