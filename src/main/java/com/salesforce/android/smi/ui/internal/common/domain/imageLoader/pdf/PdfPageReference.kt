package com.salesforce.android.smi.ui.internal.common.domain.imageLoader.pdf

import android.net.Uri

/** Page [pageNumber] (from 0) of the PDF at [uri], as data for the image loader. */
data class PdfPageReference(val uri: Uri, val pageNumber: Int)
