/*
 * Reads and writes a ChoicesResponseSelectionsFormat as a JSON object with the single key
 * "selectedOptions", whose list is handled by a SelectionsOptionItem list adapter from Moshi.
 * Reading tolerates and skips other keys but requires "selectedOptions" to be present and
 * non-null.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChoicesResponseFormat_ChoicesResponseSelectionsFormatJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChoicesResponseFormat.ChoicesResponseSelectionsFormat>() {
    /**
     * With only one name, selectName yields 0 for "selectedOptions" and -1 for every other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("selectedOptions")

    private val listOfSelectionsOptionItemAdapter:
            JsonAdapter<List<OptionItem.SelectionsOptionItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OptionItem.SelectionsOptionItem::class.java), emptySet(),
            "selectedOptions")

    override fun toJson(
        writer: JsonWriter,
        value_: ChoicesResponseFormat.ChoicesResponseSelectionsFormat?
    ) {
        // Null input throws, so nullable values have to go through nullSafe() before reaching this
        // method.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("selectedOptions")
        listOfSelectionsOptionItemAdapter.toJson(writer, value_.selectedOptions)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ChoicesResponseFormat.ChoicesResponseSelectionsFormat {
        var selectedOptions: List<OptionItem.SelectionsOptionItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // For a repeated key, only the last list read is kept. An empty array is
                    // accepted and yields an empty list; only JSON null is rejected.
                    selectedOptions = listOfSelectionsOptionItemAdapter.fromJson(reader)
                    if (selectedOptions == null) {
                        throw Util.unexpectedNull("selectedOptions", "selectedOptions", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input such as {} or {"other":true}, the loop ends without a value and this check
        // throws.
        if (selectedOptions == null) {
            throw Util.missingProperty("selectedOptions", "selectedOptions", reader)
        }
        return ChoicesResponseFormat.ChoicesResponseSelectionsFormat(
            selectedOptions
        )
    }

    override fun toString(): String {
        // Capacity 75 matches the 21 + 53 + 1 characters appended on the next line.
        val sb = StringBuilder(75)
        sb.append("GeneratedJsonAdapter(").append("ChoicesResponseFormat.ChoicesResponseSelectionsFormat").append(')')
        return sb.toString()
    }
}
