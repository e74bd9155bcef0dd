/*
 * Implements the conversation–participant cross-reference DAO against a RoomDatabase, using raw
 * SQL through the androidx.sqlite statement API. Rows pair a UUID identifier, stored as a blob,
 * with a text subject. Three adapters built in init hold the insert, delete and update SQL, and
 * each binds the UUID through convertUUIDToByte. The write methods run these adapters in a
 * writable transaction through performSuspending. The two reads prepare a SELECT on a read-only
 * connection, turn each identifier blob back into a UUID with convertByteToUUID, and close the
 * statement in a finally block.
 */
package com.salesforce.android.smi.database.room.dao.crossReference

import androidx.room.util.convertByteToUUID
import androidx.room.util.convertUUIDToByte
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseConversationParticipantCrossRef
import java.util.UUID
import kotlin.reflect.KClass

@Suppress(
    "CAST_NEVER_SUCCEEDS",
    "UNCHECKED_CAST",
    "LocalVariableName",
    "REDUNDANT_PROJECTION",
    "RemoveRedundantQualifierName",
)
internal class ConversationParticipantCrossRefDao_Impl(
    __db: RoomDatabase,
) : ConversationParticipantCrossRefDao() {
    /**
     * Every method borrows its connections from this database through performSuspending; it is set
     * once in init.
     */
    private val __db: RoomDatabase

    /**
     * The adapters are built once in init and reused on every call, so each SQL string stays fixed
     * for the life of this DAO.
     */
    private val __insertAdapterOfDatabaseConversationParticipantCrossRef:
        EntityInsertAdapter<DatabaseConversationParticipantCrossRef>

    private val __deleteAdapterOfDatabaseConversationParticipantCrossRef:
        EntityDeleteOrUpdateAdapter<DatabaseConversationParticipantCrossRef>

    private val __updateAdapterOfDatabaseConversationParticipantCrossRef:
        EntityDeleteOrUpdateAdapter<DatabaseConversationParticipantCrossRef>
    init {
        this.__db = __db
        // OR IGNORE means a row that breaks a uniqueness constraint is skipped without an error,
        // rather than replacing the existing row or aborting.
        this.__insertAdapterOfDatabaseConversationParticipantCrossRef = object :
            EntityInsertAdapter<DatabaseConversationParticipantCrossRef>() {
            protected override fun createQuery(): String =
                "INSERT OR IGNORE INTO `DatabaseConversationParticipantCrossRef` (`identifier`,`subject`) VALUES (?,?)"

            protected override fun bind(statement: SQLiteStatement,
                    entity: DatabaseConversationParticipantCrossRef) {
                // The UUID is stored as bytes, not as its text form. Every query that filters on
                // identifier must convert its argument the same way, or the blob comparison will
                // never match.
                statement.bindBlob(1, convertUUIDToByte(entity.identifier))
                statement.bindText(2, entity.subject)
            }
        }
        this.__deleteAdapterOfDatabaseConversationParticipantCrossRef = object :
            EntityDeleteOrUpdateAdapter<DatabaseConversationParticipantCrossRef>() {
            // Matching on both columns removes only the exact identifier–subject pair, not every
            // participant of the conversation.
            protected override fun createQuery(): String =
                "DELETE FROM `DatabaseConversationParticipantCrossRef` WHERE `identifier` = ? AND `subject` = ?"

            protected override fun bind(statement: SQLiteStatement,
                    entity: DatabaseConversationParticipantCrossRef) {
                statement.bindBlob(1, convertUUIDToByte(entity.identifier))
                statement.bindText(2, entity.subject)
            }
        }
        this.__updateAdapterOfDatabaseConversationParticipantCrossRef = object :
            EntityDeleteOrUpdateAdapter<DatabaseConversationParticipantCrossRef>() {
            // OR ABORT rolls back this statement and throws if it breaks a constraint.
            protected override fun createQuery(): String =
                "UPDATE OR ABORT `DatabaseConversationParticipantCrossRef` SET `identifier` = ?,`subject` = ? WHERE `identifier` = ? AND `subject` = ?"

            protected override fun bind(statement: SQLiteStatement,
                    entity: DatabaseConversationParticipantCrossRef) {
                statement.bindBlob(1, convertUUIDToByte(entity.identifier))
                statement.bindText(2, entity.subject)
                // ?3 and ?4 locate the row from the same entity that supplies the SET values, so
                // the row is rewritten with its own values. The call reports 1 when the pair
                // exists and 0 otherwise, and it cannot change either column.
                statement.bindBlob(3, convertUUIDToByte(entity.identifier))
                statement.bindText(4, entity.subject)
            }
        }
    }

    /**
     * The flags (false, true) ask for a writable connection inside a transaction. The result is
     * the new row id, or -1 when OR IGNORE skipped the row.
     */
    public override suspend fun insert(obj: DatabaseConversationParticipantCrossRef): Long =
            performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfDatabaseConversationParticipantCrossRef.insertAndReturnId(_connection,
                obj)
    }

    public override suspend fun delete(obj: DatabaseConversationParticipantCrossRef): Int =
            performSuspending(__db, false, true) { _connection ->
        var _result = 0
        // handle returns the number of rows the DELETE removed, so the result is 0 when no row
        // matched.
        _result += __deleteAdapterOfDatabaseConversationParticipantCrossRef.handle(_connection,
                obj)
        _result
    }

    public override suspend fun update(obj: DatabaseConversationParticipantCrossRef): Int =
            performSuspending(__db, false, true) { _connection ->
        var _result = 0
        _result += __updateAdapterOfDatabaseConversationParticipantCrossRef.handle(_connection,
                obj)
        _result
    }

    /**
     * Inserts the whole list in one transaction and returns the ids in input order, with -1 in
     * each slot whose row was ignored.
     */
    public override suspend fun insert(obj: List<DatabaseConversationParticipantCrossRef>):
            List<Long> = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfDatabaseConversationParticipantCrossRef.insertAndReturnIdsList(_connection,
                obj)
    }

    /**
     * The query filters only on identifier, so if a conversation has several subjects, only the
     * first row stepped is returned.
     */
    public override suspend fun read(conversationId: UUID):
            DatabaseConversationParticipantCrossRef {
        val _sql: String =
                "SELECT * FROM DatabaseConversationParticipantCrossRef WHERE identifier = ?"
        // The flags (true, false) ask for a read-only connection with no transaction, because a
        // single SELECT needs no grouping.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The argument goes through the same UUID-to-bytes conversion as the insert
                // adapter, so the blob equality in the WHERE clause compares like with like.
                _stmt.bindBlob(_argIndex, convertUUIDToByte(conversationId))
                // Column positions are looked up by name before the row is read; a missing column
                // throws instead of reading the wrong field.
                val _columnIndexOfIdentifier: Int = getColumnIndexOrThrow(_stmt, "identifier")
                val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
                val _result: DatabaseConversationParticipantCrossRef
                if (_stmt.step()) {
                    val _tmpIdentifier: UUID
                    val _tmp: UUID
                    // Converts the stored blob back to a UUID, reversing the conversion made by
                    // the insert adapter.
                    _tmp = convertByteToUUID(_stmt.getBlob(_columnIndexOfIdentifier))
                    _tmpIdentifier = _tmp
                    val _tmpSubject: String
                    _tmpSubject = _stmt.getText(_columnIndexOfSubject)
                    _result = DatabaseConversationParticipantCrossRef(_tmpIdentifier, _tmpSubject)
                } else {
                    // error throws IllegalStateException, so callers must either know the
                    // conversation has a row or catch the exception; there is no null result.
                    error("The query result was empty, but expected a single row to return a NON-NULL object of type <${"com.salesforce.android.smi.database.room.model.crossReference.DatabaseConversationParticipantCrossRef"}>.")
                }
                _result
            } finally {
                // Closing in finally releases the prepared statement even when binding, a column
                // lookup or the blob conversion throws.
                _stmt.close()
            }
        }
    }

    public override suspend fun read(): List<DatabaseConversationParticipantCrossRef> {
        val _sql: String = "SELECT * FROM DatabaseConversationParticipantCrossRef"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfIdentifier: Int = getColumnIndexOrThrow(_stmt, "identifier")
                val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
                val _result: MutableList<DatabaseConversationParticipantCrossRef> = mutableListOf()
                // Each step moves to the next row; when the table is empty the loop never runs and
                // an empty list is returned.
                while (_stmt.step()) {
                    val _item: DatabaseConversationParticipantCrossRef
                    val _tmpIdentifier: UUID
                    val _tmp: UUID
                    // Each identifier blob is turned back into a UUID in the same way as the
                    // single-row read.
                    _tmp = convertByteToUUID(_stmt.getBlob(_columnIndexOfIdentifier))
                    _tmpIdentifier = _tmp
                    val _tmpSubject: String
                    _tmpSubject = _stmt.getText(_columnIndexOfSubject)
                    _item = DatabaseConversationParticipantCrossRef(_tmpIdentifier, _tmpSubject)
                    _result.add(_item)
                }
                _result
            } finally {
                // The statement is released here on both the normal path and the exception path.
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * The list is empty because UUID columns go through the library's own byte helpers and
         * subject is plain text, so no custom type converter is needed.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
