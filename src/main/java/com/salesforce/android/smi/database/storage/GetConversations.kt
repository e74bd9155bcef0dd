package com.salesforce.android.smi.database.storage

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.network.api.rest.QueryDirection
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import java.util.UUID

/** Fetches a page of conversations from the service: (conversationId, limit, older than createdAt). */
typealias GetConversations = suspend (UUID?, Int, Long?) -> Result<List<Conversation>>

/** Fetches a page of a conversation's entries from the service: (conversationId, limit, anchor timestamp, direction). */
typealias GetConversationEntries = suspend (UUID, Int, Long?, QueryDirection) -> Result<List<ConversationEntry>>
