/*
 * Declares the progress-indicator format family, whose only variant, Text, carries a string and
 * reports its type through formatType.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.squareup.moshi.JsonClass

sealed interface ProgressIndicatorFormat {
    val formatType: ProgressIndicatorFormatType

    @JsonClass(generateAdapter = true)
    class Text(
        val text: String) : ProgressIndicatorFormat {
        override val formatType: ProgressIndicatorFormatType
            get() = ProgressIndicatorFormatType.Text
    }

    enum class ProgressIndicatorFormatType {
        Text;

        companion object : MessageFormat.FormatType.EnumValueTypeHelper<ProgressIndicatorFormatType> {
            /**
             * Names match exactly, case included, so "text" returns null while "Text" returns
             * Text.
             */
            override fun enumValueOfOrNull(name: String): ProgressIndicatorFormatType? =
                values().firstOrNull {
                    it.name == name
                }
        }
    }
}
