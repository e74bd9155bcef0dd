package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

/**
 * The content of a message. [formatType] names the format within its family.
 */
sealed interface MessageFormat {
    val formatType: FormatType

    interface FormatType {
        /**
         * Implemented by the companion of each format type enum.
         */
        interface EnumValueTypeHelper<T> {
            /** The constant with exactly this [name], null when there is none. */
            fun enumValueOfOrNull(name: String): T?
        }
    }
}
