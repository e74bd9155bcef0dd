/*
 * Converts ChoiceList objects to and from JSON objects with the keys choiceListId and
 * choiceListValues through Moshi's streaming reader and writer. fromJson matches each key against
 * a prebuilt options table and hands the value to a string adapter or a list adapter taken from
 * the same Moshi instance. It builds the object only after the closing brace, once it knows which
 * keys appeared; toJson writes both keys in a fixed order.
 */
package com.salesforce.android.smi.network.data.domain.prechat.choicelist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChoiceListJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChoiceList>() {
    /**
     * The position of each name here is the index selectName returns, and the when branches in
     * fromJson match on it, so reordering the names without changing those branches would send
     * values to the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("choiceListId", "choiceListValues")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "choiceListId")

    private val listOfChoiceListValueAdapter: JsonAdapter<List<ChoiceListValue>> = moshi.adapter(Types.newParameterizedType(List::class.java, ChoiceListValue::class.java), emptySet(), "choiceListValues")

    override fun fromJson(reader: JsonReader): ChoiceList {
        var choiceListId: String? = null
        var choiceListValues: List<ChoiceListValue>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> choiceListId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("choiceListId", "choiceListId", reader)
                1 -> choiceListValues = listOfChoiceListValueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("choiceListValues", "choiceListValues", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing choiceListId fails the parse, while a missing choiceListValues falls back to
        // an empty list, like the constructor default; an explicit JSON null on either key has
        // already thrown in the branches above.
        return ChoiceList(choiceListId ?: throw Util.missingProperty("choiceListId", "choiceListId", reader), choiceListValues ?: emptyList())
    }

    override fun toJson(writer: JsonWriter, value: ChoiceList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("choiceListId")
        stringAdapter.toJson(writer, value.choiceListId)
        writer.name("choiceListValues")
        listOfChoiceListValueAdapter.toJson(writer, value.choiceListValues)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("ChoiceList").append(')')
        }
    }
}
