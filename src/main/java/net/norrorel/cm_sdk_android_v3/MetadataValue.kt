/*
 * Models a metadata value that is text or an integer, tagged "string" or "int" when serialized;
 * both variants offer text and integer views.
 */
package net.norrorel.cm_sdk_android_v3

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
sealed class MetadataValue {
    abstract val stringValue: String
    abstract val intValue: Int?

    @Serializable
    @SerialName("string")
    data class StringValue(val value: String): MetadataValue() {
        override val stringValue: String = value
        // Null unless the text parses as an Int, e.g. "12" gives 12 but "1.5" gives null.
        override val intValue: Int? = value.toIntOrNull()
    }

    @Serializable
    @SerialName("int")
    data class IntValue(val value: Int): MetadataValue() {
        override val stringValue: String = value.toString()
        override val intValue: Int = value
    }
}
