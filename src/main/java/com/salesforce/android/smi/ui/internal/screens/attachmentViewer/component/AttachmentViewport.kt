/*
 * Shows an attachment full-width and centred, with zoom and pan turned on, through two
 * AttachmentViewport overloads. One overload takes a File and the other takes any model object.
 * Both wrap AttachmentRendering in a private BoxWithConstraints container, whose scope supplies
 * the maximum width and height used as the render size. A private preview renders the File
 * overload inside SMITheme.
 */
package com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.AttachmentRendering
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import java.io.File

/**
 * Used for a local file, which goes straight through as the rendering model.
 */
@Composable
fun AttachmentViewport(
    modifier: Modifier = Modifier,
    file: File,
    onZoomChanged: (Float) -> Unit,
    onClick: () -> Unit,
    contentDescription: String? = null
) {
    AttachmentPreviewContainer(modifier = modifier) {
        // Of the three values the transform callback reports, only zoom reaches onZoomChanged; the
        // other two are dropped, so pan offsets never leave this component.
        AttachmentRendering(
            model = file,
            contentDescription = contentDescription,
            enableZoom = true,
            enablePan = true,
            // Render at the full size available to the container
            containerSize = IntSize(constraints.maxWidth, constraints.maxHeight),
            onTransformChanged = { zoom, _, _ ->
                onZoomChanged(zoom)
            },
            onClick = onClick,
        )
    }
}

/**
 * Accepts any model, including null, and passes it unchanged to AttachmentRendering, so callers
 * are not limited to files.
 */
@Composable
fun AttachmentViewport(
    modifier: Modifier = Modifier,
    attachment: Any?,
    onZoomChanged: (Float) -> Unit,
    onClick: () -> Unit,
    contentDescription: String? = null
) {
    AttachmentPreviewContainer(modifier = modifier) {
        AttachmentRendering(
            model = attachment,
            contentDescription = contentDescription,
            enableZoom = true,
            enablePan = true,
            // Render at the full size available to the container
            containerSize = IntSize(constraints.maxWidth, constraints.maxHeight),
            onTransformChanged = { zoom, _, _ ->
                onZoomChanged(zoom)
            },
            onClick = onClick,
        )
    }
}

/**
 * fillMaxWidth is always added to the caller's modifier, so the width fills the available space
 * whatever is passed in, and content sits centred.
 */
@Composable
private fun AttachmentPreviewContainer(
    modifier: Modifier = Modifier,
    content: @Composable BoxWithConstraintsScope.() -> Unit
) {
    BoxWithConstraints(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
        content = content,
    )
}

/**
 * Preview with File("test") and no-op callbacks; its annotation keeps it out of the coverage
 * report.
 */
@ExcludeFromJacocoGeneratedReport
@Composable
private fun AttachmentViewportPreview() {
    SMITheme {
        AttachmentViewport(file = File("test"), onZoomChanged = {}, onClick = {})
    }
}
