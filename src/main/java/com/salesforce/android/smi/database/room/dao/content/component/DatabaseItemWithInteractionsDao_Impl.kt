/*
 * Maps DatabaseItemWithInteractions entities to and from their SQLite table through Room. Writes
 * go through three adapters made once in init, which bind an entity's fields into a fixed INSERT,
 * DELETE or UPDATE, and each write runs in performSuspending inside a write transaction. Reads
 * prepare their SELECT on the connection that performSuspending supplies, read-only and outside a
 * transaction. They look up column positions by name, turn each row into an entity and close the
 * statement in finally. itemId is the row key for delete, update and the single-row read, while
 * parentEntryId selects a group of rows.
 */
package com.salesforce.android.smi.database.room.dao.content.component

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseItemWithInteractions
import kotlin.reflect.KClass

@Suppress(
    "UNCHECKED_CAST",
    "DEPRECATION",
    "REDUNDANT_PROJECTION",
    "REMOVAL",
)
internal class DatabaseItemWithInteractionsDao_Impl(
    __db: RoomDatabase,
) : DatabaseItemWithInteractionsDao() {
    private val __db: RoomDatabase

    private val __insertAdapterOfDatabaseItemWithInteractions: EntityInsertAdapter<DatabaseItemWithInteractions>

    private val __deleteAdapterOfDatabaseItemWithInteractions: EntityDeleteOrUpdateAdapter<DatabaseItemWithInteractions>

    private val __updateAdapterOfDatabaseItemWithInteractions: EntityDeleteOrUpdateAdapter<DatabaseItemWithInteractions>
    init {
        this.__db = __db
        this.__insertAdapterOfDatabaseItemWithInteractions = object : EntityInsertAdapter<DatabaseItemWithInteractions>() {
            // nullif(?, 0) stores NULL instead of 0 in itemId, so 0 acts as "no id yet"; for
            // example, itemId 0 is written as NULL while itemId 42 is written as 42. OR IGNORE
            // skips a conflicting row, and insert then returns -1 for it.
            protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseItemWithInteractions` (`parentEntryId`,`title`,`subTitle`,`imageId`,`itemId`) VALUES (?,?,?,?,nullif(?, 0))"

            protected override fun bind(statement: SQLiteStatement, entity: DatabaseItemWithInteractions) {
                statement.bindText(1, entity.parentEntryId)
                statement.bindText(2, entity.title)
                // subTitle is the only nullable field, so it alone needs bindNull; the other
                // columns are bound directly as text or long.
                val _tmpSubTitle: String? = entity.subTitle
                if (_tmpSubTitle == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpSubTitle)
                }
                statement.bindText(4, entity.imageId)
                statement.bindLong(5, entity.itemId)
            }
        }
        this.__deleteAdapterOfDatabaseItemWithInteractions = object : EntityDeleteOrUpdateAdapter<DatabaseItemWithInteractions>() {
            // Rows are removed by itemId alone, and the other fields of the passed entity play no
            // part.
            protected override fun createQuery(): String = "DELETE FROM `DatabaseItemWithInteractions` WHERE `itemId` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: DatabaseItemWithInteractions) {
                statement.bindLong(1, entity.itemId)
            }
        }
        this.__updateAdapterOfDatabaseItemWithInteractions = object : EntityDeleteOrUpdateAdapter<DatabaseItemWithInteractions>() {
            // OR ABORT stops this statement and undoes its changes if the new values break a table
            // constraint.
            protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseItemWithInteractions` SET `parentEntryId` = ?,`title` = ?,`subTitle` = ?,`imageId` = ?,`itemId` = ? WHERE `itemId` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: DatabaseItemWithInteractions) {
                statement.bindText(1, entity.parentEntryId)
                statement.bindText(2, entity.title)
                val _tmpSubTitle: String? = entity.subTitle
                if (_tmpSubTitle == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpSubTitle)
                }
                statement.bindText(4, entity.imageId)
                // itemId fills both the SET and the WHERE placeholder, so an update never moves a
                // row to another key. Unlike insert, the value is bound as is, without nullif, so
                // an entity still holding 0 only matches a row whose itemId is 0.
                statement.bindLong(5, entity.itemId)
                statement.bindLong(6, entity.itemId)
            }
        }
    }

    /**
     * Returns every row for parentEntryId in whatever order SQLite steps them, or an empty list
     * when none match; a missing group never throws here.
     */
    override suspend fun read(parentEntryId: String): List<DatabaseItemWithInteractions> {
        val _sql: String = "SELECT * FROM DatabaseItemWithInteractions WHERE parentEntryId = ?"
        // The arguments true, false ask for a read-only connection with no transaction around the
        // query.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, parentEntryId)
                // Column positions are looked up once before stepping. getColumnIndexOrThrow
                // throws if the result has no column of that name, so a missing column fails here
                // rather than partway through reading rows.
                val _columnIndexOfParentEntryId: Int = getColumnIndexOrThrow(_stmt, "parentEntryId")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfSubTitle: Int = getColumnIndexOrThrow(_stmt, "subTitle")
                val _columnIndexOfImageId: Int = getColumnIndexOrThrow(_stmt, "imageId")
                val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "itemId")
                val _result: MutableList<DatabaseItemWithInteractions> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DatabaseItemWithInteractions
                    val _tmpParentEntryId: String
                    _tmpParentEntryId = _stmt.getText(_columnIndexOfParentEntryId)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpSubTitle: String?
                    if (_stmt.isNull(_columnIndexOfSubTitle)) {
                        _tmpSubTitle = null
                    } else {
                        _tmpSubTitle = _stmt.getText(_columnIndexOfSubTitle)
                    }
                    val _tmpImageId: String
                    _tmpImageId = _stmt.getText(_columnIndexOfImageId)
                    val _tmpItemId: Long
                    _tmpItemId = _stmt.getLong(_columnIndexOfItemId)
                    _item = DatabaseItemWithInteractions(_tmpParentEntryId,_tmpTitle,_tmpSubTitle,_tmpImageId,_tmpItemId)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Unlike the list reads, this one requires a match: with no row for itemId it throws
     * IllegalStateException instead of returning null.
     */
    override suspend fun read(itemId: Long): DatabaseItemWithInteractions {
        val _sql: String = "SELECT * FROM DatabaseItemWithInteractions WHERE itemId = ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, itemId)
                val _columnIndexOfParentEntryId: Int = getColumnIndexOrThrow(_stmt, "parentEntryId")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfSubTitle: Int = getColumnIndexOrThrow(_stmt, "subTitle")
                val _columnIndexOfImageId: Int = getColumnIndexOrThrow(_stmt, "imageId")
                val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "itemId")
                val _result: DatabaseItemWithInteractions?
                if (_stmt.step()) {
                    val _tmpParentEntryId: String
                    _tmpParentEntryId = _stmt.getText(_columnIndexOfParentEntryId)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpSubTitle: String?
                    if (_stmt.isNull(_columnIndexOfSubTitle)) {
                        _tmpSubTitle = null
                    } else {
                        _tmpSubTitle = _stmt.getText(_columnIndexOfSubTitle)
                    }
                    val _tmpImageId: String
                    _tmpImageId = _stmt.getText(_columnIndexOfImageId)
                    val _tmpItemId: Long
                    _tmpItemId = _stmt.getLong(_columnIndexOfItemId)
                    _result = DatabaseItemWithInteractions(_tmpParentEntryId,_tmpTitle,_tmpSubTitle,_tmpImageId,_tmpItemId)
                } else {
                    _result = null
                }
                // error() raises IllegalStateException, and the finally below still closes the
                // statement afterwards.
                if (_result == null) {
                    error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseItemWithInteractions>.")
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Reads the whole table with no filter or ORDER BY, so the list grows with the table and its
     * order is whatever SQLite produces; an empty table gives an empty list.
     */
    override suspend fun readAll(): List<DatabaseItemWithInteractions> {
        val _sql: String = "SELECT * FROM DatabaseItemWithInteractions"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfParentEntryId: Int = getColumnIndexOrThrow(_stmt, "parentEntryId")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfSubTitle: Int = getColumnIndexOrThrow(_stmt, "subTitle")
                val _columnIndexOfImageId: Int = getColumnIndexOrThrow(_stmt, "imageId")
                val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "itemId")
                val _result: MutableList<DatabaseItemWithInteractions> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DatabaseItemWithInteractions
                    val _tmpParentEntryId: String
                    _tmpParentEntryId = _stmt.getText(_columnIndexOfParentEntryId)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpSubTitle: String?
                    if (_stmt.isNull(_columnIndexOfSubTitle)) {
                        _tmpSubTitle = null
                    } else {
                        _tmpSubTitle = _stmt.getText(_columnIndexOfSubTitle)
                    }
                    val _tmpImageId: String
                    _tmpImageId = _stmt.getText(_columnIndexOfImageId)
                    val _tmpItemId: Long
                    _tmpItemId = _stmt.getLong(_columnIndexOfItemId)
                    _item = DatabaseItemWithInteractions(_tmpParentEntryId,_tmpTitle,_tmpSubTitle,_tmpImageId,_tmpItemId)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Runs the OR IGNORE insert in a write transaction and returns the new row id, or -1 when the
     * insert was ignored.
     */
    override suspend fun insert(obj: DatabaseItemWithInteractions): Long = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfDatabaseItemWithInteractions.insertAndReturnId(_connection, obj)
    }

    /**
     * The whole list is inserted in one transaction, so an exception on one element rolls back the
     * earlier ones; ids come back one per element in list order.
     */
    override suspend fun insert(obj: List<DatabaseItemWithInteractions>): List<Long> = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfDatabaseItemWithInteractions.insertAndReturnIdsList(_connection, obj)
    }

    /**
     * handle returns the number of rows changed, so 0 means no row had this itemId.
     */
    override suspend fun delete(obj: DatabaseItemWithInteractions): Int = performSuspending(__db, false, true) { _connection ->
        var _result = 0
        _result += __deleteAdapterOfDatabaseItemWithInteractions.handle(_connection, obj)
        _result
    }

    /**
     * Returns the count of rows whose itemId matched, which is 0 if the entity was never stored;
     * an update never inserts a missing row.
     */
    override suspend fun update(obj: DatabaseItemWithInteractions): Int = performSuspending(__db, false, true) { _connection ->
        var _result = 0
        _result += __updateAdapterOfDatabaseItemWithInteractions.handle(_connection, obj)
        _result
    }

    /**
     * The list is empty because every column maps directly to a String or a Long, with no type
     * converter.
     */
    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
