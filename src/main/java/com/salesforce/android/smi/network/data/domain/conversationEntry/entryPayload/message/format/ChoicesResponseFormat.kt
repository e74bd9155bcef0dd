package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.squareup.moshi.JsonClass

/**
 * A response format after the user selects options from a message with been presented with a [ChoicesFormat]
 */
sealed interface ChoicesResponseFormat : MessageFormat {
    /**
     * Specifies the response format type
     */
    override val formatType: ChoicesResponseFormatType

    enum class ChoicesResponseFormatType : MessageFormat.FormatType {
        Selections,
        ;

        companion object : MessageFormat.FormatType.EnumValueTypeHelper<ChoicesResponseFormatType> {
            /**
             * The match is exact and case-sensitive. Unlike valueOf, an unknown name returns null
             * instead of throwing.
             */
            override fun enumValueOfOrNull(name: String): ChoicesResponseFormatType? {
                for (type in ChoicesResponseFormatType.values()) {
                    if (type.name == name) {
                        return type
                    }
                }
                return null
            }
        }
    }

    /**
     * Specifies the selected options from a choices format
     */
    @JsonClass(generateAdapter = true)
    class ChoicesResponseSelectionsFormat(
        val selectedOptions: List<OptionItem.SelectionsOptionItem>
    ) : ChoicesResponseFormat {
        /**
         * This is fixed per class and is not a constructor parameter, so it always comes from the
         * class and never from JSON.
         */
        override val formatType: ChoicesResponseFormatType = ChoicesResponseFormatType.Selections
    }
}
