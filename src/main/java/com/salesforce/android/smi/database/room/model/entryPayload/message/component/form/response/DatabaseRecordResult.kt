/*
 * Stores, per form response, whether each referenced record was created, with an optional result
 * message.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response

import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * The key is the response plus recordReferenceId, so each record appears once per response.
 */
@Entity(primaryKeys = ["parentEntryId", "recordReferenceId"], foreignKeys = [ForeignKey(
            entity = DatabaseFormResponse::class,
            parentColumns = ["parentEntryId"],
            childColumns = ["parentEntryId"],
            onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE,
        )])
internal data class DatabaseRecordResult(
    val parentEntryId: String,
    val recordReferenceId: String,
    val isCreated: Boolean,
    val resultMessage: String?,
)
