package com.salesforce.android.smi.database.room.dao.content.component.form

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseRecordResult

/**
 * Update adapter for [DatabaseRecordResult].
 */
internal class FormRecordResultUpdateAdapter : EntityDeleteOrUpdateAdapter<DatabaseRecordResult>() {
    /**
     * Binds the entity's columns and its primary key to the statement.
     */
    override fun bind(
        statement: SQLiteStatement,
        entity: DatabaseRecordResult,
    ) {
        // Indices 1 to 4 follow the SET list, and indices 5 and 6 feed the WHERE clause.
        statement.bindText(1, entity.parentEntryId)
        statement.bindText(2, entity.recordReferenceId)
        statement.bindLong(3, if (entity.isCreated) 1L else 0L)
        val _tmpResultMessage: String? = entity.resultMessage
        if (_tmpResultMessage == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, _tmpResultMessage)
        }
        // The key is bound again as the lookup value, so update rewrites the key to itself and
        // can never move a row to a new key.
        statement.bindText(5, entity.parentEntryId)
        statement.bindText(6, entity.recordReferenceId)
    }

    /**
     * Returns the SQL statement used by this adapter.
     */
    override fun createQuery() =
        "UPDATE OR ABORT `DatabaseRecordResult` SET `parentEntryId` = ?,`recordReferenceId` = ?,`isCreated` = ?,`resultMessage` = ? WHERE `parentEntryId` = ? AND `recordReferenceId` = ?"
}
