/*
 * Defines the colour tokens the whole chat UI is derived from, and the fixed palette their
 * defaults come from. Each branding class and the Material colour scheme map these tokens onto
 * named slots, so changing one token recolours every slot that uses it. The transparent and
 * semi-transparent on-secondary defaults are computed from onSecondary, so passing a new
 * onSecondary changes them too unless they are passed as well. There are default light and dark
 * sets, and defaultColorTokens picks one from the system dark-theme setting.
 */
package com.salesforce.android.smi.ui.internal.theme.colors

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/**
 * The colour tokens every branding is mapped from. [secondary] is the brand fill (sent bubbles,
 * buttons) with [onSecondary] on it; [surface] holds received bubbles and cards with [onSurface] on
 * it; [background] is the screen with [onBackground] for secondary text.
 */
data class SMIColorTokens(
    val primary: Color = DefaultLightTokenPalette.gray10,
    val onPrimary: Color = DefaultLightTokenPalette.gray95,
    val secondary: Color = DefaultLightTokenPalette.blue40,
    val onSecondary: Color = Color.White,
    val secondaryActive: Color = DefaultLightTokenPalette.blue30,
    val surface: Color = DefaultLightTokenPalette.gray10,
    val surfaceVariant: Color = DefaultLightTokenPalette.gray30,
    val surfaceSecondary: Color = DefaultLightTokenPalette.gray20,
    val surfaceSecondaryVariant: Color = DefaultLightTokenPalette.blue95,
    val onSurface: Color = DefaultLightTokenPalette.gray95,
    val background: Color = Color.White,
    val onBackground: Color = DefaultLightTokenPalette.gray70,
    val onBackgroundSemiTransparent: Color = DefaultLightTokenPalette.gray70.copy(alpha = 0.5f),
    val error: Color = DefaultLightTokenPalette.red40,
    val onSecondaryTransparent: Color = onSecondary.copy(alpha = 0f),
    val onSecondarySemiTransparent: Color = onSecondary.copy(alpha = 0.5f),
) {
    /** The Material colour scheme of these tokens, light or dark after the background. */
    fun toColorScheme(): ColorScheme = if (background.luminance() > 0.5f) {
        // A background with relative luminance above one half selects the light scheme. For
        // example, the default white background has luminance 1 and takes this branch. Both
        // branches map the same tokens: secondary fills both primary and secondary, background
        // also serves as surface, and surface becomes surfaceVariant.
        lightColorScheme(
            primary = secondary, onPrimary = onSecondary, secondary = secondary, onSecondary = onSecondary,
            background = background, onBackground = onSurface, surface = background, onSurface = onSurface,
            surfaceVariant = surface, onSurfaceVariant = onBackground, outline = surfaceVariant, error = error,
        )
    } else {
        // This branch is reached for backgrounds at or below half luminance. A background of
        // exactly 0.5 lands here, because the check above is strictly greater.
        darkColorScheme(
            primary = secondary, onPrimary = onSecondary, secondary = secondary, onSecondary = onSecondary,
            background = background, onBackground = onSurface, surface = background, onSurface = onSurface,
            surfaceVariant = surface, onSurfaceVariant = onBackground, outline = surfaceVariant, error = error,
        )
    }

    companion object {
        fun defaultLightColorTokens() = SMIColorTokens()

        /**
         * Only the listed tokens change. Secondary, onSecondary, secondaryActive and the two
         * on-secondary transparency colours keep their light defaults. The dark colours are also
         * drawn from DefaultLightTokenPalette.
         */
        fun defaultDarkColorTokens() = SMIColorTokens(
            primary = DefaultLightTokenPalette.gray90,
            onPrimary = Color.White,
            surface = DefaultLightTokenPalette.gray90,
            surfaceVariant = DefaultLightTokenPalette.gray70,
            surfaceSecondary = DefaultLightTokenPalette.gray80,
            surfaceSecondaryVariant = DefaultLightTokenPalette.gray80,
            onSurface = Color.White,
            background = DefaultLightTokenPalette.gray95,
            onBackground = DefaultLightTokenPalette.gray30,
            onBackgroundSemiTransparent = DefaultLightTokenPalette.gray30.copy(alpha = 0.5f),
            error = DefaultLightTokenPalette.red60,
        )

        @Composable
        fun defaultColorTokens() = if (isSystemInDarkTheme()) defaultDarkColorTokens() else defaultLightColorTokens()
    }
}

/** The fixed colours the tokens are picked from. */
internal object DefaultLightTokenPalette {
    val gray10 = Color(0xFFF3F3F3)
    val gray20 = Color(0xFFE5E5E5)
    val gray30 = Color(0xFFC9C9C9)
    val gray70 = Color(0xFF5C5C5C)
    val gray80 = Color(0xFF3E3E3C)
    val gray90 = Color(0xFF2B2826)
    val gray95 = Color(0xFF181818)
    val blue30 = Color(0xFF014486)
    val blue40 = Color(0xFF0B5CAB)
    val blue95 = Color(0xFFEEF4FF)
    val green60 = Color(0xFF2E844A)
    val orange40 = Color(0xFFA96404)
    val yellow60 = Color(0xFF8C7400)
    val red40 = Color(0xFFBA0517)
    val red60 = Color(0xFFFE5C4C)
}
