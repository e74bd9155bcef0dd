/*
 * Marks that a message has a carousel; the key is the message's entryId, so a message has at most
 * one, and its items and images hang off it.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message.component

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessage

@Entity(foreignKeys = [ForeignKey(
            entity = DatabaseMessage::class,
            parentColumns = ["entryId"],
            childColumns = ["parentEntryId"],
            onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE,
        )])
internal data class DatabaseCarousel(
    @PrimaryKey
    val parentEntryId: String,
)
