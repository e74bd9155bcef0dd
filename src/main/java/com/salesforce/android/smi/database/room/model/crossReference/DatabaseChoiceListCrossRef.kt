/*
 * Join table between a conversation's pre-chat field and its choice list, tied by a three-column
 * foreign key to DatabasePreChatField so edits or deletes of the field cascade here.
 */
package com.salesforce.android.smi.database.room.model.crossReference

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.salesforce.android.smi.database.room.model.prechat.DatabasePreChatField
import java.util.UUID

/**
 * Links a pre-chat field (by name) of a conversation to its choice list.
 */
@Entity(
    primaryKeys = ["choiceListId", "conversationId"],
    foreignKeys = [
        ForeignKey(
            entity = DatabasePreChatField::class,
            parentColumns = ["name", "conversationId", "choiceListId"],
            childColumns = ["name", "conversationId", "choiceListId"],
            onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE,
        ),
    ],
    indices = [Index("conversationId")],
)
/**
 * The key is choiceListId plus conversationId, leaving out name, so within one conversation a
 * choice list can be linked to only one field name.
 */
internal data class DatabaseChoiceListCrossRef(
    val name: String,
    val choiceListId: String,
    val conversationId: UUID,
)
