/*
 * Lets a chat screen put an app's ViewComponents in place for everything composed inside it. Code
 * outside any provider reads ViewComponents.default.
 */
package com.salesforce.android.smi.ui.internal.common.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import com.salesforce.android.smi.ui.ViewComponents

/** The [ViewComponents] the chat screens draw with. */
internal val LocalViewComponents = staticCompositionLocalOf { ViewComponents.default }

@Composable
internal fun ViewComponentsCompositionProvider(viewComponents: ViewComponents, content: @Composable () -> Unit) {
    // Because the local is static, providing a different instance recomposes the whole content.
    CompositionLocalProvider(LocalViewComponents provides viewComponents, content = content)
}
