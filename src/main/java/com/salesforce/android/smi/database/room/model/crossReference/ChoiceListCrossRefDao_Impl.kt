/*
 * Implements the choice-list cross-reference DAO on a RoomDatabase, mapping each entity to a row
 * of name, choiceListId and conversationId, with the UUID stored as a blob. Three statement
 * adapters are built once in init and reused, and every write runs through one of them inside a
 * write transaction. Each read prepares its own SELECT, binds its argument, maps columns by name
 * and closes the statement in finally. Delete and update match rows by the pair choiceListId and
 * conversationId, which acts as the key.
 */
package com.salesforce.android.smi.database.room.model.crossReference

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.convertByteToUUID
import androidx.room.util.convertUUIDToByte
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import java.util.UUID
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName"])
internal class ChoiceListCrossRefDao_Impl(
  __db: RoomDatabase,
) : ChoiceListCrossRefDao() {
  private val __db: RoomDatabase

  /**
   * Used by both single and list inserts; its SQL skips a row whose key pair already exists
   * instead of failing.
   */
  private val __insertAdapterOfDatabaseChoiceListCrossRef: EntityInsertAdapter<DatabaseChoiceListCrossRef>

  private val __deleteAdapterOfDatabaseChoiceListCrossRef: EntityDeleteOrUpdateAdapter<DatabaseChoiceListCrossRef>

  private val __updateAdapterOfDatabaseChoiceListCrossRef: EntityDeleteOrUpdateAdapter<DatabaseChoiceListCrossRef>
  /**
   * The adapters must be assigned here before any DAO method runs, since each write delegates to
   * one of them.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfDatabaseChoiceListCrossRef = object : EntityInsertAdapter<DatabaseChoiceListCrossRef>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `DatabaseChoiceListCrossRef` (`name`,`choiceListId`,`conversationId`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseChoiceListCrossRef) {
        statement.bindText(1, entity.name)
        statement.bindText(2, entity.choiceListId)
        // UUIDs are stored as blobs, and every WHERE on conversationId binds the same conversion,
        // so lookups compare identical bytes.
        statement.bindBlob(3, convertUUIDToByte(entity.conversationId))
      }
    }
    // Deletes by the key pair only; name plays no part, so an entity with a stale name still
    // removes the row.
    this.__deleteAdapterOfDatabaseChoiceListCrossRef = object : EntityDeleteOrUpdateAdapter<DatabaseChoiceListCrossRef>() {
      protected override fun createQuery(): String =
          "DELETE FROM `DatabaseChoiceListCrossRef` WHERE `choiceListId` = ? AND `conversationId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseChoiceListCrossRef) {
        statement.bindText(1, entity.choiceListId)
        statement.bindBlob(2, convertUUIDToByte(entity.conversationId))
      }
    }
    // With OR ABORT, a constraint conflict rolls back the statement and throws; the key columns
    // are set to the same values they are matched on, so only name can change.
    this.__updateAdapterOfDatabaseChoiceListCrossRef = object : EntityDeleteOrUpdateAdapter<DatabaseChoiceListCrossRef>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `DatabaseChoiceListCrossRef` SET `name` = ?,`choiceListId` = ?,`conversationId` = ? WHERE `choiceListId` = ? AND `conversationId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseChoiceListCrossRef) {
        statement.bindText(1, entity.name)
        statement.bindText(2, entity.choiceListId)
        statement.bindBlob(3, convertUUIDToByte(entity.conversationId))
        // Parameters 4 and 5 repeat the key for the WHERE clause, so an entity with choiceListId
        // "a" and conversation U updates exactly the row where choiceListId is "a" and
        // conversationId is U.
        statement.bindText(4, entity.choiceListId)
        statement.bindBlob(5, convertUUIDToByte(entity.conversationId))
      }
    }
  }

  /**
   * Runs writable and in a transaction (readOnly false, inTransaction true); a duplicate key pair
   * leaves the table unchanged rather than throwing.
   */
  public override suspend fun insert(obj: DatabaseChoiceListCrossRef): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseChoiceListCrossRef.insertAndReturnId(_connection, obj)
  }

  /**
   * The whole list is inserted inside one transaction, giving an id for each item.
   */
  public override suspend fun insert(obj: List<DatabaseChoiceListCrossRef>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseChoiceListCrossRef.insertAndReturnIdsList(_connection, obj)
  }

  public override suspend fun delete(obj: DatabaseChoiceListCrossRef): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    // handle returns the number of rows changed, so the result is 0 when no row has that key pair
    // and 1 when one is removed.
    _result += __deleteAdapterOfDatabaseChoiceListCrossRef.handle(_connection, obj)
    _result
  }

  public override suspend fun update(obj: DatabaseChoiceListCrossRef): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    // Counts changed rows; 0 means no row had the key pair and nothing was written.
    _result += __updateAdapterOfDatabaseChoiceListCrossRef.handle(_connection, obj)
    _result
  }

  public override suspend fun read(): List<DatabaseChoiceListCrossRef> {
    val _sql: String = "SELECT * FROM DatabaseChoiceListCrossRef"
    // Reads use a read-only connection without a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are resolved once by name before stepping, and a missing column throws
        // here rather than partway through the loop.
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfChoiceListId: Int = getColumnIndexOrThrow(_stmt, "choiceListId")
        val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversationId")
        val _result: MutableList<DatabaseChoiceListCrossRef> = mutableListOf()
        // Each step yields one row; an empty table returns an empty list, not an error.
        while (_stmt.step()) {
          val _item: DatabaseChoiceListCrossRef
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpChoiceListId: String
          _tmpChoiceListId = _stmt.getText(_columnIndexOfChoiceListId)
          val _tmpConversationId: UUID
          _tmpConversationId = convertByteToUUID(_stmt.getBlob(_columnIndexOfConversationId))
          _item = DatabaseChoiceListCrossRef(_tmpName,_tmpChoiceListId,_tmpConversationId)
          _result.add(_item)
        }
        _result
      } finally {
        // Runs even when mapping throws, so the prepared statement is closed on every path.
        _stmt.close()
      }
    }
  }

  public override suspend fun read(choiceListId: String): DatabaseChoiceListCrossRef {
    val _sql: String = "SELECT * FROM DatabaseChoiceListCrossRef WHERE choiceListId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, choiceListId)
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfChoiceListId: Int = getColumnIndexOrThrow(_stmt, "choiceListId")
        val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversationId")
        val _result: DatabaseChoiceListCrossRef
        // Only the first matching row is read; because choiceListId is only half of the key, rows
        // with the same id in other conversations are ignored.
        if (_stmt.step()) {
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpChoiceListId: String
          _tmpChoiceListId = _stmt.getText(_columnIndexOfChoiceListId)
          val _tmpConversationId: UUID
          _tmpConversationId = convertByteToUUID(_stmt.getBlob(_columnIndexOfConversationId))
          _result = DatabaseChoiceListCrossRef(_tmpName,_tmpChoiceListId,_tmpConversationId)
        } else {
          // No match throws IllegalStateException through error(), since the return type cannot be
          // null.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.salesforce.android.smi.database.room.model.crossReference.DatabaseChoiceListCrossRef>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun read(conversationId: UUID): DatabaseChoiceListCrossRef {
    val _sql: String = "SELECT * FROM DatabaseChoiceListCrossRef WHERE conversationId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindBlob(_argIndex, convertUUIDToByte(conversationId))
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfChoiceListId: Int = getColumnIndexOrThrow(_stmt, "choiceListId")
        val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversationId")
        val _result: DatabaseChoiceListCrossRef
        // A conversation may own several rows under different choiceListIds, yet only the first is
        // returned, and an empty result throws below.
        if (_stmt.step()) {
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpChoiceListId: String
          _tmpChoiceListId = _stmt.getText(_columnIndexOfChoiceListId)
          val _tmpConversationId: UUID
          _tmpConversationId = convertByteToUUID(_stmt.getBlob(_columnIndexOfConversationId))
          _result = DatabaseChoiceListCrossRef(_tmpName,_tmpChoiceListId,_tmpConversationId)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.salesforce.android.smi.database.room.model.crossReference.DatabaseChoiceListCrossRef>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No type converters are needed, because UUID columns go through Room's built-in byte
     * conversion.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
