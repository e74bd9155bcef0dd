/*
 * Stores composable lambdas where lambda_2 renders a PageBreak whose row content is lambda_1's
 * fixed text.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsPageBreakKt {
    /**
     * The RowScope receiver matches the type of PageBreak's content parameter.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text("Test Text")
    }

    internal val lambda_2: @Composable () -> Unit = {
        PageBreak(content = lambda_1)
    }
}
