/*
 * Reads and writes EntryPayload.ProgressIndicatorPayload as a JSON object with the two keys id and
 * progressIndicator, passing each value to an adapter obtained from the supplied Moshi. fromJson
 * collects both values while scanning the object, with keys in any order, and builds the payload
 * only after the closing brace. So an absent key fails with a missing-property error, while an
 * explicit JSON null fails at once. toJson writes both keys in a fixed order.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.progressIndicators.ProgressIndicator
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class EntryPayload_ProgressIndicatorPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntryPayload.ProgressIndicatorPayload>() {
    /**
     * The order of keys here sets the indices that selectName returns in fromJson: 0 is id and 1
     * is progressIndicator.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "progressIndicator")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val progressIndicatorAdapter: JsonAdapter<ProgressIndicator> =
        moshi.adapter(ProgressIndicator::class.java, emptySet(), "progressIndicator")

    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("EntryPayload.ProgressIndicatorPayload").append(')')
    }

    override fun fromJson(reader: JsonReader): EntryPayload.ProgressIndicatorPayload {
        var id: String? = null
        var progressIndicator: ProgressIndicator? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice in the object, the later value overwrites the earlier one,
            // because each branch simply reassigns the local variable.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    progressIndicator = progressIndicatorAdapter.fromJson(reader)
                    if (progressIndicator == null) {
                        throw Util.unexpectedNull(
                            "progressIndicator", "progressIndicator", reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // This is reached only after the whole object has been consumed, so a key that never
        // appeared throws here; for example {"id":"a"} fails on progressIndicator.
        return EntryPayload.ProgressIndicatorPayload(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            progressIndicator = progressIndicator ?: throw Util.missingProperty(
                "progressIndicator", "progressIndicator", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: EntryPayload.ProgressIndicatorPayload?) {
        // A null payload is refused instead of being written as JSON null; wrapping this adapter
        // with nullSafe is what handles null values.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("progressIndicator")
        progressIndicatorAdapter.toJson(writer, value_.progressIndicator)
        writer.endObject()
    }
}
