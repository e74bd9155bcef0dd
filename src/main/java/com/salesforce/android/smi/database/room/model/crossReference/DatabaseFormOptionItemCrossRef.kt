package com.salesforce.android.smi.database.room.model.crossReference

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput.DatabaseSelectInput

/**
 * Links a select input (by its section id) to the option items it offers. The option items are
 * stored under parentId, the section id as text.
 */
@Entity(
    primaryKeys = ["parentSectionId", "parentId"],
    foreignKeys = [
        ForeignKey(
            entity = DatabaseSelectInput::class,
            parentColumns = ["parentSectionId"],
            childColumns = ["parentSectionId"],
            onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE,
        ),
    ],
    indices = [Index("parentId")],
)
internal data class DatabaseFormOptionItemCrossRef(
    val parentSectionId: Long,
    val parentId: String = parentSectionId.toString(),
)
