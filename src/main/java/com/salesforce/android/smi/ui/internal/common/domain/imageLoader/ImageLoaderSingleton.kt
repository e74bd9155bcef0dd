/*
 * Builds the shared Coil ImageLoader with extra components: a GIF decoder, a mapper registered for
 * Uri inputs, and a fetcher for PdfPageReference data. Coil applies mappers before choosing a
 * fetcher, so a Uri can be turned into the type the PDF fetcher handles. All other loading
 * behavior uses the builder's defaults.
 */
package com.salesforce.android.smi.ui.internal.common.domain.imageLoader

import android.content.Context
import android.net.Uri

import coil3.ComponentRegistry
import coil3.ImageLoader

import com.salesforce.android.smi.common.internal.util.SingletonHolder
import com.salesforce.android.smi.ui.internal.common.domain.imageLoader.pdf.PdfMapper
import com.salesforce.android.smi.ui.internal.common.domain.imageLoader.pdf.PdfPageFetcher
import com.salesforce.android.smi.ui.internal.common.domain.imageLoader.pdf.PdfPageReference

import coil3.gif.GifDecoder

internal object ImageLoaderSingleton : SingletonHolder<ImageLoader, Context>({ context ->
    ImageLoader.Builder(context).let { builder ->
        builder.components(
            ComponentRegistry
                .Builder()
                .add(GifDecoder.Factory())
                .add(PdfMapper, Uri::class)
                .add(PdfPageFetcher.Factory, PdfPageReference::class)
                .build(),
        ).build()
    }
})
