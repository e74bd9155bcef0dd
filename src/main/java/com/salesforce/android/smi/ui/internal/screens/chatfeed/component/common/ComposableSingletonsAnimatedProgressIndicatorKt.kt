/*
 * Holds two stored composable lambdas that both call AnimatedProgressIndicator with no arguments,
 * differing only in receiver type.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsAnimatedProgressIndicatorKt {
    /**
     * Its AnimatedVisibilityScope receiver lets it serve as AnimatedVisibility content.
     */
    internal val lambda_1: @Composable AnimatedVisibilityScope.() -> Unit = {
        AnimatedProgressIndicator()
    }

    internal val lambda_2: @Composable () -> Unit = {
        AnimatedProgressIndicator()
    }
}
