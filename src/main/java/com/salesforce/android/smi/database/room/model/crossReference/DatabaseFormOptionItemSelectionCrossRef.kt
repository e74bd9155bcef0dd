/*
 * Join table recording which options a form input value selected, one row per pair, removed along
 * with its DatabaseInputValue.
 */
package com.salesforce.android.smi.database.room.model.crossReference

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInputValue

/**
 * Links a form response input value (by its id) to each option it selected.
 */
@Entity(
    primaryKeys = ["id", "optionId"],
    foreignKeys = [
        ForeignKey(
            entity = DatabaseInputValue::class,
            parentColumns = ["id"],
            childColumns = ["id"],
            onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE,
        ),
    ],
    indices = [Index("optionId")],
)
/**
 * Saving the same id and optionId twice leaves one row, because the pair is the key; the optionId
 * index serves lookups from the option side.
 */
internal data class DatabaseFormOptionItemSelectionCrossRef(
    val id: Long,
    val optionId: String,
)
