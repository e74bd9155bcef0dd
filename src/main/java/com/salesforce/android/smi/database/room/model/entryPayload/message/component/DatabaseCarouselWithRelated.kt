package com.salesforce.android.smi.database.room.model.entryPayload.message.component

import androidx.room.Embedded
import androidx.room.Relation

/**
 * attachments are the carousel's images, matched to the items by imageId.
 */
internal data class DatabaseCarouselWithRelated(
    @Embedded
    val carousel: DatabaseCarousel,
    @Relation(entity = DatabaseItemWithInteractions::class, parentColumn = "parentEntryId", entityColumn = "parentEntryId")
    val carouselItems: List<DatabaseItemWithInteractionsWithRelated>,
    @Relation(parentColumn = "parentEntryId", entityColumn = "parentEntryId")
    val attachments: List<DatabaseAttachment>,
)
