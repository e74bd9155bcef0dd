/*
 * Stores the errors of a form response.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response

import androidx.room.Entity
import androidx.room.ForeignKey
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormError

/**
 * The key is response, type and message, so each type and text appears once per response;
 * errorCode is outside the key, so two errors that differ only in code collide.
 */
@Entity(primaryKeys = ["parentEntryId", "errorType", "errorMessage"], foreignKeys = [ForeignKey(
            entity = DatabaseFormResponse::class,
            parentColumns = ["parentEntryId"],
            childColumns = ["parentEntryId"],
            onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE,
        )])
internal data class DatabaseFormError(
    val parentEntryId: String,
    val errorType: FormError.ErrorType,
    val errorMessage: String,
    val errorCode: String?,
)
