/*
 * Maps a FormFormat.InputsFormat to and from a JSON object with "formTitle", "message" and
 * "sections". formTitle and message are the same DefaultTitleItem type, so one title adapter
 * serves both, and a List<InputSection> adapter handles sections. Writing emits all three keys in
 * a fixed order. Reading takes keys in any order, skips unknown ones, and builds the result only
 * when all three are present and non-null.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FormFormat_InputsFormatJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FormFormat.InputsFormat>() {
    /**
     * The indices 0, 1 and 2 that the when in fromJson switches on follow this order: formTitle,
     * message, sections.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("formTitle", "message",
        "sections")

    /**
     * This one adapter is used for both title-typed properties, in toJson and in fromJson.
     */
    private val defaultTitleItemAdapter: JsonAdapter<TitleItem.DefaultTitleItem> =
        moshi.adapter(TitleItem.DefaultTitleItem::class.java, emptySet(), "formTitle")

    private val listOfInputSectionAdapter: JsonAdapter<List<InputSection>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, InputSection::class.java), emptySet(), "sections")

    override fun toJson(writer: JsonWriter, value_: FormFormat.InputsFormat?) {
        // There is no null output path here; write nullable values through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("formTitle")
        defaultTitleItemAdapter.toJson(writer, value_.formTitle)
        writer.name("message")
        defaultTitleItemAdapter.toJson(writer, value_.message)
        writer.name("sections")
        listOfInputSectionAdapter.toJson(writer, value_.sections)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): FormFormat.InputsFormat {
        var formTitle: TitleItem.DefaultTitleItem? = null
        var message: TitleItem.DefaultTitleItem? = null
        var sections: List<InputSection>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key replaces the value stored earlier, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    formTitle = defaultTitleItemAdapter.fromJson(reader)
                    if (formTitle == null) {
                        throw Util.unexpectedNull("formTitle", "formTitle", reader)
                    }
                }
                1 -> {
                    message = defaultTitleItemAdapter.fromJson(reader)
                    // JSON null for message is an error, even though an omitted message is caught
                    // only later by the missing-property checks.
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                }
                2 -> {
                    sections = listOfInputSectionAdapter.fromJson(reader)
                    if (sections == null) {
                        throw Util.unexpectedNull("sections", "sections", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The three checks below run in declaration order, so an object missing both message and
        // sections reports message first.
        reader.endObject()
        if (formTitle == null) {
            throw Util.missingProperty("formTitle", "formTitle", reader)
        }
        if (message == null) {
            throw Util.missingProperty("message", "message", reader)
        }
        if (sections == null) {
            throw Util.missingProperty("sections", "sections", reader)
        }
        return FormFormat.InputsFormat(
            formTitle,
            message,
            sections
        )
    }

    override fun toString(): String {
        // Capacity 45 leaves room for the 44 characters built here: 21 for the prefix, 22 for the
        // type name and 1 for the closing parenthesis.
        val sb = StringBuilder(45)
        sb.append("GeneratedJsonAdapter(").append("FormFormat.InputsFormat").append(')')
        return sb.toString()
    }
}
