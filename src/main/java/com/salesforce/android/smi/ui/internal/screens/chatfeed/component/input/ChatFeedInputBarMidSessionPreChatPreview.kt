package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.input

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.salesforce.android.smi.ui.internal.screens.chatfeed.ChatFeedStateManager

internal val ChatFeedInputBarMidSessionPreChatPreview: @Composable () -> Unit = {
    Column {
        // Same arguments as ChatFeedInputBarAttachmentsEnabledPreview except the state is
        // MidSessionPreChatRequired. This shows the bar in that state with the flag true.
        ChatFeedInputBar(
            ChatFeedStateManager.ChatState.MidSessionPreChatRequired,
            true,
            { _, _ -> },
            { },
            false,
            { },
        )
    }
}
