package com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntSize
import com.salesforce.android.smi.ui.internal.common.domain.extensions.asPdfPageReference
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.AttachmentRendering
import java.io.File

/**
 * The pages of a PDF file, one below the other. Paging stops while a page is zoomed in; [onZoomChanged]
 * gets each page's zoom, [onClick] a tap on a page. A file PdfRenderer cannot open has no pages.
 */
@Composable
internal fun PdfPager(
    modifier: Modifier = Modifier,
    file: File,
    title: String = file.name,
    onZoomChanged: (Float) -> Unit = {},
    onClick: () -> Unit = {},
) {
    val pageCount = remember(file) {
        runCatching {
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
                PdfRenderer(descriptor).use { it.pageCount }
            }
        }.getOrDefault(0)
    }
    val enablePager = remember { mutableStateOf(true) }
    VerticalPager(
        state = rememberPagerState { pageCount },
        modifier = modifier.fillMaxSize().semantics { contentDescription = title },
        userScrollEnabled = enablePager.value,
        pageContent = PdfPagerItem(file, onZoomChanged, onClick, title, enablePager),
    )
}

/** One page of a PDF file, rendered to the size it is given, with zoom and pan. */
@Composable
internal fun PdfPage(
    file: File,
    page: Int,
    onZoomFraction: (Float) -> Unit,
    onClick: () -> Unit,
    contentDescription: String?,
) {
    val context = LocalContext.current
    val reference = remember(file, page) { context.asPdfPageReference(file, page) }
    BoxWithConstraints(Modifier.fillMaxSize()) {
        AttachmentRendering(
            model = reference,
            contentDescription = contentDescription,
            enableZoom = true,
            enablePan = true,
            containerSize = IntSize(constraints.maxWidth, constraints.maxHeight),
            onTransformChanged = { scale, _, _ -> onZoomFraction(scale) },
            onClick = onClick,
        )
    }
}

/** Lets the pager scroll only while [enabled], that is while no page is zoomed. */
internal fun setPagerEnabled(state: MutableState<Boolean>, enabled: Boolean) {
    state.value = enabled
}
