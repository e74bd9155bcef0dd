/*
 * Renders CarouselEntry from the shared preview test entry, with no reply and a no-op selection
 * callback. The carousel is extracted by payload kind, and the non-null assertion after the lookup
 * makes a null result throw a NullPointerException during composition.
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
internal val CarouselEntryTestDataPreview: @Composable () -> Unit = {
    CarouselEntry(
        carousel = PreviewTestData.carouselEntry.let { conversationEntry ->
            val payload = conversationEntry.payload
            // A message payload reads the message content, and a streaming-token payload reads the
            // token only when it is a message streaming token. Every path uses a safe cast, so a
            // non-carousel format, or a payload of another kind, yields null.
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
