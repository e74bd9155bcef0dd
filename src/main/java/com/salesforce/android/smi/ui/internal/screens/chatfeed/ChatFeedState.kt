package com.salesforce.android.smi.ui.internal.screens.chatfeed

import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.internal.common.domain.NetworkIndicatorManager

/**
 * What the chat feed screen shows besides its entries. The order of the properties is the order
 * ChatFeedScreen destructures them in.
 */
internal data class ChatFeedState(
    val chatState: ChatFeedStateManager.ChatState,
    val openedTimestamp: Long,
    val attachmentButtonEnabled: Boolean,
    val progressIndicatorModel: ChatFeedEntry.ProgressIndicatorModel?,
    val unreadMessageCount: Int,
    val networkIndicatorState: NetworkIndicatorManager.NetworkIndicatorState,
    val isWithinBusinessHours: Boolean,
    val entryId: String?,
    val lastOutboundEntry: ChatFeedEntry?,
)
