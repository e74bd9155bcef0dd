package net.norrorel.cm_sdk_android_v3

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Helper serializer that filters out null elements from lists
 */
internal object NonNullListSerializer : JsonTransformingSerializer<List<String>>(ListSerializer(String.serializer())) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // Non-array input passes through unchanged, so the list serializer still decides whether
        // to accept it.
        return if (element is JsonArray) {
            // Filter out null values and create a new JsonArray
            val filteredElements = element.filter { it !is JsonNull }
            // For example, ["a", null, "b"] decodes as ["a", "b"], and [null] decodes as an empty
            // list.
            JsonArray(filteredElements)
        } else {
            element
        }
    }
}
