/*
 * Stores each value of a pre-chat choice list as a Room row, one per value id and conversation,
 * tied to the DatabaseChoiceListCrossRef row with the same choiceListId and conversationId.
 */
package com.salesforce.android.smi.database.room.model.prechat.choicelist

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseChoiceListCrossRef
import java.util.UUID

/**
 * One value of a pre-chat choice list, stored per conversation.
 */
@Entity(
    primaryKeys = ["conversationId", "choiceListValueId"],
    foreignKeys = [
        ForeignKey(
            entity = DatabaseChoiceListCrossRef::class,
            parentColumns = ["choiceListId", "conversationId"],
            childColumns = ["choiceListId", "conversationId"],
            onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE,
        ),
    ],
    indices = [Index(value = ["choiceListId", "conversationId"])],
)
/**
 * The foreign key cascades, so deleting that cross-reference row deletes its values and changing
 * its keys rewrites theirs. A value cannot be inserted before its cross-reference row exists.
 */
internal data class DatabaseChoiceListValue(
    val order: Int,
    val choiceListValueName: String,
    val choiceListValueId: String,
    val isDefaultValue: Boolean,
    val label: String,
    val choiceListId: String,
    val conversationId: UUID,
)
