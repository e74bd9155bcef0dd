package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken

/**
 * One token of a message that arrives in parts. Tokens for the message
 * [targetMessageIdentifier] are ordered by [sequenceNumber].
 */
sealed class StreamingToken {
    abstract val sequenceNumber: Int
    abstract val timestamp: Long
    abstract val targetMessageIdentifier: String
    abstract val turnId: String
    abstract val tokenType: StreamingTokenType

    /** The verdict on the batch [batchNumber] of the text streamed so far. */
    class StreamingTokenValidation(
        override val sequenceNumber: Int,
        override val timestamp: Long,
        override val targetMessageIdentifier: String,
        override val turnId: String = DEFAULT_TURN_ID,
        val batchNumber: Int,
        val result: StreamingTokenValidationResult,
    ) : StreamingToken() {
        override val tokenType: StreamingTokenType
            get() = StreamingTokenType.StreamingTokenValidation
    }

    class MessageStreamingToken(
        override val sequenceNumber: Int,
        override val timestamp: Long,
        override val targetMessageIdentifier: String,
        override val turnId: String = DEFAULT_TURN_ID,
        val token: StreamingTokenMessageFormat,
    ) : StreamingToken() {
        override val tokenType: StreamingTokenType
            get() = StreamingTokenType.MessageStreamingToken
    }

    companion object {
        /** The turn of a token that names none. */
        const val DEFAULT_TURN_ID = "-1"
    }
}
