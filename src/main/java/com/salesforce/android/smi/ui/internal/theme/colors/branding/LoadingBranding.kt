/*
 * Colours of the loading placeholders. Every slot is taken from surfaceVariant or surfaceSecondary
 * of one SMIColorTokens set, so no placeholder uses the brand colour.
 */
package com.salesforce.android.smi.ui.internal.theme.colors.branding

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.salesforce.android.smi.ui.internal.theme.colors.SMIColorTokens

/**
 * Colours of the shimmering placeholders shown while the feed loads.
 */
data class LoadingBranding(
    val avatar: Color,
    val inputTextPlaceholder: Color,
    val receivedBubbleBackground: Color,
    val sentBubbleBackground: Color,
    val textPlaceholder: Color,
) {
    /**
     * The avatar and the sent bubble use surfaceVariant, while the text, the input and the
     * received bubble use surfaceSecondary, so the two bubble kinds differ in shade.
     */
    constructor(colorTokens: SMIColorTokens = SMIColorTokens()) : this(
        avatar = colorTokens.surfaceVariant,
        inputTextPlaceholder = colorTokens.surfaceSecondary,
        receivedBubbleBackground = colorTokens.surfaceSecondary,
        sentBubbleBackground = colorTokens.surfaceVariant,
        textPlaceholder = colorTokens.surfaceSecondary,
    )

    companion object {
        @Composable
        fun defaultLoadingBranding() = LoadingBranding(SMIColorTokens.defaultColorTokens())
    }
}
