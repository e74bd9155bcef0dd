/*
 * Groups the colours every chat screen shares and derives them from one SMIColorTokens set. The
 * secondary constructor gives each slot a token. For example, buttonText, ctaButtonsText and
 * urlText all follow secondary, while the input field follows background, surfaceVariant,
 * onBackground and onSurface. The primary constructor takes every colour directly for a fully
 * custom set. defaultCommonBranding picks the light or dark tokens from the system setting.
 */
package com.salesforce.android.smi.ui.internal.theme.colors.branding

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.salesforce.android.smi.ui.internal.theme.colors.DefaultLightTokenPalette
import com.salesforce.android.smi.ui.internal.theme.colors.SMIColorTokens

/**
 * Colours shared by all screens: buttons, cards, icons, the input field and the navigation bar.
 */
data class CommonBranding(
    val buttonBackground: Color,
    val buttonDisabledBackground: Color,
    val buttonDisabledSelectedBackground: Color,
    val buttonDisabledSelectedText: Color,
    val buttonDisabledText: Color,
    val buttonText: Color,
    val cancelButtonActive: Color,
    val cancelButtonBgActive: Color,
    val cardBackground: Color,
    val cardHeadlineText: Color,
    val cardSubheaderText: Color,
    val ctaButtonsText: Color,
    val iconBackground: Color,
    val iconBackgroundSecondary: Color,
    val iconDisabled: Color,
    val iconError: Color,
    val iconForeground: Color,
    val inputBackground: Color,
    val inputBorder: Color,
    val inputPlaceholder: Color,
    val inputText: Color,
    val navigationBackground: Color,
    val navigationIcon: Color,
    val navigationText: Color,
    val success: Color,
    val urlText: Color,
) {
    /**
     * success is the only slot not taken from the tokens: it is always the palette's green60, in
     * light and dark alike. With no argument the light default tokens are used, whatever the
     * system theme.
     */
    constructor(colorTokens: SMIColorTokens = SMIColorTokens()) : this(
        buttonBackground = colorTokens.surface,
        buttonDisabledBackground = colorTokens.surfaceSecondary,
        buttonDisabledSelectedBackground = colorTokens.secondary,
        buttonDisabledSelectedText = colorTokens.onSecondary,
        buttonDisabledText = colorTokens.onBackground,
        buttonText = colorTokens.secondary,
        cancelButtonActive = colorTokens.background,
        cancelButtonBgActive = colorTokens.onBackground,
        cardBackground = colorTokens.background,
        cardHeadlineText = colorTokens.onSurface,
        cardSubheaderText = colorTokens.onBackground,
        ctaButtonsText = colorTokens.secondary,
        iconBackground = colorTokens.secondary,
        iconBackgroundSecondary = colorTokens.onBackground,
        iconDisabled = colorTokens.surfaceVariant,
        iconError = colorTokens.error,
        iconForeground = colorTokens.onSecondary,
        inputBackground = colorTokens.background,
        inputBorder = colorTokens.surfaceVariant,
        inputPlaceholder = colorTokens.onBackground,
        inputText = colorTokens.onSurface,
        navigationBackground = colorTokens.background,
        navigationIcon = colorTokens.onSurface,
        navigationText = colorTokens.onSurface,
        success = DefaultLightTokenPalette.green60,
        urlText = colorTokens.secondary,
    )

    /**
     * Because it is composable, the default can only be built during composition, where the system
     * dark-theme setting can be read.
     */
    companion object {
        // No colour resources name these slots: the defaults follow the light or dark tokens.
        @Composable
        fun defaultCommonBranding() = CommonBranding(SMIColorTokens.defaultColorTokens())
    }
}
