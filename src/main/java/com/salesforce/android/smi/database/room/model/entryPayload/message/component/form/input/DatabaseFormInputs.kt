/*
 * Stores the title and message of a form that a message asks to be filled in, keyed by the
 * message's entryId.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessage

/**
 * The form a message asks the user to fill in; one per message.
 */
@Entity(foreignKeys = [ForeignKey(
            entity = DatabaseMessage::class,
            parentColumns = ["entryId"],
            childColumns = ["parentEntryId"],
            onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE,
        )])
/**
 * Sections do not reference this row; they hang off DatabaseMessage by the same parentEntryId, and
 * that shared key is how the form finds them.
 */
internal data class DatabaseFormInputs(
    @PrimaryKey
    val parentEntryId: String,
    val formTitle: String,
    val message: String,
)
