/*
 * Builds a preview that renders CarouselEntry from the shared preview test entry, with no reply
 * and a selection callback that does nothing. The carousel is picked out of the entry by payload
 * kind, and the trailing !! turns any null result into a NullPointerException while the preview is
 * drawn.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.runtime.Composable
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingToken
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.getMessage
import com.salesforce.android.smi.network.data.domain.conversationEntry.getStreamingToken
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData

// Shows the preview carousel entry; fails if the test entry holds no carousel format.
internal val CarouselEntryTestDataDuplicatePreview: @Composable () -> Unit = {
    CarouselEntry(
        carousel = PreviewTestData.carouselEntry.let { conversationEntry ->
            val payload = conversationEntry.payload
            // Message payloads yield the message content, while streaming-token payloads yield the
            // token of a message streaming token. Each result is then cast safely to a carousel,
            // so a different format or any other payload kind gives null.
            when (payload) {
                is EntryPayload.MessagePayload ->
                    conversationEntry.getMessage()?.content as? ChoicesFormat.CarouselFormat
                is EntryPayload.StreamingTokenPayload ->
                    (conversationEntry.getStreamingToken() as? StreamingToken.MessageStreamingToken)?.token as? ChoicesFormat.CarouselFormat
                else -> null
            }
        }!!,
        reply = null,
        onSelection = { },
    )
}
