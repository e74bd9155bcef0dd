/*
 * Moves files between content URIs, the app's private "smi" folder and shared storage, and hands
 * them to other apps through a FileProvider. The suspend writeToFile overloads copy incoming
 * content on the IO dispatcher into files under filesDir/smi. When no name is given, they name the
 * file with generateFileName. getContentUri turns those files into provider URIs, which shareFile
 * and createFileUri hand out. saveMedia copies a private file into public Pictures or Downloads,
 * through MediaStore on Android Q and later and by a direct file copy below that. Failures are
 * logged and turned into null results, except in the private stream copy, which rethrows to its
 * caller.
 */
package com.salesforce.android.smi.ui.internal.common.domain.extensions

import android.content.ClipData
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.salesforce.android.smi.common.internal.util.FileUtil
import com.salesforce.android.smi.ui.internal.common.domain.BuildUtil
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The provider authority is the app's package name, a dot, then this value, so for package
 * "com.example.app" it is "com.example.app.com.salesforce.android.smi.ui".
 */
internal const val FILE_PROVIDER = "com.salesforce.android.smi.ui"
private val logger: Logger = Logger.getLogger("FileUtilsExt")

/**
 * Goes down to milliseconds, and generateFileName also adds a UUID.
 */
private const val DATE_FORMAT = "yyyy-MM-dd-HH-mm-ss-SSS"
private const val FILE_EXTENSION = "jpg"

internal const val SMI_FILES_DIR = "smi"

/**
 * If getContentUri cannot map the file to a provider URI, it returns null, and only a warning is
 * logged; nothing is shown to the user.
 */
internal fun Context.shareFile(file: File, name: String = file.name) {
    val contentUri = getContentUri(file)
    if (contentUri != null) {
        shareFile(contentUri, name)
    } else {
        logger.log(Level.WARNING, "Failed to share content URI")
    }
}

internal fun Context.shareFile(contentUri: Uri, name: String) {
    try {
        val share = Intent(Intent.ACTION_SEND)
        // The type comes from the provider's resolution of the URI, so the chooser offers apps by
        // the file's MIME type.
        share.type = contentResolver.getType(contentUri)
        // The read grant lets the receiving app open the URI, and the ClipData set below carries
        // that grant with the intent.
        share.flags += Intent.FLAG_GRANT_READ_URI_PERMISSION
        share.flags += Intent.FLAG_ACTIVITY_CLEAR_TOP
        share.clipData = ClipData(name, arrayOf(share.type), ClipData.Item(contentUri))
        share.putExtra(Intent.EXTRA_STREAM, contentUri)
        startActivity(Intent.createChooser(share, name))
    } catch (e: Exception) {
        logger.log(Level.WARNING, "Failed to share file " + e.message)
    }
}

/**
 * Copies the content stream to a specified location, given the name.
 */
@Suppress("TooGenericExceptionCaught")
internal suspend fun Context.writeToFile(
    inputStream: InputStream?,
    fileName: String = "tmp"
): File? =
    withContext(Dispatchers.IO) {
        try {
            // A null stream returns null without creating a file.
            inputStream ?: return@withContext null
            // The file goes into filesDir/smi, and an existing file with the same name is
            // overwritten; with the default "tmp", repeated calls reuse one file.
            File(createDir(), fileName).also {
                // Errors from the inner write are rethrown and caught below, which returns null.
                writeToFile(inputStream, FileOutputStream(it))
            }
        } catch (e: Exception) {
            logger.log(Level.WARNING, "Failed to write file: ${e.message}")
            null
        }
    }

// Copies the whole input into the output stream and closes both.
@Suppress("TooGenericExceptionCaught")
private suspend fun writeToFile(inputStream: InputStream?, fileOutputStream: OutputStream) =
    withContext(Dispatchers.IO) {
        try {
            inputStream ?: return@withContext null
            // The whole input is read into one byte array before it is written, and `use` closes
            // both streams even on failure.
            inputStream.buffered().use {
                fileOutputStream.use { out -> out.write(it.readBytes()) }
            }
            inputStream.close()
        } catch (e: Exception) {
            logger.log(Level.WARNING, "Failed to write file: ${e.message}")
            // Rethrown so that each public caller can decide its own result; both
            // writeToFile(InputStream) and saveMedia turn it into null.
            throw e
        }
    }

internal fun Context.createDir(dir: String = SMI_FILES_DIR): File {
    val smiDir = File(filesDir, dir)
    // mkdir returns false when the folder already exists; that result is ignored, so repeated
    // calls return the same File.
    smiDir.mkdir()
    return smiDir
}

@Suppress("TooGenericExceptionCaught")
internal suspend fun Context.createFileUri(
    fileName: String = generateFileName(),
    ext: String = FILE_EXTENSION
) =
    withContext(Dispatchers.IO) {
        try {
            // With the defaults this is "<generated name>.jpg". No file is created here, only a
            // URI for that path.
            val filename = "$fileName.$ext"
            val mediaFile = File(createDir(), filename)
            getContentUri(mediaFile)
        } catch (e: Exception) {
            logger.log(Level.WARNING, "Failed to create new photo URI: ${e.message}")
            null
        }
    }

internal fun Context.getContentUri(file: File?): Uri? {
    return try {
        file?.let {
            FileProvider.getUriForFile(
                this,
                applicationContext.packageName + "." + FILE_PROVIDER,
                it
            )
        }
    } catch (e: Exception) {
        logger.log(Level.WARNING, "Failed to get content URI: ${e.message}")
        null
    }
}

@Suppress("TooGenericExceptionCaught")
internal suspend fun Context.writeToFile(uri: Uri, fileName: String? = null): File? {
    return withContext(Dispatchers.IO) {
        try {
            val generatedName = String.format(generateFileName(), System.currentTimeMillis())
            val extension: String? =
                MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeTypeOf(uri))
            val inputStream = applicationContext.contentResolver.openInputStream(uri)
            // An explicit fileName wins. Otherwise the generated name gets the extension for the
            // URI's MIME type, so "image/png" gives "<generated>.png". If the type is unknown, no
            // extension is added.
            writeToFile(
                inputStream,
                fileName ?: extension?.let { "$generatedName.$it" } ?: generatedName
            )
        } catch (e: Exception) {
            logger.log(Level.WARNING, "failed to convert uri to file: ${e.message}")
            null
        }
    }
}

internal fun Context.mimeTypeOf(uri: Uri): String? {
    return applicationContext.contentResolver.getType(uri)
}

/**
 * Gives the UUID, a dash, then the local-time timestamp; the UUID keeps names distinct even within
 * one millisecond.
 */
private fun generateFileName(): String {
    val randomUUID = UUID.randomUUID()
    val dateString =
        SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(Date().time)
    return "$randomUUID-$dateString"
}

@Suppress("TooGenericExceptionCaught")
internal suspend fun Context.saveMedia(
    file: File,
): Uri? =
    withContext(Dispatchers.IO) {
        try {
            FileUtil.createDirectory(this@saveMedia)
            val mimeType = FileUtil.getMimeType(file)
            // An unknown MIME type counts as a non-image, so such files go to Downloads.
            val isImage = mimeType?.startsWith("image/") ?: false
            val fileDirectory =
                if (isImage) {
                    Environment.DIRECTORY_PICTURES
                } else {
                    Environment.DIRECTORY_DOWNLOADS
                }

            // RELATIVE_PATH and MediaStore.Downloads exist only from Q, so older versions write
            // straight into the public directory.
            BuildUtil.ifBuildAtLeast(
                Build.VERSION_CODES.Q,
                {
                    contentResolver?.run {
                        val mediaContentUri =
                            if (isImage) {
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            } else {
                                MediaStore.Downloads.EXTERNAL_CONTENT_URI
                            }

                        val valuesToBeSaved =
                            ContentValues().apply {
                                put(MediaStore.MediaColumns.DISPLAY_NAME, file.nameWithoutExtension)
                                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                                put(MediaStore.MediaColumns.RELATIVE_PATH, fileDirectory)
                            }

                        // If insert returns null, nothing is written and null is the result.
                        val savedMediaContentUri = insert(mediaContentUri, valuesToBeSaved)
                        savedMediaContentUri?.let {
                            openOutputStream(it).also { outputStream ->
                                outputStream?.let {
                                    val fileInputStream = FileInputStream(file)
                                    writeToFile(fileInputStream, outputStream)
                                }
                            }
                        }
                        // The inserted entry's URI is returned as the location of the saved copy.
                        savedMediaContentUri
                    }
                },
                {
                    val mediaStoragePublicDirectory =
                        Environment.getExternalStoragePublicDirectory(fileDirectory)
                    // The copy keeps the source file's name, so a file of that name already in the
                    // public folder is overwritten.
                    val targetFile = File(mediaStoragePublicDirectory, file.name)
                    writeToFile(FileInputStream(file), FileOutputStream(targetFile))
                    Uri.fromFile(targetFile)
                }
            )
        } catch (e: Exception) {
            // This also catches copy errors that the private writeToFile rethrows.
            logger.log(Level.WARNING, "Save media failed: ${e.message}")
            null
        }
    }
