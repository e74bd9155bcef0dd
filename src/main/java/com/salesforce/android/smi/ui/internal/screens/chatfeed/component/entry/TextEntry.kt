/*
 * Shows a chat message bubble that can stay hidden until a delay passes and then fade in.
 * Visibility is local state keyed by the entry id. A LaunchedEffect keyed by the id and the delay
 * switches it on, and the bubble body comes from TextEntryContent, invoked as a composable lambda.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationContent
import com.salesforce.android.smi.ui.internal.animation.Animations
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.MessageBubble
import kotlinx.coroutines.delay

/**
 * A text message in a bubble, rendered as markdown with its citations numbered inline. With
 * [requestInitialDelay] (milliseconds) the bubble fades in after that delay.
 */
@Composable
internal fun TextEntry(
    isOutbound: Boolean,
    entryId: String,
    text: String,
    requestInitialDelay: Long?,
    citationContent: CitationContent? = null,
) {
    // The bubble starts visible when there is no delay. Because remember is keyed on entryId, the
    // state starts over when this call is given a different entry.
    var visible by remember(entryId) { mutableStateOf(requestInitialDelay == null) }
    LaunchedEffect(entryId, requestInitialDelay) {
        if (requestInitialDelay != null) {
            // If entryId or the delay changes, or the entry leaves composition, the effect is
            // cancelled during the delay, so that run never sets visible.
            delay(requestInitialDelay)
            visible = true
        }
    }
    AnimatedVisibility(visible = visible, enter = Animations.fadeIn()) {
        MessageBubble(isLocal = isOutbound, entryId = entryId) {
            TextEntryContent(citationContent, text, isOutbound)()
        }
    }
}
