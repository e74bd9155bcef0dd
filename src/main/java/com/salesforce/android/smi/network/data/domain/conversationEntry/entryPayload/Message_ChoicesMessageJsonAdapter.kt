/*
 * Converts Message.ChoicesMessage to and from a JSON object, storing the content property under
 * the "choices" key. fromJson reads the keys in any order into local variables. It records in a
 * bitmask which optional constructor arguments were present. It then calls either the primary
 * constructor or a reflected defaults constructor, so absent arguments take their Kotlin defaults,
 * and sets isNewMessagingSession afterwards. toJson writes all seven keys in a fixed order, using
 * child adapters built once from the given Moshi and reused on every call.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class Message_ChoicesMessageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Message.ChoicesMessage>() {
  /**
   * The position of each name here is the index selectName returns in fromJson, so reordering this
   * list means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "inReplyToMessageId",
      "choices", "channelAddressIdentifier", "routingAttributes", "language",
      "isNewMessagingSession")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Shared by inReplyToMessageId, channelAddressIdentifier and language; a JSON null comes back as
   * null instead of failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "inReplyToMessageId")

  private val choicesFormatAdapter: JsonAdapter<ChoicesFormat> =
      moshi.adapter(ChoicesFormat::class.java, emptySet(), "content")

  /**
   * Built for an open-ended map, so each attribute value decodes to whatever Moshi produces for
   * untyped JSON.
   */
  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      Any::class.java), emptySet(), "routingAttributes")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isNewMessagingSession")

  @Volatile
  private var constructorRef: Constructor<Message.ChoicesMessage>? = null

  override fun fromJson(reader: JsonReader): Message.ChoicesMessage {
    var result: Message.ChoicesMessage? = null
    // Bit i stands for constructor parameter i, and a set bit means "use the default". All bits
    // start set, and only bits 1, 4, 5 and 6 are ever cleared.
    var mask0 = -1
    var id: String? = null
    var inReplyToMessageId: String? = null
    var content: ChoicesFormat? = null
    var channelAddressIdentifier: String? = null
    var routingAttributes: Map<String, Any?>? = null
    var language: String? = null
    var isNewMessagingSession: Boolean? = null
    // Presence is tracked apart from the value because an explicit JSON null must still overwrite
    // the property, while an absent key must leave it untouched.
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
          // An explicit null fails here through unexpectedNull; a key that never appears fails
          // later through missingProperty.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          inReplyToMessageId = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value read is null, so an explicit null replaces the
          // default. With duplicate keys, the last value wins.
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          content = choicesFormatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
              "choices", reader)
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
          mask0 = mask0 and (1 shl 6).inv()
        }
        6 -> {
          isNewMessagingSession = nullableBooleanAdapter.fromJson(reader)
          isNewMessagingSession_set = true
        }
      }
    }
    reader.endObject()
    // -115 is -1 with bits 1, 4, 5 and 6 cleared (2+16+32+64 = 114), which means every optional
    // key appeared. For example, a payload with only id and choices leaves mask0 at -1 and takes
    // the reflection path.
    if (mask0 == -115) {
      result = Message.ChoicesMessage(id = id ?: throw Util.missingProperty("id", "id", reader),
          content = content ?: throw Util.missingProperty("content", "choices", reader),
          inReplyToMessageId = inReplyToMessageId, channelAddressIdentifier =
          channelAddressIdentifier, routingAttributes = routingAttributes, language =
          language)
    } else {
      val localConstructorRef = constructorRef
      val tmp_constructorRef = if (localConstructorRef == null) {
        // The signature follows Kotlin's synthetic defaults constructor: the seven declared
        // parameters, then the Int mask, then the marker type. Any change to ChoicesMessage's
        // constructor must be reflected here and in the mask bits.
        val constructorResult =
            Message.ChoicesMessage::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, ChoicesFormat::class.java, Message::class.java, String::class.java,
                Map::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
        constructorRef = constructorResult
        constructorResult
      } else {
        localConstructorRef
      }
      // The trailing null fills the marker parameter. Parameter 3 is passed null, and its mask bit
      // is never cleared, so its default is used.
      result = tmp_constructorRef.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader), inReplyToMessageId,
          content ?: throw Util.missingProperty("content", "choices", reader), null,
          // 3
          channelAddressIdentifier, routingAttributes, language, mask0,
          null)
    }
    // isNewMessagingSession is not a constructor argument here, so it is assigned as a property
    // once the object exists.
    if (isNewMessagingSession_set) {
      result!!.isNewMessagingSession = isNewMessagingSession
    }
    // Both branches above assign result, so the assertion only restates that.
    return result!!
  }

  override fun toJson(writer: JsonWriter, value_: Message.ChoicesMessage?) {
    // A null top-level value is rejected; callers that need null support wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null-valued fields are written or dropped according to the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("inReplyToMessageId")
    nullableStringAdapter.toJson(writer, value_.inReplyToMessageId)
    // The content property goes out under "choices", the same name fromJson reads it from.
    writer.name("choices")
    choicesFormatAdapter.toJson(writer, value_.content)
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

  override fun toString(): String {
    return "GeneratedJsonAdapter(" + "Message.ChoicesMessage" + ")"
  }
}
