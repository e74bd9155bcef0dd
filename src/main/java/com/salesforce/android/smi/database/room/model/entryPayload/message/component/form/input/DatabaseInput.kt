/*
 * Defines the three tables that can hold a form section's input: select, date picker and text.
 * Each row is keyed by its own id plus the generated id of its DatabaseSingleInputSection,
 * references that section with cascade, and stores its kind in inputType so a reader knows which
 * mapping applies. A section must be inserted first, because these rows need the id it is given.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.Junction
import androidx.room.Relation
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseFormOptionItemCrossRef
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input

/**
 * The input of a form section, one table per kind. Option pickers share the select-input table
 * and are told apart by inputType.
 */
internal sealed class DatabaseInput {
    /**
     * parentSectionId, id and inputType are shared by all three kinds, so code can read them
     * without knowing the subtype.
     */
    abstract val parentSectionId: Long
    abstract val id: String
    abstract val inputType: Input.InputType

    /**
     * The unique index allows at most one select input per section, and a second row for the same
     * section breaks that constraint.
     */
    @Entity(
        primaryKeys = ["id", "parentSectionId"],
        foreignKeys = [
            ForeignKey(
                entity = DatabaseSingleInputSection::class,
                parentColumns = ["id"],
                childColumns = ["parentSectionId"],
                onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE,
            ),
        ],
        indices = [Index(value = ["parentSectionId"], unique = true)],
    )
    /**
     * selectedOptionIndex stays null until it is set; inputType defaults to SelectInput but may
     * hold another picker kind that shares this table.
     */
    data class DatabaseSelectInput(
        override val parentSectionId: Long,
        override val id: String,
        val label: String,
        val hintText: String?,
        val required: Boolean?,
        val multipleSelection: Boolean,
        val selectedOptionIndex: Int? = null,
        override val inputType: Input.InputType = Input.InputType.SelectInput,
    ) : DatabaseInput() {
        /**
         * The junction's columns default to parentSectionId and parentId, so options come from
         * cross-reference rows of this input's section and are matched on the options' parentId;
         * they belong to the section, not to the input id.
         */
        data class DatabaseSelectInputWithRelated(
            @Embedded
            val base: DatabaseSelectInput,
            @Relation(
                parentColumn = "parentSectionId",
                entityColumn = "parentId",
                associateBy = Junction(DatabaseFormOptionItemCrossRef::class),
            )
            val optionItems: List<DatabaseOptionItem>,
        )
    }

    /**
     * Unlike the select table, this index is not unique, so several date picker rows may share a
     * section as long as their ids differ.
     */
    @Entity(
        primaryKeys = ["id", "parentSectionId"],
        foreignKeys = [
            ForeignKey(
                entity = DatabaseSingleInputSection::class,
                parentColumns = ["id"],
                childColumns = ["parentSectionId"],
                onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE,
            ),
        ],
        indices = [Index("parentSectionId")],
    )
    /**
     * Dates are kept as plain strings; nothing here parses them or checks their range.
     */
    data class DatabaseDatePickerInput(
        override val parentSectionId: Long,
        override val id: String,
        val label: String,
        val hintText: String?,
        val required: Boolean?,
        val dateFormat: String?,
        val startDate: String?,
        val minimumDate: String?,
        val maximumDate: String?,
        override val inputType: Input.InputType = Input.InputType.DatePickerInput,
    ) : DatabaseInput()

    /**
     * Uses the same key, foreign key and non-unique index as the date picker table.
     */
    @Entity(
        primaryKeys = ["id", "parentSectionId"],
        foreignKeys = [
            ForeignKey(
                entity = DatabaseSingleInputSection::class,
                parentColumns = ["id"],
                childColumns = ["parentSectionId"],
                onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE,
            ),
        ],
        indices = [Index("parentSectionId")],
    )
    /**
     * Every text setting is nullable; null means the value was absent when the row was written.
     */
    data class DatabaseTextInput(
        override val parentSectionId: Long,
        override val id: String,
        val label: String,
        val hintText: String?,
        val required: Boolean?,
        val textInputType: Input.TextInput.TextInputType?,
        val placeholder: String?,
        val prefixText: String?,
        val maximumCharacterCount: Int?,
        val textContentType: Input.TextInput.TextContentType?,
        val keyboardType: Input.TextInput.TextKeyboardType?,
        override val inputType: Input.InputType = Input.InputType.TextInput,
    ) : DatabaseInput()
}
