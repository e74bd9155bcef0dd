/*
 * Converts ChoiceListValueDependency objects, a pair of parent and child value ids, to and from
 * JSON through Moshi's streaming reader and writer. Both fields are strings, so one string adapter
 * from Moshi serves both keys. fromJson collects the two values in any order and skips unknown
 * keys, then checks that both are present once the object is closed; toJson writes the parent
 * before the child.
 */
package com.salesforce.android.smi.network.data.domain.prechat.choicelist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChoiceListValueDependencyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChoiceListValueDependency>() {
    private val options: JsonReader.Options = JsonReader.Options.of("parentChoiceListValueId", "childChoiceListValueId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "parentChoiceListValueId")

    override fun fromJson(reader: JsonReader): ChoiceListValueDependency {
        var parentChoiceListValueId: String? = null
        var childChoiceListValueId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // selectName returns the key's index in options, so 0 is the parent id and 1 is
                // the child id; a JSON null on either key throws here instead of being treated as
                // absent.
                0 -> parentChoiceListValueId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parentChoiceListValueId", "parentChoiceListValueId", reader)
                1 -> childChoiceListValueId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("childChoiceListValueId", "childChoiceListValueId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both ids are required: if either key never appeared, missingProperty builds the
        // exception using the reader's current location.
        return ChoiceListValueDependency(
            parentChoiceListValueId = parentChoiceListValueId ?: throw Util.missingProperty("parentChoiceListValueId", "parentChoiceListValueId", reader),
            childChoiceListValueId = childChoiceListValueId ?: throw Util.missingProperty("childChoiceListValueId", "childChoiceListValueId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ChoiceListValueDependency?) {
        if (value == null) {
            // This adapter refuses null values, so nullable values need a wrapping nullSafe
            // adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("parentChoiceListValueId")
        stringAdapter.toJson(writer, value.parentChoiceListValueId)
        writer.name("childChoiceListValueId")
        stringAdapter.toJson(writer, value.childChoiceListValueId)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(47) {
            append("GeneratedJsonAdapter(").append("ChoiceListValueDependency").append(')')
        }
    }
}
