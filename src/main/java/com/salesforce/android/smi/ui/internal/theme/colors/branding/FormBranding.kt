/*
 * Colours of the in-chat form screen. They are either derived from one SMIColorTokens set by the
 * secondary constructor or given one by one through the primary constructor. Active and selected
 * fills and borders follow secondary, with onSecondary text. Neutral borders follow
 * surfaceVariant, error borders and option error text follow error, and screen and back-button
 * backgrounds follow background. defaultFormBranding chooses light or dark tokens during
 * composition.
 */
package com.salesforce.android.smi.ui.internal.theme.colors.branding

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.salesforce.android.smi.ui.internal.theme.colors.SMIColorTokens

/**
 * Colours of the in-chat form screen and its response in the feed.
 */
data class FormBranding(
    val formBackButton: Color,
    val formBackButtonText: Color,
    val formBackground: Color,
    val formCellIconBackgroundDisabled: Color,
    val formConfirmationButtonCancel: Color,
    val formConfirmationButtonCancelBorder: Color,
    val formConfirmationButtonCancelText: Color,
    val formConfirmationButtonLeave: Color,
    val formConfirmationButtonLeaveText: Color,
    val formInputBorder: Color,
    val formInputBorderActive: Color,
    val formInputBorderError: Color,
    val formInputFooterLabel: Color,
    val formInputText: Color,
    val formNextButton: Color,
    val formNextButtonText: Color,
    val formOptionButtonBackground: Color,
    val formOptionButtonBorder: Color,
    val formOptionButtonBorderSelected: Color,
    val formOptionButtonIcon: Color,
    val formOptionButtonText: Color,
    val formOptionTextError: Color,
    val formProgressBarForeground: Color,
    val formSubmitButton: Color,
    val formSubmitButtonText: Color,
    val formTitleText: Color,
) {
    /**
     * Every slot here comes from a token, so a custom token set recolours the whole form, and with
     * no argument the light defaults apply. The progress bar foreground takes surfaceVariant, the
     * same token as the neutral borders, so the two can only differ when the primary constructor
     * is used.
     */
    constructor(colorTokens: SMIColorTokens = SMIColorTokens()) : this(
        formBackButton = colorTokens.background,
        formBackButtonText = colorTokens.secondary,
        formBackground = colorTokens.background,
        formCellIconBackgroundDisabled = colorTokens.surfaceSecondary,
        formConfirmationButtonCancel = colorTokens.background,
        formConfirmationButtonCancelBorder = colorTokens.surfaceVariant,
        formConfirmationButtonCancelText = colorTokens.secondary,
        formConfirmationButtonLeave = colorTokens.secondary,
        formConfirmationButtonLeaveText = colorTokens.onSecondary,
        formInputBorder = colorTokens.surfaceVariant,
        formInputBorderActive = colorTokens.secondary,
        formInputBorderError = colorTokens.error,
        formInputFooterLabel = colorTokens.onBackground,
        formInputText = colorTokens.onSurface,
        formNextButton = colorTokens.secondary,
        formNextButtonText = colorTokens.onSecondary,
        formOptionButtonBackground = colorTokens.background,
        formOptionButtonBorder = colorTokens.surfaceVariant,
        formOptionButtonBorderSelected = colorTokens.secondary,
        formOptionButtonIcon = colorTokens.secondary,
        formOptionButtonText = colorTokens.onSurface,
        formOptionTextError = colorTokens.error,
        formProgressBarForeground = colorTokens.surfaceVariant,
        formSubmitButton = colorTokens.secondary,
        formSubmitButtonText = colorTokens.onSecondary,
        formTitleText = colorTokens.onSurface,
    )

    companion object {
        // This is composable because defaultColorTokens reads isSystemInDarkTheme.
        @Composable
        fun defaultFormBranding() = FormBranding(SMIColorTokens.defaultColorTokens())
    }
}
