/*
 * Converts RichLinkFormat to and from a JSON object with the keys "image", "linkItem" and "text".
 * While reading, a bit mask records whether "image" appeared. If it did, the plain constructor is
 * called. If not, a reflective constructor that takes the mask is looked up once, cached in
 * constructorRef and reused, so the class applies its own default for image. "linkItem" is
 * required and must not be null; "image" and "text" may be null.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset.ImageAsset.RichLinkImage
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.richLink.LinkItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat.RichLinkFormat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class StaticContentFormat_RichLinkFormatJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RichLinkFormat>() {
  /**
   * The field is volatile so a constructor cached by one thread is visible to the others. If two
   * threads make their first call at the same moment, both may look it up, which only repeats the
   * work.
   */
  @Volatile
  private var constructorRef: Constructor<RichLinkFormat>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("image", "linkItem", "text")

  private val nullableRichLinkImageAdapter: JsonAdapter<RichLinkImage?> =
      moshi.adapter(RichLinkImage::class.java, emptySet(), "image")

  private val linkItemAdapter: JsonAdapter<LinkItem> = moshi.adapter(LinkItem::class.java,
      emptySet(), "linkItem")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "text")

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("StaticContentFormat.RichLinkFormat").append(')')
  }

  override fun fromJson(reader: JsonReader): RichLinkFormat {
    reader.beginObject()
    var image: RichLinkImage? = null
    var linkItem: LinkItem? = null
    var text: String? = null
    // All bits start set (-1), and bit 0 stands for image. For example, reading "image" gives -1
    // and (1 shl 0).inv() = -2.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          image = nullableRichLinkImageAdapter.fromJson(reader)
          // Mark image as present so its default value is not used.
          mask0 = mask0 and (1 shl 0).inv()
        }
        // An explicit JSON null for linkItem throws unexpectedNull. An absent key is caught later
        // by missingProperty.
        1 -> linkItem = linkItemAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("linkItem", "linkItem", reader)
        2 -> text = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This holds only if the "image" key appeared, even with a null value. An explicit null
    // therefore overrides the default.
    if (mask0 == (1 shl 0).inv()) {
      return RichLinkFormat(
          image = image,
          linkItem = linkItem ?:
              throw Util.missingProperty("linkItem", "linkItem", reader),
          text = text
      )
    }
    // Some defaulted properties were absent: use the synthetic defaults constructor.
    val localConstructor: Constructor<RichLinkFormat> = this.constructorRef
        ?: RichLinkFormat::class.java.getDeclaredConstructor(RichLinkImage::class.java,
            LinkItem::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // On this path mask0 is still -1, so the constructor ignores the passed null image and uses
    // the default instead. The final null fills the marker parameter.
    return localConstructor.newInstance(
        image,
        linkItem ?: throw Util.missingProperty("linkItem", "linkItem", reader),
        text,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: RichLinkFormat?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are always written in the order image, linkItem, text, whatever order they had when
    // read.
    writer.name("image")
    nullableRichLinkImageAdapter.toJson(writer, value.image)
    writer.name("linkItem")
    linkItemAdapter.toJson(writer, value.linkItem)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value.text)
    writer.endObject()
  }
}
