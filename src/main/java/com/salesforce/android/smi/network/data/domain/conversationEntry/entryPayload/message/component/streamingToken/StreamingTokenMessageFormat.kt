package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken

/**
 * The content a message token adds to the message being streamed.
 */
sealed interface StreamingTokenMessageFormat {
    data class StreamingTextFormat(val text: String) : StreamingTokenMessageFormat
}
