/*
 * Moshi adapter that converts an AcknowledgeDeliveryPayload to a JSON object and back. Writing
 * emits the four properties in a fixed order, using delegate adapters per value type. Reading
 * matches names against a prebuilt options table in any order and stores each value in a nullable
 * local. It builds the payload only after the object closes. The three constructor properties must
 * be present and non-null, but entryType may be absent.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class EntryPayload_AcknowledgeDeliveryPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntryPayload.AcknowledgeDeliveryPayload>() {
  /**
   * The order matters: selectName returns the position in this list, so 0 is id and 3 is entryType
   * in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "acknowledgedConversationEntryIdentifier", "acknowledgementTimestamp", "entryType")

  /**
   * Serves both id and acknowledgedConversationEntryIdentifier, not only id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "acknowledgementTimestamp")

  private val conversationEntryTypeAdapter: JsonAdapter<ConversationEntryType> =
      moshi.adapter(ConversationEntryType::class.java, emptySet(), "entryType")

  /**
   * A null payload throws instead of writing JSON null; wrap the adapter with nullSafe() to allow
   * one.
   */
  public override fun toJson(writer: JsonWriter, value_: EntryPayload.AcknowledgeDeliveryPayload?) {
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

  public override fun fromJson(reader: JsonReader): EntryPayload.AcknowledgeDeliveryPayload {
    var id: String? = null
    var acknowledgedConversationEntryIdentifier: String? = null
    var acknowledgementTimestamp: Long? = null
    var entryType: ConversationEntryType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit JSON null for any known name throws at once, rather than leaving the local
      // unset.
      when (reader.selectName(options)) {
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
          // Unlisted names are dropped along with their values, so extra fields in the JSON don't
          // break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A property never seen in the object throws missingProperty; for example, an object holding
    // only id and entryType fails on acknowledgedConversationEntryIdentifier.
    return EntryPayload.AcknowledgeDeliveryPayload(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        acknowledgedConversationEntryIdentifier = acknowledgedConversationEntryIdentifier
            ?: throw Util.missingProperty("acknowledgedConversationEntryIdentifier",
                "acknowledgedConversationEntryIdentifier", reader),
        acknowledgementTimestamp = acknowledgementTimestamp
            ?: throw Util.missingProperty("acknowledgementTimestamp", "acknowledgementTimestamp",
                reader)
    ).apply {
      // entryType is assigned after construction, so when the JSON omits it the payload keeps the
      // value the class gives it by itself.
      this.entryType = entryType ?: this.entryType
    }
  }

  public override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("EntryPayload.AcknowledgeDeliveryPayload").append(')')
  }
}
