package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.MessageBubble
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope

/**
 * Displays the typing progress indicator in a message bubble, with [SMIDimens.Padding.dp4] start
 * padding.
 */
internal val ProgressIndicatorTypingBubbleItem: @Composable LazyItemScope.() -> Unit = {
    MessageBubble(
        modifier = Modifier
            .testTag("TYPING_ANIMATION")
            .padding(
                start = SMIDimens.Padding.dp4,
            ),
        isLocal = false,
        entryId = TYPING_ANIMATION_ID,
        contentPadding = PaddingValues(SMIDimens.zero),
        content = ProgressIndicatorEntryParts.typingDots,
    )
}
