/*
 * Implements the entry–participant cross-reference DAO against a RoomDatabase, using raw SQL
 * through the androidx.sqlite statement API. The constructor builds three adapters once. Each
 * pairs a fixed SQL string with a bind step that writes entryId and subject into positional
 * parameters. The write methods hand an entity to one of these adapters inside performSuspending,
 * which runs the work as a writable transaction. The read methods prepare a SELECT on a read-only
 * connection, find column positions by name, step through the rows to build entities, and close
 * the statement in a finally block.
 */
package com.salesforce.android.smi.database.room.dao.crossReference

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseConversationEntryParticipantCrossRef
import kotlin.reflect.KClass

@Suppress(
    "CAST_NEVER_SUCCEEDS",
    "UNCHECKED_CAST",
    "LocalVariableName",
    "REDUNDANT_PROJECTION",
    "RemoveRedundantQualifierName",
)
internal class ConversationEntryParticipantCrossRefDao_Impl(
    __db: RoomDatabase,
) : ConversationEntryParticipantCrossRefDao() {
    /**
     * Every method borrows its connections from this database through performSuspending; it is set
     * once in init.
     */
    private val __db: RoomDatabase

    /**
     * The adapters are built once in init and reused on every call, so each SQL string stays fixed
     * for the life of this DAO.
     */
    private val __insertAdapterOfDatabaseConversationEntryParticipantCrossRef:
        EntityInsertAdapter<DatabaseConversationEntryParticipantCrossRef>

    private val __deleteAdapterOfDatabaseConversationEntryParticipantCrossRef:
        EntityDeleteOrUpdateAdapter<DatabaseConversationEntryParticipantCrossRef>

    private val __updateAdapterOfDatabaseConversationEntryParticipantCrossRef:
        EntityDeleteOrUpdateAdapter<DatabaseConversationEntryParticipantCrossRef>
    init {
        this.__db = __db
        // OR IGNORE means a row that breaks a uniqueness constraint is skipped without an error,
        // rather than replacing the existing row or aborting.
        this.__insertAdapterOfDatabaseConversationEntryParticipantCrossRef = object :
            EntityInsertAdapter<DatabaseConversationEntryParticipantCrossRef>() {
            protected override fun createQuery(): String =
                "INSERT OR IGNORE INTO `DatabaseConversationEntryParticipantCrossRef` (`entryId`,`subject`) VALUES (?,?)"

            protected override fun bind(statement: SQLiteStatement,
                    entity: DatabaseConversationEntryParticipantCrossRef) {
                // Parameter positions are 1-based and must follow the column order in createQuery:
                // entryId goes to ?1 and subject to ?2.
                statement.bindText(1, entity.entryId)
                statement.bindText(2, entity.subject)
            }
        }
        this.__deleteAdapterOfDatabaseConversationEntryParticipantCrossRef = object :
            EntityDeleteOrUpdateAdapter<DatabaseConversationEntryParticipantCrossRef>() {
            // Matching on both columns removes only the exact entryId–subject pair, not every row
            // for that entry.
            protected override fun createQuery(): String =
                "DELETE FROM `DatabaseConversationEntryParticipantCrossRef` WHERE `entryId` = ? AND `subject` = ?"

            protected override fun bind(statement: SQLiteStatement,
                    entity: DatabaseConversationEntryParticipantCrossRef) {
                statement.bindText(1, entity.entryId)
                statement.bindText(2, entity.subject)
            }
        }
        this.__updateAdapterOfDatabaseConversationEntryParticipantCrossRef = object :
            EntityDeleteOrUpdateAdapter<DatabaseConversationEntryParticipantCrossRef>() {
            // OR ABORT rolls back this statement and throws if it breaks a constraint.
            protected override fun createQuery(): String =
                "UPDATE OR ABORT `DatabaseConversationEntryParticipantCrossRef` SET `entryId` = ?,`subject` = ? WHERE `entryId` = ? AND `subject` = ?"

            protected override fun bind(statement: SQLiteStatement,
                    entity: DatabaseConversationEntryParticipantCrossRef) {
                statement.bindText(1, entity.entryId)
                statement.bindText(2, entity.subject)
                // ?3 and ?4 locate the row from the same entity that supplies the SET values, so
                // the row is rewritten with its own values. The call reports 1 when the pair
                // exists and 0 when it does not, and it cannot move a row to a new pair.
                statement.bindText(3, entity.entryId)
                statement.bindText(4, entity.subject)
            }
        }
    }

    /**
     * The flags (false, true) ask for a writable connection inside a transaction. The result is
     * the new row id, or -1 when OR IGNORE skipped the row.
     */
    public override suspend fun insert(obj: DatabaseConversationEntryParticipantCrossRef):
            Long = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfDatabaseConversationEntryParticipantCrossRef.insertAndReturnId(_connection,
                obj)
    }

    public override suspend fun delete(obj: DatabaseConversationEntryParticipantCrossRef):
            Int = performSuspending(__db, false, true) { _connection ->
        var _result = 0
        // handle returns the number of rows the DELETE removed, so the result is 0 when no row
        // matched.
        _result += __deleteAdapterOfDatabaseConversationEntryParticipantCrossRef.handle(_connection,
                obj)
        _result
    }

    public override suspend fun update(obj: DatabaseConversationEntryParticipantCrossRef):
            Int = performSuspending(__db, false, true) { _connection ->
        var _result = 0
        _result += __updateAdapterOfDatabaseConversationEntryParticipantCrossRef.handle(_connection,
                obj)
        _result
    }

    /**
     * Inserts the whole list in one transaction and returns the ids in input order, with -1 in
     * each slot whose row was ignored.
     */
    public override suspend fun insert(obj: List<DatabaseConversationEntryParticipantCrossRef>):
            List<Long> = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfDatabaseConversationEntryParticipantCrossRef.insertAndReturnIdsList(_connection,
                obj)
    }

    public override suspend fun read(): List<DatabaseConversationEntryParticipantCrossRef> {
        val _sql: String = "SELECT * FROM DatabaseConversationEntryParticipantCrossRef"
        // The flags (true, false) ask for a read-only connection with no transaction, because a
        // single SELECT needs no grouping.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Column positions are looked up by name once, before the loop; a missing column
                // throws instead of reading the wrong field.
                val _columnIndexOfEntryId: Int = getColumnIndexOrThrow(_stmt, "entryId")
                val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
                val _result: MutableList<DatabaseConversationEntryParticipantCrossRef> = mutableListOf()
                // Each step moves to the next row; when the table is empty the loop never runs and
                // an empty list is returned.
                while (_stmt.step()) {
                    val _item: DatabaseConversationEntryParticipantCrossRef
                    val _tmpEntryId: String
                    _tmpEntryId = _stmt.getText(_columnIndexOfEntryId)
                    val _tmpSubject: String
                    _tmpSubject = _stmt.getText(_columnIndexOfSubject)
                    _item = DatabaseConversationEntryParticipantCrossRef(_tmpEntryId, _tmpSubject)
                    _result.add(_item)
                }
                _result
            } finally {
                // Closing in finally releases the prepared statement even when a column lookup or
                // a row read throws.
                _stmt.close()
            }
        }
    }

    /**
     * If several rows share the entryId, only the first one stepped is returned and the rest are
     * not read.
     */
    public override suspend fun read(entryId: String): DatabaseConversationEntryParticipantCrossRef {
        val _sql: String =
                "SELECT * FROM DatabaseConversationEntryParticipantCrossRef WHERE entryId = ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The entryId fills the single ? placeholder at position 1.
                _stmt.bindText(_argIndex, entryId)
                val _columnIndexOfEntryId: Int = getColumnIndexOrThrow(_stmt, "entryId")
                val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
                val _result: DatabaseConversationEntryParticipantCrossRef
                if (_stmt.step()) {
                    val _tmpEntryId: String
                    _tmpEntryId = _stmt.getText(_columnIndexOfEntryId)
                    val _tmpSubject: String
                    _tmpSubject = _stmt.getText(_columnIndexOfSubject)
                    _result = DatabaseConversationEntryParticipantCrossRef(_tmpEntryId, _tmpSubject)
                } else {
                    // error throws IllegalStateException, so callers must either know the row
                    // exists or catch the exception; there is no null result.
                    error("The query result was empty, but expected a single row to return a NON-NULL object of type <${"com.salesforce.android.smi.database.room.model.crossReference.DatabaseConversationEntryParticipantCrossRef"}>.")
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * The list is empty because both columns are plain strings that need no custom type
         * converter.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
