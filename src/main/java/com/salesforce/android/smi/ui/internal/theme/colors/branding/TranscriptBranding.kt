/*
 * Holds the ten colours used on the transcript screen: its background and text, a leave button and
 * a cancel button (each with fill, text and border), and a progress indicator with its track. The
 * secondary constructor derives every slot from an SMIColorTokens palette. The composable factory
 * reads each slot from a separate colour resource, so the two ways of building it are independent
 * and need not agree. Being a data class, an instance supports copy, letting callers swap single
 * slots.
 */
package com.salesforce.android.smi.ui.internal.theme.colors.branding

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.theme.colors.SMIColorTokens

/**
 * This theme branding provides transcript UI coordinate-color mapping.
 */
data class TranscriptBranding(
    val background: Color,
    val text: Color,
    val buttonLeave: Color,
    val buttonLeaveText: Color,
    val buttonLeaveBorder: Color,
    val buttonCancel: Color,
    val buttonCancelText: Color,
    val buttonCancelBorder: Color,
    val progressIndicator: Color,
    val progressIndicatorBackground: Color,
) {
    /**
     * Creates a default chat transcript branding based on the provided color tokens.
     *
     * @param colorTokens Color tokens to map from.
     */
    constructor(colorTokens: SMIColorTokens = SMIColorTokens()) : this(
        background = colorTokens.background,
        text = colorTokens.onSurface,
        buttonLeave = colorTokens.secondary,
        buttonLeaveText = colorTokens.onSecondary,
        buttonLeaveBorder = colorTokens.onSecondary,
        buttonCancel = colorTokens.surface,
        buttonCancelText = colorTokens.onSurface,
        buttonCancelBorder = colorTokens.surfaceVariant,
        progressIndicator = colorTokens.onSecondary,
        progressIndicatorBackground = colorTokens.secondary
    )

    /**
     * The companion holds the resource-based factory. It is Composable because colorResource needs
     * the composition's context to look up values.
     */
    companion object {
        /**
         * Creates a default chat transcript branding.
         *
         * @return [TranscriptBranding]
         */
        @Composable
        fun defaultTranscriptBranding(): TranscriptBranding {
            // The token constructor ties slots together. If secondary is a colour S and
            // onSecondary is O, the leave button gets fill S with text and border O, while the
            // progress indicator gets O on an S track, the leave button's scheme reversed. The
            // cancel button uses surface, onSurface and surfaceVariant. Here each slot has its own
            // resource, so those links are gone and each slot can be overridden alone.
            return TranscriptBranding(
                background = colorResource(
                    id = R.color.smi_transcript_background
                ),
                text = colorResource(
                    id = R.color.smi_transcript_text
                ),
                buttonLeave = colorResource(
                    id = R.color.smi_transcript_button_leave
                ),
                buttonLeaveText = colorResource(
                    id = R.color.smi_transcript_button_leave_text
                ),
                buttonLeaveBorder = colorResource(
                    id = R.color.smi_transcript_button_leave_border
                ),
                buttonCancel = colorResource(
                    id = R.color.smi_transcript_button_cancel
                ),
                buttonCancelText = colorResource(
                    id = R.color.smi_transcript_button_cancel_text
                ),
                buttonCancelBorder = colorResource(
                    id = R.color.smi_transcript_button_cancel_border
                ),
                progressIndicator = colorResource(
                    id = R.color.smi_transcript_progress_indicator
                ),
                progressIndicatorBackground = colorResource(
                    id = R.color.smi_transcript_progress_indicator_background
                )
            )
        }
    }
}
