package com.salesforce.android.smi.database.room.model.entryPayload.event

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry

/**
 * The client menu a participant change carries; its option items have this entryId as parentId.
 */
@Entity(foreignKeys = [ForeignKey(
            entity = DatabaseConversationEntry::class,
            parentColumns = ["entryId"],
            childColumns = ["entryId"],
            onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE,
        )])
internal data class DatabaseParticipantMenu(
    @PrimaryKey
    val entryId: String,
)
