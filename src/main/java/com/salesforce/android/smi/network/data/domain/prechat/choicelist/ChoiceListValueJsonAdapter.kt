/*
 * Converts ChoiceListValue, one selectable entry with its position, name, id, default flag and
 * display label, to and from JSON through Moshi's streaming API. Three delegate adapters from the
 * same Moshi instance handle the int, string and boolean fields, and three keys share the string
 * adapter. fromJson accepts keys in any order and ignores unknown ones, but all five are required,
 * so the object is built only after the closing brace, once every value is known. toJson always
 * writes all five keys in a fixed order.
 */
package com.salesforce.android.smi.network.data.domain.prechat.choicelist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChoiceListValueJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChoiceListValue>() {
    /**
     * The position of each name here is the index selectName returns: order is 0 and label is 4,
     * and the when branches in fromJson depend on that mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order", "choiceListValueName", "choiceListValueId", "isDefaultValue", "label")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "order")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "choiceListValueName")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isDefaultValue")

    override fun fromJson(reader: JsonReader): ChoiceListValue {
        var order: Int? = null
        var choiceListValueName: String? = null
        var choiceListValueId: String? = null
        var isDefaultValue: Boolean? = null
        var label: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch throws on an explicit JSON null before it assigns, so a null local
                // after the loop can only mean the key was absent, and that case is reported
                // separately during construction.
                0 -> order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
                1 -> choiceListValueName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("choiceListValueName", "choiceListValueName", reader)
                2 -> choiceListValueId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("choiceListValueId", "choiceListValueId", reader)
                3 -> isDefaultValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDefaultValue", "isDefaultValue", reader)
                4 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked in declaration order, for example
        // {"order":1,"choiceListValueId":"a","label":"A","isDefaultValue":false} passes order and
        // then throws missingProperty for choiceListValueName.
        return ChoiceListValue(
            order = order ?: throw Util.missingProperty("order", "order", reader),
            choiceListValueName = choiceListValueName ?: throw Util.missingProperty("choiceListValueName", "choiceListValueName", reader),
            choiceListValueId = choiceListValueId ?: throw Util.missingProperty("choiceListValueId", "choiceListValueId", reader),
            isDefaultValue = isDefaultValue ?: throw Util.missingProperty("isDefaultValue", "isDefaultValue", reader),
            label = label ?: throw Util.missingProperty("label", "label", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ChoiceListValue?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        // Key order in the output is fixed by these calls and does not depend on the order in
        // which the keys were read.
        intAdapter.toJson(writer, value.order)
        writer.name("choiceListValueName")
        stringAdapter.toJson(writer, value.choiceListValueName)
        writer.name("choiceListValueId")
        stringAdapter.toJson(writer, value.choiceListValueId)
        writer.name("isDefaultValue")
        booleanAdapter.toJson(writer, value.isDefaultValue)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.endObject()
    }

    override fun toString(): String {
        // The number only presizes the builder for the returned text.
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("ChoiceListValue").append(')')
        }
    }
}
