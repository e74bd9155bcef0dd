/*
 * Rewrites any raw JSON metadata value into a "type" and "value" object for MetadataValue's
 * serializer. Quoted text is tagged "string", unquoted numbers are tagged "int", and the fallback
 * tag is "string". Malformed input never raises: any exception during the rewrite yields an empty
 * string value instead.
 */
package net.norrorel.cm_sdk_android_v3

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.put

/**
 * Handles serialization of metadata values which may be integers or strings
 */
internal object MetadataValueSerializer : JsonTransformingSerializer<MetadataValue>(MetadataValue.serializer()) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        return try {
            buildJsonObject {
                put("type", when {
                    element is JsonPrimitive && element.isString -> "string"
                    // Decimals are tagged "int" too, so 3.7 is accepted here.
                    element is JsonPrimitive && (element.intOrNull != null || element.doubleOrNull != null) -> "int"
                    else -> "string"
                })

                when {
                    // The number passes through Double and is truncated: 3.7 becomes 3, and 1e10
                    // saturates to 2147483647.
                    element is JsonPrimitive && !element.isString && element.doubleOrNull != null -> put("value", JsonPrimitive(element.double.toInt()))
                    // A JSON null falls under the "string" tag above and becomes an empty string.
                    element is JsonNull -> put("value", JsonPrimitive(""))
                    else -> put("value", element)
                }
            }
        } catch (e: Exception) {
            // This is the fallback when the rewrite throws: an empty string value.
            buildJsonObject {
                put("type", "string")
                put("value", "")
            }
        }
    }
}
