package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common

import androidx.compose.runtime.Composable
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData

/**
 * Each lambda is built once and kept in this object, so every caller shares one instance.
 */
internal object ComposableSingletonsCitationsFooterKt {
    // Citation footer with preview data and a click handler that does nothing
    internal val lambda_1: @Composable () -> Unit = {
        CitationFooter(PreviewTestData.citationContent, {})
    }
}
