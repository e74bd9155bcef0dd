package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem

sealed class TitleItem {
    abstract val title: String

    data class DefaultTitleItem(override val title: String) : TitleItem()

    data class TitleImageItem(
        val imageId: String,
        override val title: String,
        val subTitle: String? = null,
    ) : TitleItem()

    /** A title that is the text of a link. */
    data class TitleLinkItem(override val title: String) : TitleItem()

    /** A carousel card: its [titleItem] and the options it offers. */
    data class TitleItemWithInteractions(
        val titleItem: TitleImageItem,
        val interactionItems: List<OptionItem.TypedOptionItem.TitleOptionItem>,
    ) : TitleItem() {
        override val title: String
            get() = titleItem.title
    }
}
