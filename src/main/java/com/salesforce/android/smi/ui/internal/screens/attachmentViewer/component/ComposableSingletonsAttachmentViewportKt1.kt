/*
 * Supplies a reusable composable that shows AttachmentViewport for File("test"), with zoom and
 * click callbacks that do nothing.
 */
package com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component

import androidx.compose.runtime.Composable
import java.io.File

internal val ComposableSingletonsAttachmentViewportKt1: @Composable () -> Unit =
    @Composable
    { AttachmentViewport(file = File("test"), onZoomChanged = {  }, onClick = {  },) }
