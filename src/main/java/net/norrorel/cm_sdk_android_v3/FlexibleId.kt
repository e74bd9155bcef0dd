/*
 * Models an ID that arrives as either an integer or a string, so callers can read it uniformly
 * through asString(). FlexibleIdSerializer maps raw JSON onto the "int" and "string" tags below.
 */
package net.norrorel.cm_sdk_android_v3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Flexible ID wrapper for handling integer or string IDs.
 */
@Serializable
sealed class FlexibleId {
    abstract fun asString(): String

    @Serializable
    @SerialName("int")
    data class IntId(val value: Int) : FlexibleId() {
        val stringValue: String = value.toString()
        val intValue: Int = value

        override fun asString() = stringValue
    }

    @Serializable
    @SerialName("string")
    data class StringId(val value: String) : FlexibleId() {
        val stringValue: String = value
        /**
         * Null unless the string parses as an Int: "42" gives 42, "abc" gives null.
         */
        val intValue: Int? = value.toIntOrNull()

        override fun asString() = stringValue
    }
}
