/*
 * Stores one form section under the DatabaseMessage row of parentEntryId, with the id of the next
 * section's input and a submit flag.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessage
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection

/**
 * One section of a form; its input row points back at it through parentSectionId. id is
 * generated on insert.
 */
@Entity(
    foreignKeys = [ForeignKey(
            entity = DatabaseMessage::class,
            parentColumns = ["entryId"],
            childColumns = ["parentEntryId"],
            onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE,
        )],
    indices = [Index("parentEntryId")],
)
/**
 * An id of 0 makes Room assign one on insert. Inputs store that value as parentSectionId, so they
 * can be written only after the section, and deleting the message cascades through its sections to
 * their inputs.
 */
internal data class DatabaseSingleInputSection(
    val parentEntryId: String,
    val nextSectionInputId: String?,
    val submitForm: Boolean?,
    val sectionType: InputSection.SectionType = InputSection.SectionType.SingleInputSection,
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
)
