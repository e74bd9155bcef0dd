/*
 * Turns a JSON object of consent-type keys and status strings into a map from ConsentType to
 * ConsentModeStatus, and only decodes through a JSON decoder. Each entry is matched to an enum
 * entry by its name, and an entry that cannot be matched or read is dropped instead of failing the
 * whole decode.
 */
package net.norrorel.cm_sdk_android_v3

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object ConsentModeMapSerializer : KSerializer<Map<ConsentType, ConsentModeStatus>> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ConsentModeMap")
    override fun deserialize(decoder: Decoder): Map<ConsentType, ConsentModeStatus> {
        // The whole element is read as a tree, so any format other than JSON is rejected with a
        // SerializationException.
        val jsonDecoder = decoder as? JsonDecoder
            ?: throw SerializationException("ConsentModeMapSerializer can only be used with JSON")

        val jsonObject = jsonDecoder.decodeJsonElement() as? JsonObject
            ?: throw SerializationException("Expected JSON object")

        // Entries that yield null are skipped, so an object with no known keys gives an empty map;
        // if two keys match one type, toMap keeps the later one.
        return jsonObject.mapNotNull { (key, value) ->
            try {
                // Keys match case-insensitively, with or without underscores
                val type = ConsentType.entries.firstOrNull { entry ->
                    entry.name.equals(key, ignoreCase = true) ||
                            entry.name.replace("_", "")
                                .equals(key.replace("_", ""), ignoreCase = true)
                }

                if (type != null) {
                    // jsonPrimitive throws on an object or array value, which the catch turns into
                    // a skipped entry; a JSON null reads as "null" and so ends up DENIED.
                    val statusString = value.jsonPrimitive.content.lowercase()
                    val status = when (statusString) {
                        "granted" -> ConsentModeStatus.GRANTED
                        "denied" -> ConsentModeStatus.DENIED
                        else -> ConsentModeStatus.DENIED
                    }
                    type to status
                } else null
            } catch (e: Exception) {
                null
            }
        }.toMap()
    }
    override fun serialize(encoder: Encoder, value: Map<ConsentType, ConsentModeStatus>) {
        throw NotImplementedError("Serializing ConsentMode map is not implemented")
    }
}
