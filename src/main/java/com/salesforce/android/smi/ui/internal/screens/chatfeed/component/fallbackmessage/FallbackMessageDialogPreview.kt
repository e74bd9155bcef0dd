/*
 * Holds a composable lambda that shows FallbackMessageDialog with fixed sample text and an empty
 * close handler.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.fallbackmessage

import androidx.compose.runtime.Composable

private val FallbackMessageDialogPreview = @Composable {
    FallbackMessageDialog(fallbackMessage = "Hello World", onClose = {})
}
