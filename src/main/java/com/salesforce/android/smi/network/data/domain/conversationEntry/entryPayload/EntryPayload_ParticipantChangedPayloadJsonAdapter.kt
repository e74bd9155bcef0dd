/*
 * Moshi adapter for ParticipantChangedPayload, a JSON object with an id, a list of
 * participant-change entries and entryType. Writing emits these three properties in order,
 * delegating the list to an adapter built for List<ParticipantChangedEntry>. Reading takes them in
 * any order, skips unknown names and rejects explicit nulls. id and entries are required, while
 * entryType is optional and is set after construction.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.entries.ParticipantChangedEntry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class EntryPayload_ParticipantChangedPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntryPayload.ParticipantChangedPayload>() {
  /**
   * Indexes 0, 1 and 2 returned by selectName map to id, entries and entryType.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "entries", "entryType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Types.newParameterizedType describes List<ParticipantChangedEntry>, so each array element is
   * converted by the adapter Moshi supplies for that element type.
   */
  private val listOfParticipantChangedEntryAdapter:
      JsonAdapter<List<ParticipantChangedEntry>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ParticipantChangedEntry::class.java),
      emptySet(), "entries")

  private val conversationEntryTypeAdapter: JsonAdapter<ConversationEntryType> =
      moshi.adapter(ConversationEntryType::class.java, emptySet(), "entryType")

  public override fun toJson(writer: JsonWriter,
      value_: EntryPayload.ParticipantChangedPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("entries")
    listOfParticipantChangedEntryAdapter.toJson(writer, value_.entries)
    writer.name("entryType")
    conversationEntryTypeAdapter.toJson(writer, value_.entryType)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): EntryPayload.ParticipantChangedPayload {
    var id: String? = null
    var entries: List<ParticipantChangedEntry>? = null
    var entryType: ConversationEntryType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)
        // An empty JSON array yields an empty list and passes; only null or an absent name fails.
        1 -> entries = listOfParticipantChangedEntryAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("entries", "entries", reader)
        2 -> entryType = conversationEntryTypeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("entryType", "entryType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Entries are stored exactly as parsed, with no role filtering.
    return EntryPayload.ParticipantChangedPayload(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        entries = entries ?: throw Util.missingProperty("entries", "entries", reader)
    ).apply {
      // When entryType was absent, the payload keeps the class's own value rather than null.
      this.entryType = entryType ?: this.entryType
    }
  }

  /**
   * The capacity 60 matches the exact length: 21 characters of prefix, 38 of type name and the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("EntryPayload.ParticipantChangedPayload").append(')')
  }
}
