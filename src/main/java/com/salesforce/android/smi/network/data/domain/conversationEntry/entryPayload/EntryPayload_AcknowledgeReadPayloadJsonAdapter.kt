/*
 * Moshi adapter for AcknowledgeReadPayload, which has the same four JSON properties as the
 * delivery acknowledgement. toJson writes id, the acknowledged entry identifier, the timestamp and
 * entryType in that order. fromJson accepts them in any order, skips unknown names and rejects
 * explicit nulls. It then constructs the payload from the three required values and applies
 * entryType only if it was read.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class EntryPayload_AcknowledgeReadPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntryPayload.AcknowledgeReadPayload>() {
  /**
   * selectName returns an index into this list, or -1 for a name not listed, which drives the when
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "acknowledgedConversationEntryIdentifier", "acknowledgementTimestamp", "entryType")

  /**
   * One string adapter handles both string properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "acknowledgementTimestamp")

  private val conversationEntryTypeAdapter: JsonAdapter<ConversationEntryType> =
      moshi.adapter(ConversationEntryType::class.java, emptySet(), "entryType")

  /**
   * Passing null throws a NullPointerException; callers needing nullable output use nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: EntryPayload.AcknowledgeReadPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("acknowledgedConversationEntryIdentifier")
    stringAdapter.toJson(writer, value_.acknowledgedConversationEntryIdentifier)
    writer.name("acknowledgementTimestamp")
    longAdapter.toJson(writer, value_.acknowledgementTimestamp)
    writer.name("entryType")
    conversationEntryTypeAdapter.toJson(writer, value_.entryType)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): EntryPayload.AcknowledgeReadPayload {
    var id: String? = null
    var acknowledgedConversationEntryIdentifier: String? = null
    var acknowledgementTimestamp: Long? = null
    var entryType: ConversationEntryType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each branch throws unexpectedNull when the JSON value is null, so a local stays null
        // only if its name never appeared.
        0 -> id = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> acknowledgedConversationEntryIdentifier = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("acknowledgedConversationEntryIdentifier",
                "acknowledgedConversationEntryIdentifier", reader)
        2 -> acknowledgementTimestamp = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("acknowledgementTimestamp", "acknowledgementTimestamp",
                reader)
        3 -> entryType = conversationEntryTypeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("entryType", "entryType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped to keep the reader positioned at the next
          // name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required properties are reported only here, after the whole object has been
    // consumed.
    return EntryPayload.AcknowledgeReadPayload(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        acknowledgedConversationEntryIdentifier = acknowledgedConversationEntryIdentifier
            ?: throw Util.missingProperty("acknowledgedConversationEntryIdentifier",
                "acknowledgedConversationEntryIdentifier", reader),
        acknowledgementTimestamp = acknowledgementTimestamp
            ?: throw Util.missingProperty("acknowledgementTimestamp", "acknowledgementTimestamp",
                reader)
    ).apply {
      // Falling back to this.entryType leaves the class's own value in place when the JSON had no
      // entryType.
      this.entryType = entryType ?: this.entryType
    }
  }

  /**
   * The capacity 57 equals the built text's length: 21 for the prefix, 35 for the type name and 1
   * for the parenthesis.
   */
  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("EntryPayload.AcknowledgeReadPayload").append(')')
  }
}
