/*
 * A participant menu loaded with its option items, namely those whose parentId equals the menu's
 * entryId.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.event

import androidx.room.Embedded
import androidx.room.Relation
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem

/**
 * An empty optionItems list means no option item is stored under that entryId.
 */
internal data class DatabaseParticipantMenuWithRelated(
    @Embedded
    val menu: DatabaseParticipantMenu,
    @Relation(parentColumn = "entryId", entityColumn = "parentId")
    val optionItems: List<DatabaseOptionItem>,
)
