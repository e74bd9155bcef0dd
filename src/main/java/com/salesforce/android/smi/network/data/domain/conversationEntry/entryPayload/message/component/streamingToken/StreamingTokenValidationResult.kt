package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken

/**
 * Whether the text streamed so far may stay; [reason] says why not.
 */
data class StreamingTokenValidationResult(
    val valid: Boolean,
    val reason: String? = null,
)
