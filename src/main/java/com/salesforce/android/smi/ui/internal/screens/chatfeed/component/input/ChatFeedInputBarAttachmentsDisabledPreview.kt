package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.input

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.salesforce.android.smi.ui.internal.screens.chatfeed.ChatFeedStateManager

internal val ChatFeedInputBarAttachmentsDisabledPreview: @Composable () -> Unit = {
    Column {
        // Identical to ChatFeedInputBarAttachmentsEnabledPreview except the second argument is
        // false, so the two isolate that flag.
        ChatFeedInputBar(
            ChatFeedStateManager.ChatState.ChatFeed,
            false,
            { _, _ -> },
            { },
            false,
            { },
        )
    }
}
