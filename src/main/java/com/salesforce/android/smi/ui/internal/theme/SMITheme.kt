package com.salesforce.android.smi.ui.internal.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import com.salesforce.android.smi.ui.internal.theme.colors.SMIBrandingTokens
import com.salesforce.android.smi.ui.internal.theme.colors.SMIColorSchemes

/**
 * The theme of the chat screens: the Material theme from the colour tokens of [colorSchemes]
 * (the defaults when null), the branding colours of each screen and the [icons].
 */
@Composable
internal fun SMITheme(
    colorSchemes: SMIColorSchemes? = null,
    icons: SMIIcons? = null,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    val schemes = colorSchemes ?: SMIColorSchemes.defaultColorSchemes()
    CompositionLocalProvider(
        SMIColorSchemes.LocalBrandingTokens provides schemes.currentBrandingTokens(darkTheme),
        LocalSMIIcons provides (icons ?: defaultIcons),
    ) {
        SMIThemeContent(schemes, darkTheme, content)()
    }
}

/** The branding colours of the current [SMITheme]. */
internal val MaterialTheme.branding: SMIBrandingTokens
    @Composable @ReadOnlyComposable get() = SMIColorSchemes.LocalBrandingTokens.current

/** The icons of the current [SMITheme]. */
val MaterialTheme.icons: SMIIcons
    @Composable @ReadOnlyComposable get() = LocalSMIIcons.current

internal object SMITypes {
    val typography = Typography()
}

/** Ripples in the theme's default colour. */
@OptIn(ExperimentalMaterial3Api::class)
internal fun getDefaultRippleTheme(): RippleConfiguration = RippleConfiguration()

@OptIn(ExperimentalMaterial3Api::class)
internal fun createRippleTheme(color: Color): RippleConfiguration = RippleConfiguration(color = color)
