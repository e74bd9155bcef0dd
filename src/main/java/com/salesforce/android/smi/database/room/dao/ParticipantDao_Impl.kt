/*
 * Persists DatabaseParticipant rows through Room, keyed by subject. Insert, delete and update
 * adapters are created once in init and reused; each binds an entity's fields in the order its SQL
 * lists the columns. read(subject) maps a result row back into an entity. All work goes through
 * performSuspending on __db, with writes in a transaction and the lookup read-only. isLocal is
 * kept as an integer and app, role and context may be NULL, so binding and reading must treat
 * those columns the same way.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.salesforce.android.smi.database.room.model.DatabaseParticipant
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "SUSPICIOUS_MEMBER_REFERENCE", "ObjectPropertyName",
    "RemoveRedundantQualifierName", "LocalVariableName"])
internal class ParticipantDao_Impl(
  __db: RoomDatabase,
) : ParticipantDao() {
  private val __db: RoomDatabase

  /**
   * Shared by the single and list insert overloads.
   */
  private val __insertAdapterOfDatabaseParticipant: EntityInsertAdapter<DatabaseParticipant>

  private val __deleteAdapterOfDatabaseParticipant:
      EntityDeleteOrUpdateAdapter<DatabaseParticipant>

  private val __updateAdapterOfDatabaseParticipant:
      EntityDeleteOrUpdateAdapter<DatabaseParticipant>

  init {
    this.__db = __db
    this.__insertAdapterOfDatabaseParticipant = object :
        EntityInsertAdapter<DatabaseParticipant>() {
      // With OR IGNORE, a row that would break a key or unique constraint is skipped without an
      // error, leaving the stored row as it was.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `DatabaseParticipant` (`subject`,`isLocal`,`app`,`role`,`context`,`displayName`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseParticipant) {
        statement.bindText(1, entity.subject)
        // SQLite has no boolean type, so isLocal is written as 1 for true and 0 for false.
        val _tmp: Int = if (entity.isLocal) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        // app, role and context are nullable and are stored as SQL NULL when absent.
        if (entity.app == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, entity.app)
        }
        if (entity.role == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, entity.role)
        }
        if (entity.context == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, entity.context)
        }
        statement.bindText(6, entity.displayName)
      }
    }
    this.__deleteAdapterOfDatabaseParticipant = object :
        EntityDeleteOrUpdateAdapter<DatabaseParticipant>() {
      // The subject alone picks the row, so the other fields of the passed entity do not matter
      // here.
      protected override fun createQuery(): String =
          "DELETE FROM `DatabaseParticipant` WHERE `subject` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseParticipant) {
        statement.bindText(1, entity.subject)
      }
    }
    this.__updateAdapterOfDatabaseParticipant = object :
        EntityDeleteOrUpdateAdapter<DatabaseParticipant>() {
      // OR ABORT turns a constraint violation into an error for this statement.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `DatabaseParticipant` SET `subject` = ?,`isLocal` = ?,`app` = ?,`role` = ?,`context` = ?,`displayName` = ? WHERE `subject` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseParticipant) {
        statement.bindText(1, entity.subject)
        val _tmp: Int = if (entity.isLocal) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        if (entity.app == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, entity.app)
        }
        if (entity.role == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, entity.role)
        }
        if (entity.context == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, entity.context)
        }
        statement.bindText(6, entity.displayName)
        // Slot 7 is the WHERE key and slot 1 rewrites subject from the same entity, so an update
        // cannot rename a participant; if no row has that subject, nothing changes.
        statement.bindText(7, entity.subject)
      }
    }
  }

  public override suspend fun insert(obj: DatabaseParticipant): Long = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfDatabaseParticipant.insertAndReturnId(_connection, obj)
  }

  /**
   * One transaction covers the whole list, so an exception rolls back every insert made in the
   * call.
   */
  public override suspend fun insert(obj: List<DatabaseParticipant>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseParticipant.insertAndReturnIdsList(_connection, obj)
  }

  public override suspend fun delete(obj: DatabaseParticipant): Int = performSuspending(__db, false,
      true) { _connection ->
    var _result = 0
    // Count of removed rows: 0 when no stored row has the entity's subject.
    _result += __deleteAdapterOfDatabaseParticipant.handle(_connection, obj)
    _result
  }

  public override suspend fun update(obj: DatabaseParticipant): Int = performSuspending(__db, false,
      true) { _connection ->
    var _result = 0
    // Rows changed by the update; 0 means no stored participant has this subject.
    _result += __updateAdapterOfDatabaseParticipant.handle(_connection, obj)
    _result
  }

  public override suspend fun read(subject: String): DatabaseParticipant? {
    val _sql: String = "SELECT * FROM DatabaseParticipant WHERE subject = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The subject is bound as a parameter rather than joined into the SQL text, so quotes
        // inside it cannot change the query.
        _stmt.bindText(_argIndex, subject)
        // Positions come from the column names of SELECT *, so the mapping holds if the column
        // order changes; a missing column throws.
        val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
        val _columnIndexOfIsLocal: Int = getColumnIndexOrThrow(_stmt, "isLocal")
        val _columnIndexOfApp: Int = getColumnIndexOrThrow(_stmt, "app")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfContext: Int = getColumnIndexOrThrow(_stmt, "context")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _result: DatabaseParticipant?
        if (_stmt.step()) {
          val _tmpSubject: String
          _tmpSubject = _stmt.getText(_columnIndexOfSubject)
          val _tmpIsLocal: Boolean
          val _tmp: Int
          // Any nonzero stored value reads as true, so 1 becomes true and 0 becomes false.
          _tmp = _stmt.getLong(_columnIndexOfIsLocal).toInt()
          _tmpIsLocal = _tmp != 0
          // Each nullable column is checked with isNull first, so NULL comes back as Kotlin null
          // rather than as text.
          val _tmpApp: String?
          if (_stmt.isNull(_columnIndexOfApp)) {
            _tmpApp = null
          } else {
            _tmpApp = _stmt.getText(_columnIndexOfApp)
          }
          val _tmpRole: String?
          if (_stmt.isNull(_columnIndexOfRole)) {
            _tmpRole = null
          } else {
            _tmpRole = _stmt.getText(_columnIndexOfRole)
          }
          val _tmpContext: String?
          if (_stmt.isNull(_columnIndexOfContext)) {
            _tmpContext = null
          } else {
            _tmpContext = _stmt.getText(_columnIndexOfContext)
          }
          val _tmpDisplayName: String
          _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          // Arguments follow the constructor order: subject, isLocal, app, role, context,
          // displayName.
          _result =
              DatabaseParticipant(_tmpSubject,_tmpIsLocal,_tmpApp,_tmpRole,_tmpContext,_tmpDisplayName)
        } else {
          // Only the first matching row is used; with no match the result is null.
          _result = null
        }
        return@performSuspending _result
      } finally {
        // Closed in finally so the statement is released even if reading a column throws.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No converter classes are needed; every column maps directly to text, integer or NULL.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
