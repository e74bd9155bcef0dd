/*
 * Converts the pre-chat error type to text for storage and back. Renaming a constant leaves rows
 * stored under the old name unreadable.
 */
package com.salesforce.android.smi.database.room.converters

import androidx.room.TypeConverter
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType

/**
 * Stored by constant name; an unknown name throws.
 */
internal object PreChatErrorTypeConverter {
    @JvmStatic
    @TypeConverter
    fun statusToString(status: PreChatErrorType): String = status.name

    @JvmStatic
    @TypeConverter
    fun stringToStatus(value: String): PreChatErrorType = PreChatErrorType.valueOf(value)
}
