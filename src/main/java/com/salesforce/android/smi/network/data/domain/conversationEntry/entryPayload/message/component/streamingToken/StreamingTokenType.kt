/*
 * Names the kinds of streaming tokens, one for each StreamingToken subclass.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken

enum class StreamingTokenType {
    StreamingTokenValidation,
    MessageStreamingToken,
}
