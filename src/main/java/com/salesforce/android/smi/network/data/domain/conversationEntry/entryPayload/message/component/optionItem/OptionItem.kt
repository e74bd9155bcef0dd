package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem

/**
 * An option offered to, or picked by, the end user. [parentEntryId] is the entry it belongs to.
 */
sealed class OptionItem {
    abstract val optionId: String
    abstract var parentEntryId: String?

    /** An option as offered. */
    sealed class TypedOptionItem : OptionItem() {
        class TitleOptionItem(
            override val optionId: String,
            override var parentEntryId: String? = null,
            val titleItem: TitleItem,
            /** What is sent back when the option is picked; the title when null. */
            val optionValue: TitleItem? = null,
        ) : TypedOptionItem()

        /** An option of a participant's menu. */
        class ParticipantClientMenuOptionItem(
            override val optionId: String,
            override var parentEntryId: String? = null,
            val title: String,
        ) : TypedOptionItem()
    }

    /** An option as picked. */
    class SelectionsOptionItem(
        override val optionId: String,
        override var parentEntryId: String? = null,
        val optionValue: String? = null,
    ) : OptionItem() {
        val title: String?
            get() = optionValue
    }
}
