package com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormResponse
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value

/**
 * One answer of a form response. A single value keeps its type and string form; selected options
 * are linked through DatabaseFormOptionItemSelectionCrossRef. id is generated on insert.
 */
@Entity(
    foreignKeys = [ForeignKey(
            entity = DatabaseFormResponse::class,
            parentColumns = ["parentEntryId"],
            childColumns = ["parentEntryId"],
            onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE,
        )],
    indices = [Index("parentEntryId")],
)
internal data class DatabaseInputValue(
    val parentEntryId: String,
    val inputValueType: InputValue.InputValueType,
    val inputValueId: String,
    val inputValueLabel: String?,
    val valueType: Value.ValueType?,
    val value: String?,
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
)
