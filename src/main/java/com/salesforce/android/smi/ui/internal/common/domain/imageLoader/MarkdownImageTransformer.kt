/*
 * Supplies images to the markdown renderer. Each link becomes a Coil async painter loaded through
 * the shared image loader, so links reach the same GIF and PDF components. The image is requested
 * at original size and drawn full width, aligned to the start, and scaled to fit.
 */
package com.salesforce.android.smi.ui.internal.common.domain.imageLoader

import android.content.Context

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext

import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import coil3.size.Size

import com.mikepenz.markdown.model.ImageData
import com.mikepenz.markdown.model.ImageTransformer

internal object MarkdownImageTransformer : ImageTransformer {
    @Composable
    override fun transform(link: String): ImageData {
        // Read from the current composition, so this only works inside composable code.
        val context: Context = LocalContext.current
        val imageLoader = context.imageLoader
        // The painter is remembered across recompositions, and Size.ORIGINAL loads the source
        // resolution instead of one sized to the layout.
        val painter = rememberAsyncImagePainter(
            ImageRequest
                .Builder(context)
                .data(link)
                .size(Size.ORIGINAL)
                .build(),
            imageLoader,
        )
        return ImageData(
            painter = painter,
            modifier = Modifier.fillMaxWidth(),
            alignment = Alignment.CenterStart,
            contentScale = ContentScale.Fit,
        )
    }
}
