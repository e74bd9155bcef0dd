/*
 * Binds the four columns of a DatabaseRecordResult to an INSERT OR IGNORE statement. A row whose
 * key already exists is skipped rather than replaced or raised as an error.
 */
package com.salesforce.android.smi.database.room.dao.content.component.form

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseRecordResult

/**
 * Insert adapter for [DatabaseRecordResult].
 */
internal class FormRecordResultInsertAdapter : EntityInsertAdapter<DatabaseRecordResult>() {
    /**
     * Binds the entity's columns to the statement.
     */
    override fun bind(
        statement: SQLiteStatement,
        entity: DatabaseRecordResult,
    ) {
        statement.bindText(1, entity.parentEntryId)
        statement.bindText(2, entity.recordReferenceId)
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        statement.bindLong(3, if (entity.isCreated) 1L else 0L)
        val _tmpResultMessage: String? = entity.resultMessage
        // A null message needs bindNull, because bindText takes only a non-null string.
        if (_tmpResultMessage == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, _tmpResultMessage)
        }
    }

    /**
     * Returns the SQL statement used by this adapter.
     */
    override fun createQuery() =
        "INSERT OR IGNORE INTO `DatabaseRecordResult` (`parentEntryId`,`recordReferenceId`,`isCreated`,`resultMessage`) VALUES (?,?,?,?)"
}
