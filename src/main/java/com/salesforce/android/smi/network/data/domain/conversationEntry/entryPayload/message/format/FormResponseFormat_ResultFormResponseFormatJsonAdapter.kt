/*
 * Reads and writes FormResponseFormat.ResultFormResponseFormat as a JSON object with one key,
 * result, whose value goes through a Moshi FormResult adapter. fromJson ignores other keys and
 * throws if result is null or absent. toJson rejects a null value unless the adapter is wrapped
 * with nullSafe.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import com.squareup.moshi.internal.Util

class FormResponseFormat_ResultFormResponseFormatJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FormResponseFormat.ResultFormResponseFormat>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val formResultAdapter: JsonAdapter<FormResult> = moshi.adapter(FormResult::class.java,
        emptySet(), "result")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): FormResponseFormat.ResultFormResponseFormat {
        var result: FormResult? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is result; -1 means the key is not in options, so both its name and its
            // value are skipped and the reader stops on the next key.
            when (reader.selectName(options)) {
                0 -> {
                    result = formResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} reaches this point with result still null and fails with a
        // missing-property error.
        return FormResponseFormat.ResultFormResponseFormat(
                result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: FormResponseFormat.ResultFormResponseFormat?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        formResultAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    /**
     * The capacity of 65 is only the builder's starting size; the string still grows if it needs
     * more room.
     */
    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("FormResponseFormat.ResultFormResponseFormat").append(')')
    }
}
