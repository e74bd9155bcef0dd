/*
 * Converts string-to-string maps to and from JSON text so Room can keep them in one column. Both
 * directions share a single Moshi adapter, built once with MoshiAdapterFactory registered.
 */
package com.salesforce.android.smi.database.room.converters

import adapters.MoshiAdapterFactory
import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal object MapConverter {
    private val moshi: Moshi = Moshi.Builder().add(MoshiAdapterFactory()).build()

    /**
     * The parameterized type carries the key and value types, which Map::class.java alone loses at
     * runtime.
     */
    private val mapOfStringsAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java
            )
        )

    @JvmStatic
    @TypeConverter
    fun mapToString(map: Map<String, String>): String {
        return mapOfStringsAdapter.toJson(map)
    }

    @JvmStatic
    @TypeConverter
    fun stringToMap(data: String): Map<String, String> {
        // A JSON null gives an empty map, so callers never get null. Malformed text still throws.
        return mapOfStringsAdapter.fromJson(data) ?: emptyMap()
    }
}
