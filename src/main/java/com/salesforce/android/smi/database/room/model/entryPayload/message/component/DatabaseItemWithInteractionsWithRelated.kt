/*
 * Loads a carousel card together with its options.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message.component

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseItemWithInteractionsCrossRef

/**
 * The junction's columns default to itemId and parentId, so the card's itemId selects
 * cross-reference rows whose parentId is then matched to the options' parentId.
 */
internal data class DatabaseItemWithInteractionsWithRelated(
    @Embedded
    val itemWithInteractions: DatabaseItemWithInteractions,
    @Relation(
        parentColumn = "itemId",
        entityColumn = "parentId",
        associateBy = Junction(DatabaseItemWithInteractionsCrossRef::class),
    )
    val interactionItems: List<DatabaseOptionItem>,
)
