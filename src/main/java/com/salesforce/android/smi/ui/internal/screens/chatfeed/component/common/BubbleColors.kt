package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Color mapping for message bubble components.
 * @param containerColor Container surface color of the bubble.
 * @param contentColor Color used for content elements, such as text.
 * @param disabledContainerColor Container surface's color when disabled.
 * @param disabledContentColor Color used for content elements when disabled.
 * @param containerOutlineColor Color used for container surface outline color.
 * @param containerLeadingColor Color used for container surface leading content.
 * @param containerLeadingOutlineColor Color used for container surface leading content outline.
 * @param containerOutlineHighlightColor Color used for container surface outline highlight color.
 */
@Immutable
data class BubbleColors(
    val containerColor: Color,
    val contentColor: Color,
    val disabledContainerColor: Color = containerColor,
    val disabledContentColor: Color = contentColor,
    val containerOutlineColor: Color = containerColor,
    val containerLeadingColor: Color = contentColor,
    val containerLeadingOutlineColor: Color = containerOutlineColor,
    val containerOutlineHighlightColor: Color,
) {
    /**
     * Gets the bubble as a [ButtonColors].
     */
    val asButtonColors: ButtonColors
        /**
         * Read only inside composition, since ButtonDefaults.buttonColors is composable. Only the
         * container, content and their disabled colors carry over; the outline, leading and
         * highlight colors are dropped. Unless set, disabled colors equal the enabled ones, so a
         * disabled button looks unchanged.
         */
        @Composable get() = ButtonDefaults.buttonColors(
            containerColor,
            contentColor,
            disabledContainerColor,
            disabledContentColor,
        )
}
