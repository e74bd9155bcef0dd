/*
 * Loads a form with its sections, each joined with its input.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Sections are matched by parentEntryId, the same message key as the form's own.
 */
internal data class DatabaseFormInputsWithRelated(
    @Embedded
    val base: DatabaseFormInputs,
    @Relation(entity = DatabaseSingleInputSection::class, parentColumn = "parentEntryId", entityColumn = "parentEntryId")
    val sections: List<DatabaseSingleInputSectionWithRelated>,
)
