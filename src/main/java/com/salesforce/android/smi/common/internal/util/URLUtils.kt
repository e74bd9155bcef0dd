package com.salesforce.android.smi.common.internal.util

import android.net.Uri

object URLUtils {
    /**
     * This string as a [Uri], or null when it is blank or has no scheme.
     */
    val String.toUriOrNull: Uri?
        get() = takeIf { it.isNotBlank() }?.let { Uri.parse(it) }?.takeIf { it.scheme != null }
}
