/*
 * Reads and writes EntryPayload.RoutingWorkResultPayload as a JSON object with the keys id,
 * workType and entryType. fromJson accepts keys in any order, skips unknown ones and builds the
 * payload from id and workType once the object is closed. Because entryType is not a constructor
 * argument, it is assigned to the new object afterwards, and only when it was present. toJson
 * writes the three keys back in the same fixed order.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingWorkType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class EntryPayload_RoutingWorkResultPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntryPayload.RoutingWorkResultPayload>() {
    /**
     * This order sets the selectName indices: 0 is id, 1 is workType, 2 is entryType.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "workType", "entryType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val routingWorkTypeAdapter: JsonAdapter<RoutingWorkType> =
        moshi.adapter(RoutingWorkType::class.java, emptySet(), "workType")

    private val conversationEntryTypeAdapter: JsonAdapter<ConversationEntryType> =
        moshi.adapter(ConversationEntryType::class.java, emptySet(), "entryType")

    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("EntryPayload.RoutingWorkResultPayload").append(')')
    }

    override fun fromJson(reader: JsonReader): EntryPayload.RoutingWorkResultPayload {
        var id: String? = null
        var workType: RoutingWorkType? = null
        var entryType: ConversationEntryType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each known key must carry a non-null value; a JSON null throws immediately, before
            // the remaining keys are read.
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
                    workType = routingWorkTypeAdapter.fromJson(reader)
                    if (workType == null) {
                        throw Util.unexpectedNull("workType", "workType", reader)
                    }
                }

                2 -> {
                    entryType = conversationEntryTypeAdapter.fromJson(reader)
                    if (entryType == null) {
                        throw Util.unexpectedNull("entryType", "entryType", reader)
                    }
                }
            }
        }
        reader.endObject()
        // id and workType are required here; for example, an object holding only id and entryType
        // throws a missing-property error for workType.
        return EntryPayload.RoutingWorkResultPayload(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            workType = workType ?: throw Util.missingProperty("workType", "workType", reader)
        ).apply {
            // Without an entryType key, the value the constructor gave entryType stays in place.
            this.entryType = entryType ?: this.entryType
        }
    }

    override fun toJson(writer: JsonWriter, value_: EntryPayload.RoutingWorkResultPayload?) {
        // A null payload is refused instead of being written as JSON null; nullSafe is what
        // handles nullable values.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("workType")
        routingWorkTypeAdapter.toJson(writer, value_.workType)
        writer.name("entryType")
        conversationEntryTypeAdapter.toJson(writer, value_.entryType)
        writer.endObject()
    }
}
