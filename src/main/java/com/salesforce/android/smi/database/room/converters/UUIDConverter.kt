/*
 * Stores a UUID as its canonical text and parses it back. Null stays null, and malformed text
 * throws IllegalArgumentException.
 */
package com.salesforce.android.smi.database.room.converters

import androidx.room.TypeConverter
import java.util.UUID

internal object UUIDConverter {
    @JvmStatic
    @TypeConverter
    fun uuidToString(uuid: UUID?): String? = uuid?.toString()

    @JvmStatic
    @TypeConverter
    fun stringToUUID(value: String?): UUID? = value?.let { UUID.fromString(it) }
}
