/*
 * Reads and writes AttachmentsFormat as a JSON object with the keys "text" and "attachments",
 * using child adapters that the Moshi instance supplies when the adapter is built. fromJson reads
 * the names in any order, hands each value to the matching child adapter, and builds the object
 * only after the closing brace. toJson writes both keys in a fixed order. "text" may be null or
 * absent, but "attachments" must be present and not null.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat.AttachmentsFormat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StaticContentFormat_AttachmentsFormatJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AttachmentsFormat>() {
  /**
   * The position of each name sets what selectName returns: 0 is "text" and 1 is "attachments".
   * Any other name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "attachments")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "text")

  private val listOfFileAssetAdapter: JsonAdapter<List<FileAsset>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FileAsset::class.java),
      emptySet(), "attachments")

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("StaticContentFormat.AttachmentsFormat").append(')')
  }

  override fun fromJson(reader: JsonReader): AttachmentsFormat {
    reader.beginObject()
    var text: String? = null
    var attachments: List<FileAsset>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> text = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for attachments fails right away. The error names the field and
        // the reader path.
        1 -> attachments = listOfFileAssetAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("attachments", "attachments", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the "attachments" key never appeared, the local is still null and missingProperty is
    // thrown here. A missing "text" just stays null.
    return AttachmentsFormat(
        text = text,
        attachments = attachments ?:
            throw Util.missingProperty("attachments", "attachments", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AttachmentsFormat?) {
    // A null value is rejected rather than written as JSON null. Wrapping this adapter with
    // nullSafe() is the way to accept nulls.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    nullableStringAdapter.toJson(writer, value.text)
    writer.name("attachments")
    listOfFileAssetAdapter.toJson(writer, value.attachments)
    writer.endObject()
  }
}
