/*
 * Maps ProgressIndicatorFormat.Text to and from a JSON object with a single string key, text.
 * Reading tolerates extra keys but requires text to be present and non-null. Writing produces
 * exactly {"text": ...} and refuses a null value.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import com.squareup.moshi.internal.Util

class ProgressIndicatorFormat_TextJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProgressIndicatorFormat.Text>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "text")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ProgressIndicatorFormat.Text {
        var text: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For {"text":"Typing","x":1}, text is read at index 0, x gets -1 and is skipped, and
            // the result is Text("Typing").
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws at once, before the object is finished, and names
                    // text as the field at fault.
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProgressIndicatorFormat.Text(
                text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ProgressIndicatorFormat.Text?) {
        // A null value is refused; callers that need null written must use nullSafe(), which
        // handles null before this adapter is called.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ProgressIndicatorFormat.Text").append(')')
    }
}
