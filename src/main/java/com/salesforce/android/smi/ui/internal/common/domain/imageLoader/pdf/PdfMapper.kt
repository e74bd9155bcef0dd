/*
 * Lets Coil load PDFs as images by turning a Uri whose resolved MIME type is PDF into a page
 * reference, which PdfPageFetcher renders; any other Uri passes through unchanged.
 */
package com.salesforce.android.smi.ui.internal.common.domain.imageLoader.pdf

import android.net.Uri
import coil3.map.Mapper
import coil3.request.Options
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.ui.internal.common.domain.extensions.asPdfPageReference
import com.salesforce.android.smi.ui.internal.common.domain.extensions.mimeTypeOf

/**
 * Maps [Uri]s to [PdfPageReference]s if they point to a PDF file.
 */
internal object PdfMapper : Mapper<Uri, Any> {
    override fun map(data: Uri, options: Options): Any {
        return if (options.context.mimeTypeOf(data) == FileAsset.PdfAsset.PdfMimeType.PDF.value) {
            // Page index 0, so a PDF is shown as its first page.
            data.asPdfPageReference(0)
        } else {
            // A non-PDF Uri is returned as is, for Coil's other mappers and fetchers.
            data
        }
    }
}
