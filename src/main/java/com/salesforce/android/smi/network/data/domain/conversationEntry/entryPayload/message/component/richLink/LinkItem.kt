/*
 * Pairs a link's url with the title shown for it; a RichLinkFormat uses one.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.richLink

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem

data class LinkItem(
    val url: String,
    val titleItem: TitleItem,
)
