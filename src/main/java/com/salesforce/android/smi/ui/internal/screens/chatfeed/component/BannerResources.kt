package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/**
 * Text, background color and icon shown by a banner.
 */
internal data class BannerResources(
    val text: String,
    val backgroundColor: Color,
    val icon: Painter,
)
