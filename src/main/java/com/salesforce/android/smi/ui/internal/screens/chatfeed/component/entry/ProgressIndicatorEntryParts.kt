/*
 * Gathers the composable pieces of the progress indicator entry in one object, each pointing at a
 * top-level composable lambda.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope

object ProgressIndicatorEntryParts {
    /**
     * Drawn inside a lazy list item, so it takes a LazyItemScope receiver.
     */
    internal val overflowAvatarItem: @Composable LazyItemScope.() -> Unit = ProgressIndicatorOverflowAvatarItem

    /**
     * The animated ellipsis.
     */
    internal val typingDots: @Composable () -> Unit = ProgressIndicatorTypingDots

    internal val typingBubbleItem: @Composable LazyItemScope.() -> Unit = ProgressIndicatorTypingBubbleItem
}
