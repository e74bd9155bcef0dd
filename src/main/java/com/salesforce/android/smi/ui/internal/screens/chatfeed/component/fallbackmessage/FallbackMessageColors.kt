/*
 * Bundles the colors for a fallback message: its container, its content and its leave button.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.fallbackmessage

import androidx.compose.material3.ButtonColors
import androidx.compose.ui.graphics.Color

data class FallbackMessageColors(
    val containerColor: Color,
    val contentColor: Color,
    val leaveButtonColors: ButtonColors
)
