/*
 * Implements EntriesCrossRefDao against a RoomDatabase by pairing three statement adapters with
 * two hand-built SELECT queries. The adapters are built once in init; each holds one SQL string
 * plus a bind step that fills its placeholders from an entity's unitId and subject. The write
 * methods pass the matching adapter to performSuspending on a read-write connection inside a
 * transaction. The read methods prepare their own statement on a read-only connection outside a
 * transaction, map the unitId and subject columns into new entities and close the statement in
 * finally. The only state is the database and the adapters, all fixed at construction.
 */
package com.salesforce.android.smi.database.room.dao.crossReference

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseEntriesParticipantCrossRef
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class EntriesCrossRefDao_Impl(
  __db: RoomDatabase
) : EntriesCrossRefDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfDatabaseEntriesParticipantCrossRef: EntityInsertAdapter<DatabaseEntriesParticipantCrossRef>

  private val __deleteAdapterOfDatabaseEntriesParticipantCrossRef: EntityDeleteOrUpdateAdapter<DatabaseEntriesParticipantCrossRef>

  private val __updateAdapterOfDatabaseEntriesParticipantCrossRef: EntityDeleteOrUpdateAdapter<DatabaseEntriesParticipantCrossRef>

  init {
    this.__db = __db
    this.__insertAdapterOfDatabaseEntriesParticipantCrossRef = object :
        EntityInsertAdapter<DatabaseEntriesParticipantCrossRef>() {
      // OR IGNORE makes a row that collides with an existing key be skipped instead of failing the
      // call, so inserting the same pair twice is harmless.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `DatabaseEntriesParticipantCrossRef` (`unitId`,`subject`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement,
          entity: DatabaseEntriesParticipantCrossRef) {
        statement.bindLong(1, entity.unitId.toLong())
        statement.bindText(2, entity.subject)
      }
    }
    this.__deleteAdapterOfDatabaseEntriesParticipantCrossRef = object :
        EntityDeleteOrUpdateAdapter<DatabaseEntriesParticipantCrossRef>() {
      // Rows are matched on both unitId and subject, so deleting an entity whose pair is absent
      // changes nothing and returns zero.
      protected override fun createQuery(): String =
          "DELETE FROM `DatabaseEntriesParticipantCrossRef` WHERE `unitId` = ? AND `subject` = ?"

      protected override fun bind(statement: SQLiteStatement,
          entity: DatabaseEntriesParticipantCrossRef) {
        statement.bindLong(1, entity.unitId.toLong())
        statement.bindText(2, entity.subject)
      }
    }
    this.__updateAdapterOfDatabaseEntriesParticipantCrossRef = object :
        EntityDeleteOrUpdateAdapter<DatabaseEntriesParticipantCrossRef>() {
      // The same two values fill both SET and WHERE, so this can only rewrite a row with its own
      // values; the returned count shows whether a matching row existed.
      protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseEntriesParticipantCrossRef` SET `unitId` = ?,`subject` = ? WHERE `unitId` = ? AND `subject` = ?"

      protected override fun bind(statement: SQLiteStatement,
          entity: DatabaseEntriesParticipantCrossRef) {
        statement.bindLong(1, entity.unitId.toLong())
        statement.bindText(2, entity.subject)
        // Placeholders are 1-based, so slots 3 and 4 repeat the pair for the WHERE clause after
        // slots 1 and 2 fill the SET clause.
        statement.bindLong(3, entity.unitId.toLong())
        statement.bindText(4, entity.subject)
      }
    }
  }

  public override suspend fun insert(obj: DatabaseEntriesParticipantCrossRef): Long {
    // The arguments mean not read-only and inside a transaction, which every write method here
    // uses.
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfDatabaseEntriesParticipantCrossRef.insertAndReturnId(_connection, obj)
    }
  }

  public override suspend fun delete(obj: DatabaseEntriesParticipantCrossRef): Int {
    return performSuspending(__db, false, true) { _connection ->
      __deleteAdapterOfDatabaseEntriesParticipantCrossRef.handle(_connection, obj)
    }
  }

  public override suspend fun update(obj: DatabaseEntriesParticipantCrossRef): Int {
    return performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfDatabaseEntriesParticipantCrossRef.handle(_connection, obj)
    }
  }

  public override suspend fun read(): List<DatabaseEntriesParticipantCrossRef> {
    val _sql: String = "SELECT * FROM DatabaseEntriesParticipantCrossRef"
    // Read-only and outside a transaction, unlike the writes.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are resolved once by column name before stepping, so column order in the table
        // does not matter; a missing column throws.
        val _columnIndexOfUnitId: Int = getColumnIndexOrThrow(_stmt, "unitId")
        val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
        val _result: MutableList<DatabaseEntriesParticipantCrossRef> = mutableListOf()
        // Each step advances one row; an empty table ends the loop at once and yields an empty
        // list.
        while (_stmt.step()) {
          val _item: DatabaseEntriesParticipantCrossRef
          val _tmpUnitId: Long
          _tmpUnitId = _stmt.getLong(_columnIndexOfUnitId)
          val _tmpSubject: String
          _tmpSubject = _stmt.getText(_columnIndexOfSubject)
          _item = DatabaseEntriesParticipantCrossRef(_tmpUnitId, _tmpSubject)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun read(unitId: Int): DatabaseEntriesParticipantCrossRef {
    val _sql: String = "SELECT * FROM DatabaseEntriesParticipantCrossRef WHERE unitId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, unitId.toLong())
        val _columnIndexOfUnitId: Int = getColumnIndexOrThrow(_stmt, "unitId")
        val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
        val _result: DatabaseEntriesParticipantCrossRef
        // Only one step is taken, so any rows after the first are ignored.
        if (_stmt.step()) {
          val _tmpUnitId: Long
          _tmpUnitId = _stmt.getLong(_columnIndexOfUnitId)
          val _tmpSubject: String
          _tmpSubject = _stmt.getText(_columnIndexOfSubject)
          _result = DatabaseEntriesParticipantCrossRef(_tmpUnitId, _tmpSubject)
        } else {
          // error throws IllegalStateException, so callers get an exception rather than null when
          // no row has this unitId.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.salesforce.android.smi.database.room.model.crossReference.DatabaseEntriesParticipantCrossRef>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun insert(obj: List<DatabaseEntriesParticipantCrossRef>): List<Long> {
    // The whole list is inserted inside one transaction, and the returned ids follow the order of
    // the input list.
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfDatabaseEntriesParticipantCrossRef.insertAndReturnIdsList(_connection, obj)
    }
  }

  public companion object {
    /**
     * The columns are plain integers and text, so no type converters are listed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList<KClass<out Any>>()
  }
}
