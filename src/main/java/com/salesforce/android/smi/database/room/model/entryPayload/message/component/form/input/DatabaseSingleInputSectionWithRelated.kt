package com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A section holds one input: the one of its three tables that has a row for it.
 */
internal data class DatabaseSingleInputSectionWithRelated(
    @Embedded
    val base: DatabaseSingleInputSection,
    @Relation(entity = DatabaseInput.DatabaseSelectInput::class, parentColumn = "id", entityColumn = "parentSectionId")
    val selectInput: DatabaseInput.DatabaseSelectInput.DatabaseSelectInputWithRelated?,
    @Relation(parentColumn = "id", entityColumn = "parentSectionId")
    val datePickerInput: DatabaseInput.DatabaseDatePickerInput?,
    @Relation(parentColumn = "id", entityColumn = "parentSectionId")
    val textInput: DatabaseInput.DatabaseTextInput?,
)
