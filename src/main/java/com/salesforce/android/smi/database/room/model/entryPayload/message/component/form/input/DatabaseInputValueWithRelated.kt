/*
 * Loads a form answer with the options it selected.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseFormOptionItemSelectionCrossRef
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem

/**
 * Room finds the answer's generated id in the cross-reference table, then returns every option row
 * whose optionId appears there, whatever that option's parentId.
 */
internal data class DatabaseInputValueWithRelated(
    @Embedded
    val base: DatabaseInputValue,
    @Relation(
        parentColumn = "id",
        entityColumn = "optionId",
        associateBy = Junction(DatabaseFormOptionItemSelectionCrossRef::class),
    )
    val selectedOptions: List<DatabaseOptionItem>,
)
