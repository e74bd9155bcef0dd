/*
 * Records the work type for a conversation entry, one row per id, tied to the entry by
 * parentEntryId so that deleting the entry deletes the row.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.event

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingWorkType

/**
 * The entry row must exist before insert, or the foreign key check fails.
 */
@Entity(
    foreignKeys = [ForeignKey(
            entity = DatabaseConversationEntry::class,
            parentColumns = ["entryId"],
            childColumns = ["parentEntryId"],
            onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE,
        )],
    indices = [Index("parentEntryId")],
)
internal data class DatabaseRoutingWorkResult(
    @PrimaryKey
    val id: String,
    val workType: RoutingWorkType,
    val parentEntryId: String,
)
