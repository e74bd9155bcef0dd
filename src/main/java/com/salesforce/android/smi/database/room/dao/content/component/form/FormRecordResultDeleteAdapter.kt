package com.salesforce.android.smi.database.room.dao.content.component.form

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseRecordResult

/**
 * Delete adapter for [DatabaseRecordResult].
 */
internal class FormRecordResultDeleteAdapter : EntityDeleteOrUpdateAdapter<DatabaseRecordResult>() {
    /**
     * Binds the entity's primary key to the statement.
     */
    override fun bind(
        statement: SQLiteStatement,
        entity: DatabaseRecordResult,
    ) {
        // Only the key is matched, so the row with that key is removed whatever its other fields
        // hold. handle returns 0 when no row matches.
        statement.bindText(1, entity.parentEntryId)
        statement.bindText(2, entity.recordReferenceId)
    }

    /**
     * Returns the SQL statement used by this adapter.
     */
    override fun createQuery() = "DELETE FROM `DatabaseRecordResult` WHERE `parentEntryId` = ? AND `recordReferenceId` = ?"
}
