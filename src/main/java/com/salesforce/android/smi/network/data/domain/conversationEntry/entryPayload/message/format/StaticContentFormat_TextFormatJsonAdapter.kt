/*
 * Reads and writes TextFormat as a JSON object with the keys "text" and "citationContent".
 * fromJson collects the fields in any order and then picks a constructor based on a presence mask.
 * When "citationContent" is absent, it uses a reflective constructor, cached in constructorRef, so
 * the class's own default applies. "text" is required and must not be null. "citationContent" may
 * be null.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationContent
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat.TextFormat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class StaticContentFormat_TextFormatJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TextFormat>() {
  @Volatile
  private var constructorRef: Constructor<TextFormat>? = null

  /**
   * selectName returns 0 for "text", 1 for "citationContent", and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "citationContent")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  private val nullableCitationContentAdapter: JsonAdapter<CitationContent?> =
      moshi.adapter(CitationContent::class.java, emptySet(), "citationContent")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("StaticContentFormat.TextFormat").append(')')
  }

  override fun fromJson(reader: JsonReader): TextFormat {
    reader.beginObject()
    var text: String? = null
    var citationContent: CitationContent? = null
    // Only bit 1 is ever cleared here, matching citationContent's place as the second constructor
    // parameter. For example, reading it gives -1 and (1 shl 1).inv() = -3.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for text fails at once instead of falling through to
        // missingProperty.
        0 -> text = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("text", "text", reader)
        1 -> {
          citationContent = nullableCitationContentAdapter.fromJson(reader)
          // Mark citationContent as present so its default value is not used.
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is true only if the "citationContent" key appeared, so an explicit null is kept rather
    // than replaced by the default.
    if (mask0 == (1 shl 1).inv()) {
      return TextFormat(
          text = text ?:
              throw Util.missingProperty("text", "text", reader),
          citationContent = citationContent
      )
    }
    // Some defaulted properties were absent: use the synthetic defaults constructor.
    val localConstructor: Constructor<TextFormat> = this.constructorRef
        ?: TextFormat::class.java.getDeclaredConstructor(String::class.java,
            CitationContent::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // The text check runs as the first argument is evaluated, so a missing "text" throws before
    // the constructor is called. Passing mask0 = -1 makes citationContent use its default.
    return localConstructor.newInstance(
        text ?: throw Util.missingProperty("text", "text", reader),
        citationContent,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: TextFormat?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    // value.text is non-null, so this always writes a string.
    stringAdapter.toJson(writer, value.text)
    writer.name("citationContent")
    nullableCitationContentAdapter.toJson(writer, value.citationContent)
    writer.endObject()
  }
}
