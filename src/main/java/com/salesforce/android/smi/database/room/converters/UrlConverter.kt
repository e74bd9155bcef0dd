/*
 * Stores an Android Uri as its string form and parses it back with Uri.parse, and null stays null.
 */
package com.salesforce.android.smi.database.room.converters

import android.net.Uri
import androidx.room.TypeConverter

internal object UrlConverter {
    @JvmStatic
    @TypeConverter
    fun uriToString(uri: Uri?): String? = uri?.toString()

    @JvmStatic
    @TypeConverter
    fun stringToAndroidUri(value: String?): Uri? = value?.let { Uri.parse(it) }
}
