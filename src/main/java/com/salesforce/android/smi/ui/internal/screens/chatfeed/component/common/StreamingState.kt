/*
 * Tracks how far a chat message's text has been revealed by a word-by-word streaming animation,
 * keeping the progress in Compose state so readers recompose as it changes. Callers feed each
 * conversation entry to updateState, which routes message payloads and streaming-token payloads to
 * separate handlers. Each handler sets the text, the source kind and a visibility value, then
 * loads the text into the shared word BreakIterator whose end bounds the animation. Progress, text
 * and source kind survive recreation through the Saver.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingToken
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.ui.internal.common.domain.extensions.followingSafe
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.runtime.setValue
import java.text.BreakIterator
import java.text.StringCharacterIterator

/**
 * The state object for streaming text animations. Handles caching
 * and saving the animated text as it is calculated.
 *
 */
class StreamingState internal constructor(val initialIndex: Int = 0) {
    companion object {
        const val STREAMING_RATE = 30L
        const val ENTER_DURATION = 1000
        const val EXIT_DURATION = 2000

        /**
         * Only currentIndex, text and the source kind are saved, so after a restore the visibility
         * and revised flag start again at their defaults.
         */
        val Saver: Saver<StreamingState, Any> = mapSaver(
            save = { streamingState: StreamingState ->
                mapOf(
                    "currentIndex" to streamingState.currentIndex,
                    "text" to streamingState.text,
                    "isStreamingTokenSource" to streamingState.isStreamingTokenSource
                )
            },
            restore = { map: Map<String, Any?> ->
                try {
                    val streamingState =
                        StreamingState(map["currentIndex"] as Int).also { state: StreamingState ->
                            state.text = map["text"] as String?
                            state.isStreamingTokenSource = map["isStreamingTokenSource"] as Boolean
                        }
                    streamingState
                } catch (exception: Exception) {
                    // Any missing key or wrong type in the saved map ends up here and yields null
                    // instead of a state.
                    null
                }
            }
        )
    }

    private var currentIndexState by mutableIntStateOf(initialIndex)

    private var wasRevisedValue = false

    val breakIterator: BreakIterator = BreakIterator.getWordInstance()

    var text: String? by mutableStateOf(null)

    var isStreamingTokenSource: Boolean by mutableStateOf(false)
        private set

    var visibility: VisibilityState by mutableStateOf(VisibilityState.HIDDEN)
        private set

    /**
     * The end of the text last given to the iterator, so it moves with each updateBreakIterator
     * call; for "hi there" it is 8.
     */
    val lastIndex get() = breakIterator.text.endIndex

    var currentIndex
        get() = currentIndexState
        set(value) { currentIndexState = value }

    val streamedText: String @Composable get() = streamingTextAnimation(this, STREAMING_RATE)

    /**
     * Reads true only once the animation is finished, so a revised marker stays hidden while text
     * is still streaming.
     */
    var wasRevised: Boolean
        get() = wasRevisedValue && this.isFinished()
        set(value) { wasRevisedValue = value }

    private val isTextNotBlank get() = text?.isNotBlank() == true

    /**
     * A static message still at index 0 counts as finished, so it shows at once; otherwise the
     * index must reach the end, e.g. 8 for "hi there".
     */
    fun isFinished() = (!isStreamingTokenSource && currentIndex == 0) || currentIndex == lastIndex

    /**
     * When text is null the iterator keeps its previous text, and lastIndex with it.
     */
    private fun updateBreakIterator(): Int? = text?.run {
        breakIterator.setText(StringCharacterIterator(this))
        breakIterator.followingSafe(currentIndex)
    }

    private fun updateMessage(payload: EntryPayload.MessagePayload) {
        val content = payload.abstractMessage.content
        if (content is StaticContentFormat.TextFormat) {
            text = content.text
            wasRevised = payload.wasRevised == true
            isStreamingTokenSource = false
            // Blank or empty text keeps the message hidden.
            visibility = when (isTextNotBlank) {
                true -> VisibilityState.VISIBLE
                false -> VisibilityState.HIDDEN
            }
            updateBreakIterator()
        }
    }

    private fun updateStreamingToken(payload: EntryPayload.StreamingTokenPayload) {
        text = payload.text
        isStreamingTokenSource = true
        // Message tokens show once they carry non-blank text, while validation tokens are never
        // VISIBLE.
        visibility = when (payload.streamingToken) {
            is StreamingToken.MessageStreamingToken -> when (isTextNotBlank) {
                true -> VisibilityState.VISIBLE
                false -> VisibilityState.HIDDEN
            }

            is StreamingToken.StreamingTokenValidation -> when (payload.streamingToken.batchNumber) {
                // Only the first validation batch marks the stream INVALID; later batches hide it.
                1 -> VisibilityState.INVALID
                else -> VisibilityState.HIDDEN
            }
        }
        updateBreakIterator()
    }

    /**
     * Returns this same instance, so it can be chained. Payloads of any other type, and message
     * payloads whose content is not TextFormat, change nothing.
     */
    fun updateState(entry: ConversationEntry): StreamingState = apply {
        when (val payload = entry.payload) {
            is EntryPayload.MessagePayload -> updateMessage(payload)
            is EntryPayload.StreamingTokenPayload -> updateStreamingToken(payload)
            else -> Unit
        }
    }

    enum class VisibilityState {
        HIDDEN, INVALID, VISIBLE
    }
}
