/*
 * Converts option items between stored database rows and the domain option types used in choice,
 * selection, client menu and carousel messages. When reading from the database, each list is
 * sorted by its stored sortId and every item is given the caller's parent entry id. When writing,
 * the list position becomes the sortId, so a later read returns items in the order they were
 * written. Carousel cards reuse the title-option reader for their interaction items. Missing
 * titles or option values are filled from each other or with an empty string.
 */
package com.salesforce.android.smi.database.mapper.entryPayload.component

import com.salesforce.android.smi.database.mapper.mapList
import com.salesforce.android.smi.database.mapper.mapListIndexed
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseCarouselWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseItemWithInteractionsWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem.TypedOptionItem.TitleOptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem.TitleItemWithInteractions
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat

/**
 * Order comes only from sortId, so rows stored with sortId 2, 0 and 1 come back as the items at
 * positions 0, 1 and 2.
 */
internal fun mapDatabaseToOptionItemsList(
    parentEntryId: String,
    input: List<DatabaseOptionItem>
): List<OptionItem.TypedOptionItem.TitleOptionItem> {
    return input.sortedBy { it.sortId }.mapList { mapToOptionItem(it, parentEntryId) }
}

internal fun mapDatabaseToSelectionsOptionItemsList(
    parentEntryId: String,
    input: List<DatabaseOptionItem>
): List<OptionItem.SelectionsOptionItem> {
    // Unlike the title list, optionValue here can end up null when both the stored value and the
    // title are null.
    return input.sortedBy { it.sortId }.mapList { input: DatabaseOptionItem ->
        mapToSelectionsOptionItem(
            input,
            parentEntryId
        )
    }
}

internal fun mapDatabaseToClientMenuOptionItemsList(
    parentEntryId: String,
    input: List<DatabaseOptionItem>
): List<OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem> {
    return input.sortedBy { it.sortId }.mapList { input: DatabaseOptionItem ->
        mapToClientMenuOptionItem(
            input,
            parentEntryId
        )
    }
}

/**
 * A null relation yields a carousel with no items and no images rather than failing.
 */
internal fun mapToCarouselFormat(
    parentEntryId: String,
    input: DatabaseCarouselWithRelated?
): ChoicesFormat.CarouselFormat {
    return ChoicesFormat.CarouselFormat(
        mapToCarouselOptionItemsList(parentEntryId, input?.carouselItems ?: listOf()),
        input?.attachments?.map { mapToCarouselImage(it) } ?: listOf()
    )
}

internal fun mapChoicesToDatabaseOptionItemsList(
    parentEntryId: String,
    input: List<OptionItem>,
    formatType: MessageFormat.FormatType
): List<DatabaseOptionItem> {
    // The index becomes sortId, so choices [A, B, C] are stored with sortId 0, 1 and 2.
    return input.mapListIndexed { item, index ->
        item.mapToDatabaseOptionItem(parentEntryId, index, formatType)
    }
}

private fun mapToOptionItem(
    input: DatabaseOptionItem,
    parentEntryId: String
): OptionItem.TypedOptionItem.TitleOptionItem {
    // The option value falls back to the title and then to an empty string, so a row with title
    // "Yes" and no optionValue yields both title and value "Yes".
    return OptionItem.TypedOptionItem.TitleOptionItem(
        optionId = input.optionId,
        parentEntryId = parentEntryId,
        titleItem = TitleItem.DefaultTitleItem(input.title ?: ""),
        optionValue = TitleItem.DefaultTitleItem(input.optionValue ?: input.title ?: "")
    )
}

private fun mapToSelectionsOptionItem(
    input: DatabaseOptionItem,
    parentEntryId: String
): OptionItem.SelectionsOptionItem {
    return OptionItem.SelectionsOptionItem(
        optionId = input.optionId,
        parentEntryId = parentEntryId,
        optionValue = input.optionValue ?: input.title
    )
}

private fun mapToClientMenuOptionItem(
    input: DatabaseOptionItem,
    parentEntryId: String
): OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem {
    return ParticipantClientMenuOptionItem(
        optionId = input.optionId,
        parentEntryId = parentEntryId,
        title = input.title ?: ""
    )
}

private fun mapToCarouselOptionItemsList(
    parentEntryId: String,
    input: List<DatabaseItemWithInteractionsWithRelated>
): List<TitleItemWithInteractions> {
    // Cards keep the order of the related rows as given, while each card's interaction items are
    // sorted by sortId through the title-option reader.
    return input.mapList {
        TitleItemWithInteractions(
            TitleItem.TitleImageItem(
                imageId = it.itemWithInteractions.imageId,
                title = it.itemWithInteractions.title,
                subTitle = it.itemWithInteractions.subTitle
            ),
            mapDatabaseToOptionItemsList(
                parentEntryId,
                it.interactionItems
            )
        )
    }
}

private fun OptionItem.mapToDatabaseOptionItem(
    parentEntryId: String,
    index: Int,
    formatType: MessageFormat.FormatType
): DatabaseOptionItem {

    // Only title options and client menu options supply a title; for any other option kind the
    // title, and with it the option value, stays null.
    var title = (this as? TitleOptionItem)?.titleItem?.title
    if (this is ParticipantClientMenuOptionItem) {
        title = this.title
    }
    // A title option's own value wins; otherwise the stored value copies the title, which matches
    // the fallback the readers above apply.
    val optionValue = (this as? TitleOptionItem)?.optionValue?.title ?: title
    return DatabaseOptionItem(
        optionId = this.optionId,
        parentId = parentEntryId,
        title = title,
        optionValue = optionValue,
        type = formatType,
        sortId = index
    )
}
