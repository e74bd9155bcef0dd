/*
 * Lets a bare JSON ID be read as FlexibleId by wrapping it in an object whose "type" names the
 * subclass tag and whose "value" holds the original primitive. Only deserialization is
 * transformed; writing still uses FlexibleId's own serializer unchanged.
 */
package net.norrorel.cm_sdk_android_v3

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.put

/**
 * Handles serialization of FlexibleId objects which may be either integers or strings
 */
internal object FlexibleIdSerializer : JsonTransformingSerializer<FlexibleId>(FlexibleId.serializer()) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        return when {
            // Quoted values are checked first, so "42" becomes StringId and not IntId.
            element is JsonPrimitive && element.isString -> {
                buildJsonObject {
                    put("type", "string")
                    put("value", element)
                }
            }
            // Only unquoted numbers that fit an Int qualify; 3.5, out-of-range numbers, null,
            // objects and arrays all reach the exception.
            element is JsonPrimitive && element.intOrNull != null -> {
                buildJsonObject {
                    put("type", "int")
                    put("value", element)
                }
            }
            else -> throw SerializationException("Invalid ID format")
        }
    }
}
