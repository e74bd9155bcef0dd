/*
 * Stores and reads DatabaseItemWithInteractionsCrossRef rows, which link a Long itemId to a String
 * parentId. The constructor builds insert, delete and update adapters once. Write methods run
 * these adapters through performSuspending on a writable connection inside a transaction. The two
 * read methods take a read-only connection without a transaction, prepare their own SELECT and
 * close the statement in a finally block. Delete and update locate a row by the full (itemId,
 * parentId) pair, while the single-row read filters on itemId alone.
 */
package com.salesforce.android.smi.database.room.dao.crossReference

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseItemWithInteractionsCrossRef
import kotlin.reflect.KClass

@Suppress(
    "ClassName", 
    "RemoveRedundantQualifierName", 
    "UNCHECKED_CAST", 
    "LocalVariableName",
)
internal class InteractionOptionItemCrossRefDao_Impl(
  __db: RoomDatabase,
) : InteractionOptionItemCrossRefDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfDatabaseItemWithInteractionsCrossRef:
      EntityInsertAdapter<DatabaseItemWithInteractionsCrossRef>

  private val __deleteAdapterOfDatabaseItemWithInteractionsCrossRef:
      EntityDeleteOrUpdateAdapter<DatabaseItemWithInteractionsCrossRef>

  private val __updateAdapterOfDatabaseItemWithInteractionsCrossRef:
      EntityDeleteOrUpdateAdapter<DatabaseItemWithInteractionsCrossRef>
  init {
    this.__db = __db
    // With OR IGNORE, a row that hits a constraint is skipped rather than raising, so repeated
    // inserts of the same link are tolerated.
    this.__insertAdapterOfDatabaseItemWithInteractionsCrossRef = object :
        EntityInsertAdapter<DatabaseItemWithInteractionsCrossRef>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `DatabaseItemWithInteractionsCrossRef` (`itemId`,`parentId`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement,
          entity: DatabaseItemWithInteractionsCrossRef) {
        statement.bindLong(1, entity.itemId)
        statement.bindText(2, entity.parentId)
      }
    }
    this.__deleteAdapterOfDatabaseItemWithInteractionsCrossRef = object :
        EntityDeleteOrUpdateAdapter<DatabaseItemWithInteractionsCrossRef>() {
      protected override fun createQuery(): String =
          "DELETE FROM `DatabaseItemWithInteractionsCrossRef` WHERE `itemId` = ? AND `parentId` = ?"

      protected override fun bind(statement: SQLiteStatement,
          entity: DatabaseItemWithInteractionsCrossRef) {
        statement.bindLong(1, entity.itemId)
        statement.bindText(2, entity.parentId)
      }
    }
    // The same pair is bound to both SET and WHERE. Updating an entity with itemId 3 therefore
    // touches only rows already holding that exact pair and leaves their values as they were. The
    // count is 0 when no such row exists.
    this.__updateAdapterOfDatabaseItemWithInteractionsCrossRef = object :
        EntityDeleteOrUpdateAdapter<DatabaseItemWithInteractionsCrossRef>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `DatabaseItemWithInteractionsCrossRef` SET `itemId` = ?,`parentId` = ? WHERE `itemId` = ? AND `parentId` = ?"

      protected override fun bind(statement: SQLiteStatement,
          entity: DatabaseItemWithInteractionsCrossRef) {
        statement.bindLong(1, entity.itemId)
        statement.bindText(2, entity.parentId)
        statement.bindLong(3, entity.itemId)
        statement.bindText(4, entity.parentId)
      }
    }
  }

  /**
   * The column lookups below throw if the result lacks itemId or parentId.
   */
  public override suspend fun read(itemId: Long): DatabaseItemWithInteractionsCrossRef = performSuspending(__db, true, false) {
      _connection ->
    val _sql: String = "SELECT * FROM DatabaseItemWithInteractionsCrossRef WHERE itemId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, itemId)
      val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "itemId")
      val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
      val _result: DatabaseItemWithInteractionsCrossRef
      // Only the first matching row is used and any others are ignored. With no ORDER BY, which
      // row comes first is not fixed.
      if (_stmt.step()) {
        val _tmpItemId: Long
        _tmpItemId = _stmt.getLong(_columnIndexOfItemId)
        val _tmpParentId: String
        _tmpParentId = _stmt.getText(_columnIndexOfParentId)
        _result = DatabaseItemWithInteractionsCrossRef(itemId = _tmpItemId,
            parentId = _tmpParentId)
      } else {
        // An unmatched itemId throws an IllegalStateException from error(), so callers get an
        // exception, never null.
        error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.salesforce.android.smi.database.room.model.crossReference.DatabaseItemWithInteractionsCrossRef>.")
      }
      _result
    } finally {
      // Closing in finally releases the prepared statement on both the success path and the error
      // path.
      _stmt.close()
    }
  }

  public override suspend fun delete(obj: DatabaseItemWithInteractionsCrossRef): Int = performSuspending(__db, false, true) {
      _connection ->
    var _result: Int = 0
    _result += __deleteAdapterOfDatabaseItemWithInteractionsCrossRef.handle(_connection,
        obj)
    _result
  }

  public override suspend fun insert(obj: DatabaseItemWithInteractionsCrossRef): Long = performSuspending(__db, false, true) {
      _connection ->
    var _result: Long = 0L
    _result = __insertAdapterOfDatabaseItemWithInteractionsCrossRef.insertAndReturnId(_connection,
        obj)
    _result
  }

  public override suspend fun read(): List<DatabaseItemWithInteractionsCrossRef> = performSuspending(__db, true, false) {
      _connection ->
    val _sql: String = "SELECT * FROM DatabaseItemWithInteractionsCrossRef"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "itemId")
      val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
      val _result: MutableList<DatabaseItemWithInteractionsCrossRef> = mutableListOf()
      // Each step yields one row until the result is exhausted; an empty table leaves the list
      // empty.
      while (_stmt.step()) {
        val _item: DatabaseItemWithInteractionsCrossRef
        val _tmpItemId: Long
        _tmpItemId = _stmt.getLong(_columnIndexOfItemId)
        val _tmpParentId: String
        _tmpParentId = _stmt.getText(_columnIndexOfParentId)
        _item = DatabaseItemWithInteractionsCrossRef(itemId = _tmpItemId, parentId = _tmpParentId)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun update(obj: DatabaseItemWithInteractionsCrossRef): Int = performSuspending(__db, false, true) {
      _connection ->
    var _result: Int = 0
    _result += __updateAdapterOfDatabaseItemWithInteractionsCrossRef.handle(_connection,
        obj)
    _result
  }

  /**
   * The whole list is inserted within one transaction, returning one row id per entity.
   */
  public override suspend fun insert(obj: List<DatabaseItemWithInteractionsCrossRef>): List<Long> = performSuspending(__db, false, true) {
      _connection ->
    var _result: List<Long> = __insertAdapterOfDatabaseItemWithInteractionsCrossRef.insertAndReturnIdsList(_connection,
        obj)
    _result
  }

  public companion object {
    /**
     * Empty because itemId and parentId bind directly as SQLite integer and text.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
