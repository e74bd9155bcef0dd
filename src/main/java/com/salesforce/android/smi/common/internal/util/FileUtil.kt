package com.salesforce.android.smi.common.internal.util

import android.content.Context
import android.webkit.MimeTypeMap
import java.io.File

object FileUtil {
    private const val FILES_DIRECTORY = "smi"
    private const val PDF_MIME_TYPE = "application/pdf"
    private const val IMAGE_MIME_TYPE_PREFIX = "image/"

    /**
     * Creates (if needed) and returns the SDK's directory in the app's files directory.
     */
    fun createDirectory(context: Context): File =
        File(context.filesDir, FILES_DIRECTORY).apply { mkdirs() }

    /**
     * The MIME type of [file] taken from its extension, null when the extension is unknown.
     */
    fun getMimeType(file: File): String? =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())

    /** Where the copies of attachments on this device are kept; set when the SDK's storage is created. */
    @Volatile
    internal var attachmentsDirectory: File? = null

    /** The copy on this device of the attachment [id] (it may not have been made yet). */
    internal fun attachmentFile(id: String, mimeType: String): File? = attachmentsDirectory?.let { directory ->
        File(directory, listOfNotNull(id, MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)).joinToString("."))
    }

    fun isPdf(mimeType: String?): Boolean = mimeType == PDF_MIME_TYPE

    fun isImage(mimeType: String?): Boolean = mimeType?.startsWith(IMAGE_MIME_TYPE_PREFIX) == true
}
