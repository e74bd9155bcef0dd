package com.salesforce.android.smi.ui.internal.common.domain.extensions

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat

/** The image of a carousel card, found by the image id of its title. */
internal fun ChoicesFormat.CarouselFormat.findImageByInteractionItem(item: TitleItem.TitleItemWithInteractions): FileAsset.ImageAsset? =
    images.firstOrNull { it.id == item.titleItem.imageId }
