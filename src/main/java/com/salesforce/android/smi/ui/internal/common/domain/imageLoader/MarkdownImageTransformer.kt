package com.salesforce.android.smi.ui.internal.common.domain.imageLoader

import android.content.Context

import B4.h_2

import androidx.compose.foundation.layout.m_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest

import com.mikepenz.markdown.model.ImageData
import com.mikepenz.markdown.model.ImageTransformer

import m0.e_2

internal object MarkdownImageTransformer : ImageTransformer {
    /**
     * Runs during composition, so the Context is read from LocalContext on each call rather than
     * kept in this object.
     */
    @Composable
    override fun transform(link: String): ImageData {
        val context: Context = LocalContext.current
        // The shared loader gives markdown images the same components, including the PDF mapper
        // and fetcher.
        val imageLoader = context.imageLoader
        val painter = rememberAsyncImagePainter(
            ImageRequest
                .Builder(context)
                .data(link)
                .h(h_2.d)
                .build(),
            imageLoader,
        )
        return ImageData(
            painter = painter,
            modifier = m_2.h(
                Modifier,
            ),
            alignment = e_2.a.h(),
            contentScale = J0.h_2.a.c(),
        )
    }
}
