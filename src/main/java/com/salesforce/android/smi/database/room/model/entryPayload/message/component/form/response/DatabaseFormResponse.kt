/*
 * Stores the result type and optional title of a form response, one per message.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessage
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult

@Entity(foreignKeys = [ForeignKey(
            entity = DatabaseMessage::class,
            parentColumns = ["entryId"],
            childColumns = ["parentEntryId"],
            onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE,
        )])
/**
 * Input values, record results and errors reference this row's parentEntryId. It must be inserted
 * before them, and deleting it, or its message, cascades to all of them.
 */
internal data class DatabaseFormResponse(
    @PrimaryKey
    val parentEntryId: String,
    val resultType: FormResult.FormResultType,
    val formTitle: String?,
)
