/*
 * Previews ChatFeedInputBar inside a Column in the ChatFeed state, with every callback a no-op.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.input

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.salesforce.android.smi.ui.internal.screens.chatfeed.ChatFeedStateManager

internal val ChatFeedInputBarAttachmentsEnabledPreview: @Composable () -> Unit = {
    Column {
        // Differs from the attachments-disabled preview only in the second argument, which is true
        // here.
        ChatFeedInputBar(
            ChatFeedStateManager.ChatState.ChatFeed,
            true,
            { _, _ -> },
            { },
            false,
            { },
        )
    }
}
