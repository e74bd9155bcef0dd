package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.MessageBubble
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import E.c_2

/**
 * Displays the typing progress indicator in a message bubble, with [SMIDimens.Padding.dp4] start
 * padding.
 */
internal val ProgressIndicatorEntryLambda3: @Composable c_2.() -> Unit = {
    MessageBubble(
        modifier = Modifier
            .testTag("TYPING_ANIMATION")
            .padding(
                start = SMIDimens.Padding.dp4,
            ),
        alignEnd = false,
        testTag = "PROGRESS_INDICATOR",
        contentPadding = SMIDimens.zero,
        content = ProgressIndicatorEntrySingletons.lambda2,
    )
}
