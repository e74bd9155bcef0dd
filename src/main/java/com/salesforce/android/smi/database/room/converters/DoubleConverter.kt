/*
 * Stores a Double as its decimal text and parses it back, and null stays null both ways.
 */
package com.salesforce.android.smi.database.room.converters

import androidx.room.TypeConverter

internal object DoubleConverter {
    @JvmStatic
    @TypeConverter
    fun doubleToString(value: Double?): String? = value?.toString()

    @JvmStatic
    @TypeConverter
    fun stringToDouble(value: String?): Double? = value?.toDouble()
}
