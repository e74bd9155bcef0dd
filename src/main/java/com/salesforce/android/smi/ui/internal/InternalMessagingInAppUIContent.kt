package com.salesforce.android.smi.ui.internal

import androidx.compose.runtime.Composable
import com.salesforce.android.smi.ui.internal.common.component.ViewComponentsCompositionProvider
import com.salesforce.android.smi.ui.internal.navigation.NavigationHost

/**
 * Content of the in-app messaging UI: the navigation host, provided with the configured view components.
 */
internal class InternalMessagingInAppUIContent(private val globalState: SMIGlobalState) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The navigation host sits inside the provider so every screen it shows reads the
        // configured view components.
        ViewComponentsCompositionProvider(globalState.viewComponents) {
            NavigationHost(globalState)
        }
    }
}
