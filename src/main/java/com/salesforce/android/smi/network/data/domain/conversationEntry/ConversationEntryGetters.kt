/*
 * Function-call forms of the message and streamingToken extension properties. Each returns null
 * when the payload is of another kind.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingToken

/**
 * Function forms of [ConversationEntry.message] and [ConversationEntry.streamingToken].
 */
fun ConversationEntry.getMessage(): Message? = message

/**
 * Returns null unless the payload is a StreamingTokenPayload.
 */
fun ConversationEntry.getStreamingToken(): StreamingToken? = streamingToken
