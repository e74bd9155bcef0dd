/*
 * Supplies a reusable composable that shows PdfPager for File("test"), with zoom and click
 * callbacks that do nothing.
 */
package com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component

import androidx.compose.runtime.Composable
import java.io.File

internal val ComposableSingletonsPdfPagerKt1: @Composable () -> Unit =
    @Composable
    { PdfPager(file = File("test"), onZoomChanged = {  }, onClick = {  },) }
