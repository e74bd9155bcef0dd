/*
 * Serializes Message.FormMessage to a JSON object and parses it back, with the content property
 * held under the "form" key. Parsing fills nullable locals and clears one mask bit for each
 * optional argument found. It then builds the object through the primary constructor when nothing
 * needs a default, or otherwise through a defaults constructor fetched by reflection and cached in
 * constructorRef. isNewMessagingSession is handled apart from construction, as a mutable property.
 * Writing emits all seven keys in a fixed order.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class Message_FormMessageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Message.FormMessage>() {
  /**
   * selectName matches against this prebuilt list, and the matched name's position selects the
   * branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "inReplyToMessageId",
      "form", "channelAddressIdentifier", "routingAttributes", "language",
      "isNewMessagingSession")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "inReplyToMessageId")

  /**
   * Nested form content is delegated to whichever adapter Moshi resolves for FormFormat.
   */
  private val formFormatAdapter: JsonAdapter<FormFormat> = moshi.adapter(FormFormat::class.java,
      emptySet(), "content")

  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      Any::class.java), emptySet(), "routingAttributes")

  /**
   * Boxed Boolean, so the adapter can both read and write null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isNewMessagingSession")

  @Volatile
  private var constructorRef: Constructor<Message.FormMessage>? = null

  /**
   * id and form are required: a null value fails as soon as it is read, and a missing key fails
   * after the object closes. Each other field may be absent or null.
   */
  override fun fromJson(reader: JsonReader): Message.FormMessage {
    var result: Message.FormMessage? = null
    // The mask is laid out by constructor position: id 0, inReplyToMessageId 1, content 2, the
    // Message parameter 3, channelAddressIdentifier 4, routingAttributes 5, language 6.
    var mask0 = -1
    var id: String? = null
    var inReplyToMessageId: String? = null
    var content: FormFormat? = null
    var channelAddressIdentifier: String? = null
    var routingAttributes: Map<String, Any?>? = null
    var language: String? = null
    var isNewMessagingSession: Boolean? = null
    // Without this flag, an absent key and a JSON null would look the same, since both leave
    // isNewMessagingSession null.
    var isNewMessagingSession_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          inReplyToMessageId = nullableStringAdapter.fromJson(reader)
          // Clearing bit 1 tells the defaults constructor to take the value passed, even if it is
          // null.
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          content = formFormatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
              "form", reader)
        }
        3 -> {
          channelAddressIdentifier = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        4 -> {
          routingAttributes = nullableMapOfStringAnyAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        5 -> {
          language = nullableStringAdapter.fromJson(reader)
          // Once this branch runs, bit 6 is clear; if every optional key was seen, mask0 is -115.
          mask0 = mask0 and (1 shl 6).inv()
        }
        6 -> {
          isNewMessagingSession = nullableBooleanAdapter.fromJson(reader)
          isNewMessagingSession_set = true
        }
      }
    }
    reader.endObject()
    // For example, a payload with id, form and language only yields -1 & ~64 = -65, which is not
    // -115, so the reflection branch fills inReplyToMessageId, channelAddressIdentifier and
    // routingAttributes from defaults.
    if (mask0 == -115) {
      result = Message.FormMessage(id = id ?: throw Util.missingProperty("id", "id", reader),
          content = content ?: throw Util.missingProperty("content", "form", reader),
          inReplyToMessageId = inReplyToMessageId, channelAddressIdentifier =
          channelAddressIdentifier, routingAttributes = routingAttributes, language =
          language)
    } else {
      val localConstructorRef = constructorRef
      val tmp_constructorRef = if (localConstructorRef == null) {
        // A mismatch with the generated defaults constructor surfaces here as a reflection
        // exception on the first partial payload.
        val constructorResult =
            Message.FormMessage::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, FormFormat::class.java, Message::class.java, String::class.java,
                Map::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
        constructorRef = constructorResult
        constructorResult
      } else {
        localConstructorRef
      }
      // The final null occupies the marker slot. The Message argument is null with its bit still
      // set, so the callee falls back to its default.
      result = tmp_constructorRef.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader), inReplyToMessageId,
          content ?: throw Util.missingProperty("content", "form", reader), null,
          // 3
          channelAddressIdentifier, routingAttributes, language, mask0,
          null)
    }
    // The property is assigned only when the key appeared, so an explicit null overrides the
    // constructor value.
    if (isNewMessagingSession_set) {
      result!!.isNewMessagingSession = isNewMessagingSession
    }
    return result!!
  }

  /**
   * Output uses the same key names fromJson accepts, so a written object can be read back.
   */
  override fun toJson(writer: JsonWriter, value_: Message.FormMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("inReplyToMessageId")
    nullableStringAdapter.toJson(writer, value_.inReplyToMessageId)
    // The content property is written under the JSON key "form".
    writer.name("form")
    formFormatAdapter.toJson(writer, value_.content)
    writer.name("channelAddressIdentifier")
    nullableStringAdapter.toJson(writer, value_.channelAddressIdentifier)
    writer.name("routingAttributes")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.routingAttributes)
    writer.name("language")
    nullableStringAdapter.toJson(writer, value_.language)
    writer.name("isNewMessagingSession")
    nullableBooleanAdapter.toJson(writer, value_.isNewMessagingSession)
    writer.endObject()
  }

  /**
   * Names the target type for diagnostics.
   */
  override fun toString(): String {
    return "GeneratedJsonAdapter(" + "Message.FormMessage" + ")"
  }
}
