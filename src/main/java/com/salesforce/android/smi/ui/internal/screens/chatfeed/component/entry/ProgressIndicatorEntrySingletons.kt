package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope

/**
 * Each lambda is held once here, so callers share one instance.
 */
object ProgressIndicatorEntrySingletons {
    internal val lambda1: @Composable LazyItemScope.() -> Unit = ProgressIndicatorEntryLambda1

    internal val lambda2: @Composable () -> Unit = ProgressIndicatorEntryLambda2

    internal val lambda3: @Composable LazyItemScope.() -> Unit = ProgressIndicatorEntryLambda3
}
