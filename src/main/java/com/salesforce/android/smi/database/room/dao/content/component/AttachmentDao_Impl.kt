/*
 * Implements AttachmentDao against the DatabaseAttachment table, using three statement adapters
 * built once in init and shared by every call. Writes run through performSuspending as read-write
 * transactions. Inserts skip conflicting rows and report -1, which UpsertBaseDao.save turns into
 * an update call, while update and delete match rows on both id and parentEntryId. Reads run
 * read-only without a transaction: each prepares a statement, maps every row's five columns into a
 * DatabaseAttachment and closes the statement in a finally block. Url is the only nullable column
 * and is bound or read as SQL NULL when absent.
 */
package com.salesforce.android.smi.database.room.dao.content.component

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseAttachment
import kotlin.reflect.KClass

@Suppress(
    "NAME_SHADOWING",
    "UNCHECKED_CAST",
    "DEPRECATION",
)
internal class AttachmentDao_Impl(
    __db: RoomDatabase,
) : AttachmentDao() {
    /**
     * Database that every adapter call and query runs against, so each method can open a
     * connection through performSuspending.
     */
    private val __db: RoomDatabase

    private val __insertAdapterOfDatabaseAttachment:
        EntityInsertAdapter<DatabaseAttachment>

    private val __deleteAdapterOfDatabaseAttachment:
        EntityDeleteOrUpdateAdapter<DatabaseAttachment>

    private val __updateAdapterOfDatabaseAttachment:
        EntityDeleteOrUpdateAdapter<DatabaseAttachment>

    init {
        this.__db = __db
        // INSERT OR IGNORE skips a row that conflicts with an existing one instead of replacing
        // it; insertAndReturnId then yields -1, the signal UpsertBaseDao checks before calling
        // update.
        this.__insertAdapterOfDatabaseAttachment = object :
            EntityInsertAdapter<DatabaseAttachment>() {
            protected override fun createQuery(): String =
                    "INSERT OR IGNORE INTO `DatabaseAttachment` (`id`,`name`,`mimeType`,`url`,`parentEntryId`) VALUES (?,?,?,?,?)"

            protected override fun bind(
                statement: SQLiteStatement,
                entity: DatabaseAttachment,
            ) {
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.name)
                statement.bindText(3, entity.mimeType)
                // Url is the only nullable field, and null has to go through bindNull because
                // bindText takes a non-null String.
                val _tmpUrl: String? = entity.url
                if (_tmpUrl == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpUrl)
                }
                statement.bindText(5, entity.parentEntryId)
            }
        }
        // Matches on both id and parentEntryId, so an attachment with the same id under another
        // parent entry is left untouched.
        this.__deleteAdapterOfDatabaseAttachment = object :
            EntityDeleteOrUpdateAdapter<DatabaseAttachment>() {
            protected override fun createQuery(): String =
                    "DELETE FROM `DatabaseAttachment` WHERE `id` = ? AND `parentEntryId` = ?"

            protected override fun bind(
                statement: SQLiteStatement,
                entity: DatabaseAttachment,
            ) {
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.parentEntryId)
            }
        }
        // UPDATE OR ABORT makes a constraint violation stop the statement, roll back its changes
        // and throw, instead of silently skipping the row.
        this.__updateAdapterOfDatabaseAttachment = object :
            EntityDeleteOrUpdateAdapter<DatabaseAttachment>() {
            protected override fun createQuery(): String =
                    "UPDATE OR ABORT `DatabaseAttachment` SET `id` = ?,`name` = ?,`mimeType` = ?,`url` = ?,`parentEntryId` = ? WHERE `id` = ? AND `parentEntryId` = ?"

            protected override fun bind(
                statement: SQLiteStatement,
                entity: DatabaseAttachment,
            ) {
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.name)
                statement.bindText(3, entity.mimeType)
                val _tmpUrl: String? = entity.url
                if (_tmpUrl == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpUrl)
                }
                statement.bindText(5, entity.parentEntryId)
                // Indices 6 and 7 fill the WHERE clause with the entity's own keys, so the SET of
                // id and parentEntryId writes back the same values and only name, mimeType and url
                // actually change.
                statement.bindText(6, entity.id)
                statement.bindText(7, entity.parentEntryId)
            }
        }
    }

    /**
     * Returns the number of rows removed, which is 0 when no row matches both keys.
     */
    public override suspend fun delete(obj: DatabaseAttachment): Int = performSuspending(__db,
            false, true) { _connection ->
        var _result: Int = this@AttachmentDao_Impl.__deleteAdapterOfDatabaseAttachment.handle(_connection,
                obj)
        _result
    }

    /**
     * Returns the new row id, or -1 when OR IGNORE skipped the row because it conflicted.
     */
    public override suspend fun insert(obj: DatabaseAttachment): Long = performSuspending(__db,
            false, true) { _connection ->
        var _result: Long =
                this@AttachmentDao_Impl.__insertAdapterOfDatabaseAttachment.insertAndReturnId(_connection,
                        obj)
        _result
    }

    /**
     * Returns the number of rows changed; 0 means no row had this id and parentEntryId pair.
     */
    public override suspend fun update(obj: DatabaseAttachment): Int = performSuspending(__db,
            false, true) { _connection ->
        var _result: Int = this@AttachmentDao_Impl.__updateAdapterOfDatabaseAttachment.handle(_connection,
                obj)
        _result
    }

    /**
     * Inserts all items in one transaction and returns one id per input in the same order. For
     * example, inputs [a, b] where b conflicts give [id, -1], which save(List) pairs by index so
     * that only b is updated.
     */
    public override suspend fun insert(obj: List<DatabaseAttachment>): List<Long> =
            performSuspending(__db, false, true) { _connection ->
        var _result: List<Long> =
                this@AttachmentDao_Impl.__insertAdapterOfDatabaseAttachment.insertAndReturnIdsList(_connection,
                        obj)
        _result
    }

    /**
     * Filters on id alone, so if the same id exists under several parents, the first row SQLite
     * yields is returned, and no ORDER BY fixes which one that is.
     */
    public override suspend fun read(fileId: String): DatabaseAttachment =
            performSuspending(__db, true, false) { _connection ->
        val _sql: String = "SELECT * FROM DatabaseAttachment WHERE id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, fileId)
            // Column positions are resolved by name once before stepping; a missing column throws
            // rather than reading the wrong field.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfMimeType: Int = getColumnIndexOrThrow(_stmt, "mimeType")
            val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
            val _columnIndexOfParentEntryId: Int = getColumnIndexOrThrow(_stmt, "parentEntryId")
            val _result: DatabaseAttachment
            if (_stmt.step()) {
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpName: String
                _tmpName = _stmt.getText(_columnIndexOfName)
                val _tmpMimeType: String
                _tmpMimeType = _stmt.getText(_columnIndexOfMimeType)
                val _tmpUrl: String?
                if (_stmt.isNull(_columnIndexOfUrl)) {
                    _tmpUrl = null
                } else {
                    _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                }
                val _tmpParentEntryId: String
                _tmpParentEntryId = _stmt.getText(_columnIndexOfParentEntryId)
                _result =
                        DatabaseAttachment(_tmpId,_tmpName,_tmpMimeType,_tmpUrl,_tmpParentEntryId)
            } else {
                // No row for fileId throws IllegalStateException, because the declared return type
                // cannot be null; callers must know the id exists or catch the error.
                error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseAttachment>.")
            }
            return@performSuspending _result
        } finally {
            // Closing in finally releases the prepared statement even when binding, mapping or the
            // empty-result error throws.
            _stmt.close()
        }
    }

    /**
     * Returns an empty list when the parent entry has no attachments, and row order is whatever
     * SQLite yields because the query has no ORDER BY.
     */
    public override suspend fun readAll(parentEntryId: String): List<DatabaseAttachment> =
            performSuspending(__db, true, false) { _connection ->
        val _sql: String = "SELECT * FROM DatabaseAttachment WHERE parentEntryId = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, parentEntryId)
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfMimeType: Int = getColumnIndexOrThrow(_stmt, "mimeType")
            val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
            val _columnIndexOfParentEntryId: Int = getColumnIndexOrThrow(_stmt, "parentEntryId")
            val _result: MutableList<DatabaseAttachment> = mutableListOf()
            // Each step advances one row and returns false after the last row, which ends the
            // loop.
            while (_stmt.step()) {
                val _item: DatabaseAttachment
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpName: String
                _tmpName = _stmt.getText(_columnIndexOfName)
                val _tmpMimeType: String
                _tmpMimeType = _stmt.getText(_columnIndexOfMimeType)
                val _tmpUrl: String?
                if (_stmt.isNull(_columnIndexOfUrl)) {
                    _tmpUrl = null
                } else {
                    _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                }
                val _tmpParentEntryId: String
                _tmpParentEntryId = _stmt.getText(_columnIndexOfParentEntryId)
                _item =
                        DatabaseAttachment(_tmpId,_tmpName,_tmpMimeType,_tmpUrl,_tmpParentEntryId)
                _result.add(_item)
            }
            return@performSuspending _result
        } finally {
            _stmt.close()
        }
    }

    public companion object {
        /**
         * Empty because every column is plain or nullable text, so no type converters are needed.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
