package com.salesforce.android.smi.ui.internal.common.domain.extensions

import coil3.size.Dimension
import coil3.size.Size

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor

import com.salesforce.android.smi.ui.internal.common.domain.imageLoader.pdf.PdfPageReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import java.io.File
import java.util.logging.Level
import java.util.logging.Logger

import kotlin.math.min
import kotlin.math.pow

/**
 * Decimal megabytes: 1 MB here is 1,000,000 bytes, not 1,048,576.
 */
private val MB_TO_BYTES = 10.0.pow(6.0)
/**
 * ARGB_8888 takes 4 bytes per pixel, so a 1080x1920 bitmap is 8,294,400 bytes, about 8.29 MB.
 */
private val bitmapConfig = Bitmap.Config.ARGB_8888

private val logger = Logger.getLogger("PdfRendererExt")

fun Uri.asPdfPageReference(pageNumber: Int): PdfPageReference {
    return PdfPageReference(
        uri = this,
        pageNumber = pageNumber,
    )
}

/**
 * Returns null when no content Uri is obtained for the file.
 */
fun Context.asPdfPageReference(file: File, pageNumber: Int): PdfPageReference? {
    return getContentUri(file)?.let { uri ->
        PdfPageReference(
            uri = uri,
            pageNumber = pageNumber,
        )
    }
}

/**
 * Renders the PDF page for the given PdfPageReference with the desired size.
 *
 * @param pdfPageReference PdfPageReference of the page to be rendered.
 * @param requestedSize Desired size for the rendered PDF page.
 *
 * @return BitmapDrawable of the rendered PDF page, or null if the PDF file or page cannot be opened.
 */
suspend fun Context.renderPdfPage(
    pdfPageReference: PdfPageReference,
    requestedSize: Size
): Drawable? = withContext(Dispatchers.IO) {
    // Null is returned when the Uri cannot be opened or the page index is not valid.
    val renderer = openPdfRenderer(pdfPageReference.uri) ?: return@withContext null
    try {
        val page = renderer.safeOpenPage(pdfPageReference.pageNumber) ?: return@withContext null
        renderPdfPage(page, requestedSize)
    } finally {
        renderer.safeClose()
    }
}

/**
 * Renders the page scaled to the desired size and closes it.
 *
 * @param page Page to be rendered.
 * @param requestedSize Desired size for the rendered PDF page.
 * @param maxFileSize Largest allowed bitmap size in MB; larger bitmaps yield null.
 */
private suspend fun Context.renderPdfPage(
    page: PdfRenderer.Page,
    requestedSize: Size,
    maxFileSize: Int = 30
): BitmapDrawable? = withContext(Dispatchers.IO) {
    try {
        val scaledSize = toScaledSize(requestedSize, page)
        // Any side that is not Dimension.Pixels becomes 0, and a zero size makes createBitmap throw, which
        // the catch turns into null.
        val bitmap = Bitmap.createBitmap(
            (scaledSize.width as? Dimension.Pixels)?.px ?: 0,
            (scaledSize.height as? Dimension.Pixels)?.px ?: 0,
            bitmapConfig
        )

        runBlocking {
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        }

        val fileSize = bitmap.allocationByteCount / MB_TO_BYTES
        logger.log(Level.INFO, "Bitmap fileSize: $fileSize MB")
        logger.log(Level.INFO, "Bitmap resolution: ${bitmap.width}x${bitmap.height}")

        // The exception goes to the catch below, so an oversized bitmap also yields null with a
        // warning logged.
        if (fileSize > maxFileSize) {
            throw Exception("Generated bitmap too large: $fileSize MB")
        } else {
            BitmapDrawable(resources, bitmap)
        }
    } catch (e: Exception) {
        logger.log(Level.WARNING, e.message)
        null
    } finally {
        // The page is closed in this block, so it is released even when the bitmap is
        // rejected or rendering throws.
        page.safeClose()
        logger.log(Level.INFO, "Closed page: ${page.index}")
    }
}



private fun File.openPdfRenderer(): PdfRenderer? {
    return try {
        val fileDescriptor = ParcelFileDescriptor.open(
            this,
            ParcelFileDescriptor.MODE_READ_ONLY
        )
        PdfRenderer(fileDescriptor)
    } catch (e: Exception) {
        null
    }
}

private fun Context.openPdfRenderer(uri: Uri): PdfRenderer? {
    var fileDescriptor: ParcelFileDescriptor? = null
    return try {
        // openFileDescriptor may return null, and a non-PDF file makes PdfRenderer throw; both
        // give null.
        fileDescriptor = contentResolver.openFileDescriptor(uri, "r")
        fileDescriptor?.let { PdfRenderer(it) }
    } catch (e: Exception) {
        try {
            fileDescriptor?.close()
        } catch (closeException: Exception) {
            logger.log(Level.WARNING, "Failed to close file descriptor: ${closeException.message}")
        }
        null
    }
}

/**
 * An index outside the page range throws in openPage and yields null here.
 */
private fun PdfRenderer.safeOpenPage(index: Int): PdfRenderer.Page? {
    return try {
        logger.log(Level.INFO, "Opened page: $index")
        openPage(index)
    } catch (e: Exception) {
        logger.log(Level.WARNING, "Failed to open page: ${e.message}")
        null
    }
}

private fun PdfRenderer.Page.safeClose() {
    try {
        close()
    } catch (e: Exception) {
        logger.log(Level.WARNING, "Failed to close Page: ${e.message}")
    }
}

private fun PdfRenderer.safeClose() {
    try {
        close()
    } catch (e: Exception) {
        logger.log(Level.WARNING, "Failed to close PdfRenderer: ${e.message}")
    }
}

fun Context.toScaledSize(
    requestedSize: Size,
    page: PdfRenderer.Page
): Size {

    val height = requestedSize.height
    val width = requestedSize.width

    return if ((height is Dimension.Pixels) && (width is Dimension.Pixels)) {

        // If both height and width are constrained, calculate "fit" scale size.
        val scale = min(
            width.px.toFloat() / page.width,
            height.px.toFloat() / page.height
        )

        Size(
            (page.width * scale).toInt(),
            (page.height * scale).toInt()
        )

    } else if (height is Dimension.Pixels) {

        // If only the height is constrained, calculate the width to retain aspect ratio.
        val scale = height.px.toFloat() / page.height

        Size(
            (page.width * scale).toInt(),
            height.px
        )

    } else if (width is Dimension.Pixels) {

        // If only the width is constrained, calculate the height to retain aspect ratio.
        val scale = width.px.toFloat() / page.width

        Size(
            width.px,
            (page.height * scale).toInt()
        )

    } else {

        // If neither width or height are constrained, calculate the scale based on the screen height.
        val screenHeight = resources.displayMetrics.heightPixels
        // Example: a 2000 px screen and an 800 pt page give scale 2.5.
        val scale = screenHeight.toFloat() / page.height

        return Size(
            (page.width * scale).toInt(),
            screenHeight
        )

    }

}

/**
 * Get the number of pages in the PDF file.
 *
 * @return Number of pages in the PDF file or null if the file cannot be opened.
 */
val File.pdfPageCount: Int?
    get() {
        val renderer = openPdfRenderer() ?: return null
        val pageCount = renderer.pageCount
        // The renderer is closed once the count is read, so no descriptor is kept by this getter.
        renderer.safeClose()
        return pageCount
    }
