/*
 * Declares what an options screen shares with its host: sending a chosen option, ending the
 * session, and observing the conversation and the paged chat feed as state.
 */
package com.salesforce.android.smi.ui.internal.screens.options

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.ui.internal.common.domain.ChatFeedPagingState
import kotlinx.coroutines.flow.StateFlow

internal interface ConversationOptionsRouteShared {
    fun sendReply(optionItem: OptionItem)

    /**
     * Suspends until the session end finishes and reports the outcome as a Result.
     */
    suspend fun endSession(): Result<Unit>

    val conversation: StateFlow<Result<Conversation>>
    val pagedItems: StateFlow<ChatFeedPagingState>
}
