package com.salesforce.android.smi.network.data.domain.conversationEntry

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingToken

/**
 * The message of a message entry, null for other entries.
 */
val ConversationEntry.message: Message?
    get() = (payload as? EntryPayload.MessagePayload)?.abstractMessage

/**
 * The token of a streaming-token entry, null for other entries.
 */
val ConversationEntry.streamingToken: StreamingToken?
    get() = (payload as? EntryPayload.StreamingTokenPayload)?.streamingToken
