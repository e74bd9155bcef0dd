/*
 * Stores participant-change rows (entryId, ParticipantChangedOperation, displayName, unitId) in
 * the DatabaseEntries table through Room. The constructor builds an insert, a delete and an update
 * adapter, each pairing one SQL string with a bind function that fills its positional parameters.
 * Each suspend write passes one adapter to performSuspending as a non-read-only call inside a
 * transaction. read instead runs a blocking, read-only query. The enum helpers at the bottom turn
 * the operation into the exact text stored in its column and back, so the write and read paths
 * depend on them agreeing.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseEntries
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation
import kotlin.reflect.KClass

@Suppress(
    "CAST_NEVER_SUCCEEDS",
    "UNCHECKED_CAST",
)
internal class EntriesDao_Impl(
    __db: RoomDatabase,
) : EntriesDao() {
    /**
     * The single database every method takes its connection from.
     */
    private val __db: RoomDatabase

    private val __insertAdapterOfDatabaseEntries: EntityInsertAdapter<DatabaseEntries>

    private val __deleteAdapterOfDatabaseEntries: EntityDeleteOrUpdateAdapter<DatabaseEntries>

    private val __updateAdapterOfDatabaseEntries: EntityDeleteOrUpdateAdapter<DatabaseEntries>
    init {
        this.__db = __db
        // INSERT OR IGNORE skips a row that would break a key or unique constraint instead of
        // throwing, so a duplicate is dropped silently. nullif(?, 0) stores NULL for a unitId of
        // 0: unitId 0 writes NULL, while unitId 12 writes 12. If unitId is the table's integer
        // primary key, SQLite then assigns the value itself.
        this.__insertAdapterOfDatabaseEntries = object : EntityInsertAdapter<DatabaseEntries>() {
            protected override fun createQuery(): String =
                    "INSERT OR IGNORE INTO `DatabaseEntries` (`entryId`,`operation`,`displayName`,`unitId`) VALUES (?,?,?,nullif(?, 0))"
            // Parameter positions follow the column list in the query: 1 entryId, 2 operation as
            // text, 3 displayName, 4 unitId.
            protected override fun bind(statement: SQLiteStatement, entity: DatabaseEntries) {
                statement.bindText(1, entity.entryId)
                statement.bindText(2, __ParticipantChangedOperation_enumToString(entity.operation))
                statement.bindText(3, entity.displayName)
                statement.bindLong(4, entity.unitId)
            }
        }
        // Rows are matched on unitId alone, so the entity's other fields play no part in choosing
        // what is deleted.
        this.__deleteAdapterOfDatabaseEntries = object :
                EntityDeleteOrUpdateAdapter<DatabaseEntries>() {
            protected override fun createQuery(): String =
                    "DELETE FROM `DatabaseEntries` WHERE `unitId` = ?"
            protected override fun bind(statement: SQLiteStatement, entity: DatabaseEntries) {
                statement.bindLong(1, entity.unitId)
            }
        }
        // unitId is bound both as the new value (4) and as the match (5), so an update never moves
        // a row to another unitId. OR ABORT makes a constraint violation fail the statement with
        // an exception.
        this.__updateAdapterOfDatabaseEntries = object :
                EntityDeleteOrUpdateAdapter<DatabaseEntries>() {
            protected override fun createQuery(): String =
                    "UPDATE OR ABORT `DatabaseEntries` SET `entryId` = ?,`operation` = ?,`displayName` = ?,`unitId` = ? WHERE `unitId` = ?"
            protected override fun bind(statement: SQLiteStatement, entity: DatabaseEntries) {
                statement.bindText(1, entity.entryId)
                statement.bindText(2, __ParticipantChangedOperation_enumToString(entity.operation))
                statement.bindText(3, entity.displayName)
                statement.bindLong(4, entity.unitId)
                statement.bindLong(5, entity.unitId)
            }
        }
    }

    /**
     * Returns the row id reported by the insert adapter. A conflicting row is skipped by OR IGNORE
     * and is not written.
     */
    public override suspend fun insert(obj: DatabaseEntries): Long = performSuspending(__db, false,
            true) { _connection ->
        __insertAdapterOfDatabaseEntries.insertAndReturnId(_connection, obj)
    }

    /**
     * Returns the number of rows deleted, which is 0 when no row has the entity's unitId.
     */
    public override suspend fun delete(obj: DatabaseEntries): Int = performSuspending(__db, false,
            true) { _connection ->
        var _result: Int = 0
        _result = __deleteAdapterOfDatabaseEntries.handle(_connection, obj)
        _result
    }

    /**
     * Returns the number of rows changed, which is 0 when no row matches the entity's unitId.
     */
    public override suspend fun update(obj: DatabaseEntries): Int = performSuspending(__db, false,
            true) { _connection ->
        var _result: Int = 0
        _result = __updateAdapterOfDatabaseEntries.handle(_connection, obj)
        _result
    }

    /**
     * Every element is inserted within one transaction, and one id is returned per element, in
     * input order.
     */
    public override suspend fun insert(obj: List<DatabaseEntries>): List<Long> =
            performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfDatabaseEntries.insertAndReturnIdsList(_connection, obj)
    }

    /**
     * Blocks the calling thread and runs outside a transaction. It returns every row whose entryId
     * matches, or an empty list when none do.
     */
    public override fun read(entryId: String): List<DatabaseEntries> = performBlocking(__db,
            true, false) { _connection ->
        val _sql: String = "SELECT * FROM DatabaseEntries WHERE entryId = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, entryId)
            // Columns are resolved by name because SELECT * fixes no order here. A missing column
            // throws before any row is read.
            val _columnIndexOfEntryId: Int = getColumnIndexOrThrow(_stmt, "entryId")
            val _columnIndexOfOperation: Int = getColumnIndexOrThrow(_stmt, "operation")
            val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
            val _columnIndexOfUnitId: Int = getColumnIndexOrThrow(_stmt, "unitId")
            val _result: MutableList<DatabaseEntries> = mutableListOf()
            while (_stmt.step()) {
                val _item: DatabaseEntries
                val _tmpEntryId: String
                _tmpEntryId = _stmt.getText(_columnIndexOfEntryId)
                val _tmpOperation: ParticipantChangedOperation
                // Stored text other than the three known names throws IllegalArgumentException and
                // ends the whole read.
                _tmpOperation = __ParticipantChangedOperation_stringToEnum(_stmt.getText(_columnIndexOfOperation))
                val _tmpDisplayName: String
                _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
                val _tmpUnitId: Long
                _tmpUnitId = _stmt.getLong(_columnIndexOfUnitId)
                _item =
                        DatabaseEntries(_tmpEntryId,_tmpOperation,_tmpDisplayName,_tmpUnitId)
                _result.add(_item)
            }
            _result
        } finally {
            // Closing in finally releases the statement even when a row fails to convert.
            _stmt.close()
        }
    }

    /**
     * The when has no else branch, so adding a constant to ParticipantChangedOperation fails to
     * compile until a branch is added here and in the reverse mapping below.
     */
    private
            fun __ParticipantChangedOperation_enumToString(_value: ParticipantChangedOperation):
            String = when (_value) {
        ParticipantChangedOperation.Add -> "Add"
        ParticipantChangedOperation.Remove -> "Remove"
        ParticipantChangedOperation.Unknown -> "Unknown"
    }

    /**
     * Matching is exact and case-sensitive: "Add" maps to Add, but "add" throws.
     */
    private
            fun __ParticipantChangedOperation_stringToEnum(_value: String):
            ParticipantChangedOperation = when (_value) {
        "Remove" -> ParticipantChangedOperation.Remove
        "Add" -> ParticipantChangedOperation.Add
        "Unknown" -> ParticipantChangedOperation.Unknown
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }

    public companion object {
        /**
         * Reports no converter classes for this DAO.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
