/*
 * Renders one pager page of a PDF file, wrapping the zoom callback so each zoom change first
 * updates the shared enablePager state and then reaches the caller.
 */
package com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import java.io.File

internal class PdfPagerItem(
    private val file: File,
    private val onZoomChanged: (Float) -> Unit,
    private val onClick: (() -> Unit),
    private val contentDescription: String?,
    private val enablePager: MutableState<Boolean>,
) : @Composable (PagerScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: PagerScope, page: Int) {
        // Keyed on onZoomChanged, so the wrapper is rebuilt only when that callback changes. The
        // check is exact, so only a fraction of exactly 1f passes true.
        val onZoomFraction: (Float) -> Unit = remember(onZoomChanged) {
            { fraction ->
                setPagerEnabled(enablePager, fraction == 1f)
                onZoomChanged(fraction)
            }
        }

        // A description like "Report" on page 2 becomes "Report - 2", and a null description stays
        // null.
        PdfPage(
            file = file,
            page = page,
            onZoomFraction = onZoomFraction,
            onClick = onClick,
            contentDescription = contentDescription?.let {
                "$it - $page"
            }
        )
    }
}
