/*
 * Stores one carousel card under the DatabaseCarousel row with the same parentEntryId, which must
 * be inserted first.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message.component

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One card of a carousel. itemId is generated on insert.
 */
@Entity(
    foreignKeys = [ForeignKey(
            entity = DatabaseCarousel::class,
            parentColumns = ["parentEntryId"],
            childColumns = ["parentEntryId"],
            onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE,
        )],
    indices = [Index("parentEntryId")],
)
/**
 * Passing 0 lets Room assign itemId, and the assigned value is what links the card to its options.
 */
internal data class DatabaseItemWithInteractions(
    val parentEntryId: String,
    val title: String,
    val subTitle: String?,
    val imageId: String,
    @PrimaryKey(autoGenerate = true)
    val itemId: Long = 0,
)
