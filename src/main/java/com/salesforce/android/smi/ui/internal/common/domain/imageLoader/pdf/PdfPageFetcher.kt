/*
 * Coil fetcher that draws one PDF page as an image; its Factory builds one for each
 * PdfPageReference request, the data PdfMapper produces from PDF Uris.
 */
package com.salesforce.android.smi.ui.internal.common.domain.imageLoader.pdf

import coil3.ImageLoader
import coil3.fetch.FetchResult
import coil3.fetch.Fetcher
import coil3.fetch.ImageFetchResult
import coil3.request.Options
import coil3.asImage
import coil3.decode.DataSource
import com.salesforce.android.smi.ui.internal.common.domain.extensions.renderPdfPage

internal class PdfPageFetcher(
    private val page: PdfPageReference,
    private val options: Options
) : Fetcher {

    override suspend fun fetch(): FetchResult? {
        // If the page cannot be rendered, fetch returns null rather than throwing.
        val drawable = options.context.renderPdfPage(page, options.size) ?: return null
        // Marked as sampled because the page is drawn at the requested size, not full resolution.
        return ImageFetchResult(
            image = drawable.asImage(),
            isSampled = true,
            dataSource = DataSource.DISK,
        )
    }

    companion object Factory : Fetcher.Factory<PdfPageReference> {
        override fun create(data: PdfPageReference, options: Options, imageLoader: ImageLoader): Fetcher {
            return PdfPageFetcher(data, options)
        }
    }
}
