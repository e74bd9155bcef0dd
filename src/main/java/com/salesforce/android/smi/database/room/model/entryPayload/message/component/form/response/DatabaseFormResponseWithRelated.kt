/*
 * Loads a form response with its answers (each with its selected options), its record results and
 * its errors.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response

import androidx.room.Embedded
import androidx.room.Relation
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInputValue
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInputValueWithRelated

/**
 * All three lists are matched on parentEntryId, the message's entryId, and a list with no rows
 * comes back empty.
 */
internal data class DatabaseFormResponseWithRelated(
    @Embedded
    val formResponse: DatabaseFormResponse,
    @Relation(entity = DatabaseInputValue::class, parentColumn = "parentEntryId", entityColumn = "parentEntryId")
    val inputValues: List<DatabaseInputValueWithRelated>,
    @Relation(parentColumn = "parentEntryId", entityColumn = "parentEntryId")
    val recordResults: List<DatabaseRecordResult>,
    @Relation(parentColumn = "parentEntryId", entityColumn = "parentEntryId")
    val formErrors: List<DatabaseFormError>,
)
