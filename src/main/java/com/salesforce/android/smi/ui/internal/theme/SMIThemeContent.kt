/*
 * Wraps composable content in a Material 3 theme built from the dark or light color scheme and the
 * shared typography, then sets a custom ripple for everything inside. The class is itself a
 * composable lambda, so an instance can go wherever a @Composable () -> Unit is expected.
 */
package com.salesforce.android.smi.ui.internal.theme

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.salesforce.android.smi.ui.internal.theme.colors.SMIColorSchemes

/**
 * The opt-in is required because LocalRippleConfiguration is experimental in material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class SMIThemeContent(
    private val currentColorSchemes: SMIColorSchemes,
    private val darkTheme: Boolean,
    private val content: @Composable () -> Unit
): @Composable () -> Unit {

  /**
   * Color tokens are chosen by darkTheme and converted to a ColorScheme on each composition.
   */
  @Composable
  override fun invoke() = MaterialTheme(
      colorScheme = currentColorSchemes.currentColorTokens(darkTheme).toColorScheme(),
      typography = SMITypes.typography,
  ) {
    // Only the content composed inside this provider uses the ripple from getDefaultRippleTheme().
    CompositionLocalProvider(
        LocalRippleConfiguration provides getDefaultRippleTheme(),
        content = content,
    )
  }
}
