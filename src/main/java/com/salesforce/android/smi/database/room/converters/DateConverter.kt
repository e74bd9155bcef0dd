/*
 * Converts a Date to its epoch-millisecond Long for storage and back, and null stays null both
 * ways.
 */
package com.salesforce.android.smi.database.room.converters

import androidx.room.TypeConverter
import java.util.Date

internal object DateConverter {
    @JvmStatic
    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time

    @JvmStatic
    @TypeConverter
    fun timestampToDate(value: Long?): Date? = value?.let { Date(it) }
}
