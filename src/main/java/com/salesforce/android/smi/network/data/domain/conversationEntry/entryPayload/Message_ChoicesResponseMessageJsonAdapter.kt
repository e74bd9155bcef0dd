/*
 * Reads and writes Message.ChoicesResponseMessage as a JSON object whose "choicesResponse" key
 * carries the content property. fromJson collects the fields into locals while clearing bits in an
 * int mask for each optional constructor argument it sees. That mask decides between a direct
 * constructor call and a cached, reflectively found defaults constructor. isNewMessagingSession is
 * assigned after construction, only if its key was read. toJson emits the same seven keys in a
 * fixed order through the shared child adapters.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class Message_ChoicesResponseMessageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Message.ChoicesResponseMessage>() {
  /**
   * The indices of these names are the case labels in fromJson; adding or moving a key requires
   * matching changes there and in toJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "inReplyToMessageId",
      "choicesResponse", "channelAddressIdentifier", "routingAttributes", "language",
      "isNewMessagingSession")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "inReplyToMessageId")

  /**
   * The name hint is the Kotlin property "content", although the JSON key is "choicesResponse".
   */
  private val choicesResponseFormatAdapter: JsonAdapter<ChoicesResponseFormat> =
      moshi.adapter(ChoicesResponseFormat::class.java, emptySet(), "content")

  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      Any::class.java), emptySet(), "routingAttributes")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isNewMessagingSession")

  /**
   * Cached so the reflective lookup runs only until one stored reference is seen; concurrent first
   * calls may each perform the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Message.ChoicesResponseMessage>? = null

  override fun fromJson(reader: JsonReader): Message.ChoicesResponseMessage {
    var result: Message.ChoicesResponseMessage? = null
    // Starting at -1 asks for every default. Reading inReplyToMessageId, channelAddressIdentifier,
    // routingAttributes or language clears that parameter's bit (1, 4, 5 or 6).
    var mask0 = -1
    var id: String? = null
    var inReplyToMessageId: String? = null
    var content: ChoicesResponseFormat? = null
    var channelAddressIdentifier: String? = null
    var routingAttributes: Map<String, Any?>? = null
    var language: String? = null
    var isNewMessagingSession: Boolean? = null
    // This flag separates "key absent" from "key present with null"; only the second should change
    // the property.
    var isNewMessagingSession_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      // The index comes from the options table, and -1 means the name is not one of the seven
      // keys.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed whole, nested objects or arrays included, so reading
          // continues at the next name.
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          inReplyToMessageId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          // The first error label is the property name and the second is the JSON key, so messages
          // mention both content and choicesResponse.
          content = choicesResponseFormatAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("content", "choicesResponse", reader)
        }
        3 -> {
          channelAddressIdentifier = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        4 -> {
          // An explicit null still clears bit 5, so null is passed on instead of the constructor
          // default.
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
    // Equality with -115 holds only if all four optional keys were read. For example, if language
    // is missing, mask0 is -1 & ~(2+16+32) = -51, and the defaults constructor is used.
    if (mask0 == -115) {
      result =
          Message.ChoicesResponseMessage(id = id ?: throw Util.missingProperty("id", "id", reader),
              content = content ?: throw Util.missingProperty("content", "choicesResponse",
              reader), inReplyToMessageId = inReplyToMessageId, channelAddressIdentifier =
          channelAddressIdentifier, routingAttributes = routingAttributes, language =
          language)
    } else {
      val localConstructorRef = constructorRef
      val tmp_constructorRef = if (localConstructorRef == null) {
        // The constructor must match the synthetic defaults constructor exactly: the seven
        // parameters, an Int mask, then the marker class; the lookup fails if
        // ChoicesResponseMessage's constructor changes shape.
        val constructorResult =
            Message.ChoicesResponseMessage::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, ChoicesResponseFormat::class.java, Message::class.java,
                String::class.java, Map::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        // The write is not guarded, so racing callers may each store a reference, and whichever is
        // stored last is kept.
        constructorRef = constructorResult
        constructorResult
      } else {
        localConstructorRef
      }
      // Required values are checked again here, since either path can be reached with id or
      // content missing. Parameter 3 gets null under a set mask bit.
      result = tmp_constructorRef.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader), inReplyToMessageId,
          content ?: throw Util.missingProperty("content", "choicesResponse", reader), null,
          // 3
          channelAddressIdentifier, routingAttributes, language, mask0,
          null)
    }
    // When the key is absent, the value set by the constructor stays.
    if (isNewMessagingSession_set) {
      result!!.isNewMessagingSession = isNewMessagingSession
    }
    return result!!
  }

  /**
   * Every key is written, even when its value is null, so whether nulls appear in the output
   * depends on the JsonWriter configuration.
   */
  override fun toJson(writer: JsonWriter, value_: Message.ChoicesResponseMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("inReplyToMessageId")
    nullableStringAdapter.toJson(writer, value_.inReplyToMessageId)
    writer.name("choicesResponse")
    choicesResponseFormatAdapter.toJson(writer, value_.content)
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
   * Names the target type, which is what Moshi shows when reporting this adapter.
   */
  override fun toString(): String {
    return "GeneratedJsonAdapter(" + "Message.ChoicesResponseMessage" + ")"
  }
}
