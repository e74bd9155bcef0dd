/*
 * Holds a light and a dark palette with matching branding and returns one pair based on a
 * dark-mode flag. Unless given, each branding default is derived from the palette parameter
 * declared before it, so overriding a palette alone also changes its branding.
 */
package com.salesforce.android.smi.ui.internal.theme.colors

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

/**
 * Container to hold a light and dark version of [SMIColorTokens] and [SMIBrandingTokens]
 */
internal data class SMIColorSchemes(
    val lightColorTokens: SMIColorTokens = SMIColorTokens.defaultLightColorTokens(),
    val darkColorTokens: SMIColorTokens = SMIColorTokens.defaultDarkColorTokens(),
    val lightBrandingTokens: SMIBrandingTokens = SMIBrandingTokens(lightColorTokens),
    val darkBrandingTokens: SMIBrandingTokens = SMIBrandingTokens(darkColorTokens),
) {
    /**
     * The caller supplies isDarkMode; true selects the dark palette, false the light one.
     */
    fun currentColorTokens(isDarkMode: Boolean) = if (isDarkMode) darkColorTokens else lightColorTokens

    fun currentBrandingTokens(isDarkMode: Boolean) = if (isDarkMode) darkBrandingTokens else lightBrandingTokens

    internal companion object {
        @Composable
        fun defaultColorSchemes() = SMIColorSchemes(
            lightColorTokens = SMIColorTokens.defaultColorTokens(),
            darkColorTokens = SMIColorTokens.defaultColorTokens(),
            lightBrandingTokens = SMIBrandingTokens.defaultBrandingTokens(),
            darkBrandingTokens = SMIBrandingTokens.defaultBrandingTokens(),
        )

        /**
         * When read with no provider in scope, this builds an all-default SMIColorSchemes and
         * returns its light branding.
         */
        internal val LocalBrandingTokens = compositionLocalOf { SMIColorSchemes().lightBrandingTokens }
    }
}
