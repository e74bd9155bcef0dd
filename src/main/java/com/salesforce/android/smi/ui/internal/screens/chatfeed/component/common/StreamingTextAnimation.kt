/*
 * Decides which chat entries get a streaming typing effect and computes, frame by frame, the
 * partial text shown for them. rememberStreamingState restores the per-entry StreamingState, and
 * streamingTextAnimation reads and advances its index. A coroutine grows the visible prefix of the
 * text, pausing between steps, while recomposition adds a cursor on the side set by the layout
 * direction. Once the state reports it is finished, the full text is returned without a cursor.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry
import com.salesforce.android.smi.ui.internal.common.domain.extensions.EMPTY_STRING
import com.salesforce.android.smi.ui.internal.common.domain.extensions.messageContent
import kotlinx.coroutines.delay

@Composable
internal fun InternalChatFeedEntry.ComposedEntryModel.rememberStreamingState(): StreamingState? {
    val streamingMetadata = this
    // Only inbound entries qualify, and only if they carry a streaming-token payload or
    // text-format content; every other entry gets null.
    return if (!isOutboundEntry && (payload is EntryPayload.StreamingTokenPayload || messageContent is StaticContentFormat.TextFormat)) {
        // Keying by identifier gives each entry its own saved state, so progress survives
        // recomposition and saver-based restoration.
        rememberSaveable(key = identifier, saver = StreamingState.Saver) { StreamingState() }.updateState(streamingMetadata)
    } else {
        null
    }
}

@Composable
internal fun streamingTextAnimation(
    state: StreamingState,
    rate: Long,
    onDelay: suspend (rate: Long) -> Unit = { delay(rate) },
): String {
    // Last produced text, returned when the state has no text
    var rememberedText by remember { mutableStateOf(String.EMPTY_STRING) }

    val cursorString = stringResource(id = R.string.smi_streaming_text_cursor)

    // Helper function, places the cursor depending on the layout direction (ltr or rtl)
    fun String.applyInitialStreamFormat(layoutDirection: LayoutDirection) = when (layoutDirection) {
        LayoutDirection.Ltr -> this + cursorString
        LayoutDirection.Rtl -> cursorString + this
    }

    // Layout direction of the host view rtl or ltr
    val layoutDirection = LocalLayoutDirection.current

    var streamedText: String? = state.text?.let { text ->
        val index = state.currentIndex
        // Keying on index resets the prefix to the text up to the stored index whenever that index
        // changes.
        var subString by remember(key1 = index) {
            mutableStateOf(text.subSequenceSafe(0, index))
        }

        val lastIndex = state.lastIndex

        // Early exit if no further animation is needed
        if (state.isFinished()) {
            // This return skips the remaining effect and cursor handling, and it does not update
            // rememberedText.
            return text
        }

        // Keyed on text, so new text cancels the running loop and starts a new one from the
        // current index.
        LaunchedEffect(text) {
            for (i in index until lastIndex) {
                // The prefix grows one character per step, so with index 0 and lastIndex 4 it
                // shows "", then "a", "ab" and "abc".
                subString = text.subSequenceSafe(0, i)

                // Advance to the next break, falling back to lastIndex once the iterator is exhausted
                state.currentIndex = state.breakIterator.next().takeIf { it >= 0 } ?: lastIndex

                // Injectable pause, defaulting to delay(rate) in milliseconds.
                onDelay(rate)
            }
        }

        subString.applyInitialStreamFormat(layoutDirection = layoutDirection).also { rememberedText = it }
    }

    // Fallback to the remembered text
    if (streamedText != null) {
        rememberedText = streamedText
    } else {
        streamedText = rememberedText
    }

    return streamedText
}

private fun String.subSequenceSafe(start: Int, end: Int): String {
    return try {
        // Both ends are clamped into 0..length, so "abc" with (0, 10) gives "abc". If start still
        // exceeds end, the exception is caught and the whole string is returned.
        subSequence(start.coerceIn(0, length), end.coerceIn(0, length)).toString()
    } catch (_: Exception) {
        this
    }
}
