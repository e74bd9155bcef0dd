package com.salesforce.android.smi.database.room.model.crossReference

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseItemWithInteractions

/**
 * Links a carousel item to the option items (buttons) it carries. The option items are stored
 * under parentId, the item id as text.
 */
@Entity(
    primaryKeys = ["itemId", "parentId"],
    foreignKeys = [
        ForeignKey(
            entity = DatabaseItemWithInteractions::class,
            parentColumns = ["itemId"],
            childColumns = ["itemId"],
            onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE,
        ),
    ],
    indices = [Index("parentId")],
)
internal data class DatabaseItemWithInteractionsCrossRef(
    val itemId: Long,
    val parentId: String = itemId.toString(),
)
