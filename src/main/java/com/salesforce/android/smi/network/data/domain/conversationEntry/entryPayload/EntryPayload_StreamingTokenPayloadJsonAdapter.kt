/*
 * Reads and writes EntryPayload.StreamingTokenPayload as a JSON object with the keys id,
 * streamingToken and entryType, each handled by a Moshi adapter for its type. fromJson consumes
 * the whole object, skipping unrecognised keys. It then constructs the payload from id and
 * streamingToken and afterwards assigns entryType, but only if it was read. toJson refuses a null
 * payload and writes all three keys.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingToken
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class EntryPayload_StreamingTokenPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntryPayload.StreamingTokenPayload>() {
    /**
     * This order sets the selectName indices: 0 is id, 1 is streamingToken, 2 is entryType.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "streamingToken", "entryType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val streamingTokenAdapter: JsonAdapter<StreamingToken> =
        moshi.adapter(StreamingToken::class.java, emptySet(), "streamingToken")

    private val conversationEntryTypeAdapter: JsonAdapter<ConversationEntryType> =
        moshi.adapter(ConversationEntryType::class.java, emptySet(), "entryType")

    @Volatile
    private var constructorRef: Constructor<EntryPayload.StreamingTokenPayload>? = null

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("EntryPayload.StreamingTokenPayload").append(')')
    }

    override fun fromJson(reader: JsonReader): EntryPayload.StreamingTokenPayload {
        var id: String? = null
        var streamingToken: StreamingToken? = null
        var entryType: ConversationEntryType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the key matched nothing in options. That branch must consume both the name
            // and its value so the reader stays aligned on the next key.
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
                    // The nested token value is parsed entirely by streamingTokenAdapter, which
                    // leaves the reader positioned at the next key.
                    streamingToken = streamingTokenAdapter.fromJson(reader)
                    if (streamingToken == null) {
                        throw Util.unexpectedNull(
                            "streamingToken", "streamingToken", reader
                        )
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
        // A missing id or streamingToken throws only here, after endObject. Arguments are
        // evaluated in order, so an object lacking both reports id first.
        return EntryPayload.StreamingTokenPayload(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            streamingToken = streamingToken ?: throw Util.missingProperty(
                "streamingToken", "streamingToken", reader
            )
        ).apply {
            // Keeps the constructor's entryType when the key was absent from the JSON.
            this.entryType = entryType ?: this.entryType
        }
    }

    override fun toJson(writer: JsonWriter, value_: EntryPayload.StreamingTokenPayload?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Keys are written in the same order as options, so reading this output back with fromJson
        // restores id, streamingToken and entryType.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("streamingToken")
        streamingTokenAdapter.toJson(writer, value_.streamingToken)
        writer.name("entryType")
        conversationEntryTypeAdapter.toJson(writer, value_.entryType)
        writer.endObject()
    }
}
