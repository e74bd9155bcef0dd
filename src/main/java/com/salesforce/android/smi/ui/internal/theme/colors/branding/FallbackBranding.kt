/*
 * Holds the four colors of the fallback message screen, built either from an SMIColorTokens
 * palette or, inside composition, from dedicated Android color resources.
 */
package com.salesforce.android.smi.ui.internal.theme.colors.branding

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.theme.colors.SMIColorTokens

/**
 * The purpose of this data class is to hold state for all the fallback screen styles
 */
data class FallbackBranding(
    val background: Color,
    val confirmationText: Color,
    val confirmationButton: Color,
    val confirmationButtonText: Color,
) {

    /**
     * Pairs the confirmation button with secondary and its text with onSecondary, so the label
     * contrast follows the palette. The default argument uses SMIColorTokens() when no palette is
     * passed.
     */
    constructor(colorTokens: SMIColorTokens = SMIColorTokens()) : this(
        background = colorTokens.background,
        confirmationText = colorTokens.onSurface,
        confirmationButton = colorTokens.secondary,
        confirmationButtonText = colorTokens.onSecondary,
    )

    companion object {

        // colorResource needs the composition's context, so this factory works only inside a
        // composable.
        @Composable
        fun defaultFallbackBranding(): FallbackBranding {
            return FallbackBranding(
                background = colorResource(id = R.color.smi_fallback_message_background),
                confirmationText = colorResource(id = R.color.smi_fallback_message_confirmation_text),
                confirmationButton = colorResource(id = R.color.smi_fallback_message_confirmation_button),
                confirmationButtonText = colorResource(id = R.color.smi_fallback_message_confirmation_button_text),
            )
        }
    }
}
