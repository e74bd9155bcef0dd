/*
 * Converts between JSON objects with the keys formTitle and inputValues and
 * FormResponseFormat.InputsFormResponseFormat values, passing each field to a nested Moshi adapter
 * for TitleItem or List<InputValue>. Reading walks the object key by key, skips unknown keys, and
 * builds the result only after the closing brace, so a null or absent field ends in an exception
 * rather than a partial value. Writing always emits both keys, formTitle first.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import com.squareup.moshi.internal.Util

class FormResponseFormat_InputsFormResponseFormatJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FormResponseFormat.InputsFormResponseFormat>() {
    /**
     * Key positions here must match the when branches in fromJson: 0 is formTitle and 1 is
     * inputValues.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("formTitle", "inputValues")

    private val titleItemAdapter: JsonAdapter<TitleItem> = moshi.adapter(TitleItem::class.java,
        emptySet(), "formTitle")

    /**
     * The parameterized type makes Moshi return a list adapter that reads and writes each element
     * as an InputValue.
     */
    private val listOfInputValueAdapter: JsonAdapter<List<InputValue>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, InputValue::class.java),
        emptySet(), "inputValues")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): FormResponseFormat.InputsFormResponseFormat {
        var formTitle: TitleItem? = null
        var inputValues: List<InputValue>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 for any other key; if a key
            // appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    formTitle = titleItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formTitle", "formTitle", reader)
                }
                1 -> {
                    inputValues = listOfInputValueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inputValues", "inputValues", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The presence checks run here, after endObject, so an object holding only formTitle is
        // read to its end and then fails because inputValues is missing.
        return FormResponseFormat.InputsFormResponseFormat(
                formTitle = formTitle ?: throw Util.missingProperty("formTitle", "formTitle", reader),
                inputValues = inputValues ?: throw Util.missingProperty("inputValues", "inputValues", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: FormResponseFormat.InputsFormResponseFormat?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("formTitle")
        titleItemAdapter.toJson(writer, value.formTitle)
        writer.name("inputValues")
        listOfInputValueAdapter.toJson(writer, value.inputValues)
        writer.endObject()
    }

    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("FormResponseFormat.InputsFormResponseFormat").append(')')
    }
}
