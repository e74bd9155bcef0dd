package com.salesforce.android.smi.database.room.dao.content.component.form

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormResponse

/**
 * Delete adapter for [DatabaseFormResponse].
 */
internal class FormResponseDeleteAdapter : EntityDeleteOrUpdateAdapter<DatabaseFormResponse>() {
    /**
     * Binds the entity's primary key to the statement.
     */
    override fun bind(
        statement: SQLiteStatement,
        entity: DatabaseFormResponse,
    ) {
        // Deletion matches only parentEntryId, so the row for that key goes regardless of
        // resultType or formTitle. handle returns 0 if no row matches.
        statement.bindText(1, entity.parentEntryId)
    }

    /**
     * Returns the SQL statement used by this adapter.
     */
    override fun createQuery() = "DELETE FROM `DatabaseFormResponse` WHERE `parentEntryId` = ?"
}
