/*
 * Holds the ten colours the pre-chat screen paints with: background, border, text, buttons, input
 * fields, errors and disabled parts. A set can be built in two ways. The secondary constructor
 * maps slots from an SMIColorTokens palette, so one token can drive several slots: onPrimary
 * colours both border and text, and secondary colours both active text and the button. The
 * composable factory instead reads each slot from its own colour resource. Being a data class, a
 * built set can be changed one slot at a time with copy.
 */
package com.salesforce.android.smi.ui.internal.theme.colors.branding

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.theme.colors.SMIColorTokens

/**
 * This theme branding provides pre-chat UI coordinate-color mapping.
 */
data class PreChatBranding(
    val prechatBackground: Color,
    val prechatBorder: Color,
    val prechatText: Color,
    val prechatTextActive: Color,
    val prechatButton: Color,
    val prechatButtonActive: Color,
    val prechatButtonText: Color,
    val prechatInputBackground: Color,
    val prechatError: Color,
    val prechatDisabled: Color,
) {
    /**
     * Creates a default pre-chat screen branding based on the provided color tokens.
     *
     * @param colorTokens Color tokens to map from.
     */
    constructor(colorTokens: SMIColorTokens = SMIColorTokens()) : this(
        prechatBackground = colorTokens.background,
        prechatBorder = colorTokens.onPrimary,
        prechatText = colorTokens.onPrimary,
        prechatTextActive = colorTokens.secondary,
        prechatButton = colorTokens.secondary,
        prechatButtonActive = colorTokens.secondaryActive,
        prechatButtonText = colorTokens.onSecondary,
        prechatInputBackground = colorTokens.surface,
        prechatError = colorTokens.error,
        prechatDisabled = colorTokens.surfaceSecondary
    )

    /**
     * The factory sits in the companion, so callers get a resource-based set without first
     * building an instance. It is marked Composable because colorResource reads the current
     * context's resources, so it can only be called during composition.
     */
    companion object {
        /**
         * Creates a default pre-chat screen Branding.
         *
         * @return [PreChatBranding]
         */
        @Composable
        fun defaultPreChatBranding(): PreChatBranding {
            // Each slot reads its own resource id, so no two slots are tied together the way they
            // are in the token constructor. An app that overrides one of these resource names
            // changes only that slot. Resources are resolved for the current configuration, so
            // qualified values such as night-mode colours take effect here.
            return PreChatBranding(
                prechatBackground = colorResource(
                    id = R.color.smi_prechat_background
                ),
                prechatBorder = colorResource(
                    id = R.color.smi_prechat_border
                ),
                prechatText = colorResource(
                    id = R.color.smi_prechat_text
                ),
                prechatTextActive = colorResource(
                    id = R.color.smi_prechat_text_active
                ),
                prechatButton = colorResource(
                    id = R.color.smi_prechat_button
                ),
                prechatButtonActive = colorResource(
                    id = R.color.smi_prechat_button_active
                ),
                prechatButtonText = colorResource(
                    id = R.color.smi_prechat_button_text
                ),
                prechatInputBackground = colorResource(
                    id = R.color.smi_prechat_input_background
                ),
                prechatError = colorResource(
                    id = R.color.smi_prechat_error
                ),
                prechatDisabled = colorResource(
                    id = R.color.smi_prechat_disabled
                )
            )
        }
    }
}
