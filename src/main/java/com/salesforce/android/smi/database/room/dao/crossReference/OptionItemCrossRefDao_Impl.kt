/*
 * Stores and reads links between an entry id and an option id, kept as two text columns in the
 * DatabaseOptionItemCrossRef table. Three adapters each hold one write statement and the order in
 * which an entity's fields fill its placeholders. The suspend methods run those adapters, or
 * prepare their own SELECT, through performSuspending on the shared RoomDatabase. Reads are opened
 * read-only and outside a transaction, while every write runs inside one.
 */
package com.salesforce.android.smi.database.room.dao.crossReference

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseOptionItemCrossRef
import kotlin.reflect.KClass

@Suppress("unchecked_cast", "LocalVariableName", "REDUNDANT_PROJECTION")
internal class OptionItemCrossRefDao_Impl(
  private val __db: RoomDatabase,
) : OptionItemCrossRefDao() {
  /**
   * OR IGNORE makes an insert that breaks a constraint on the table skip the row instead of
   * failing the call.
   */
  private val __insertAdapterOfDatabaseOptionItemCrossRef: EntityInsertAdapter<DatabaseOptionItemCrossRef> =
      object : EntityInsertAdapter<DatabaseOptionItemCrossRef>() {
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `DatabaseOptionItemCrossRef` (`entryId`,`optionId`) VALUES (?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: DatabaseOptionItemCrossRef) {
      statement.bindText(1, entity.entryId)
      statement.bindText(2, entity.optionId)
    }
  }

  /**
   * Only a row matching both entryId and optionId is removed; handle returns how many rows
   * changed, so 0 means no such pair existed.
   */
  private val __deleteAdapterOfDatabaseOptionItemCrossRef: EntityDeleteOrUpdateAdapter<DatabaseOptionItemCrossRef> =
      object : EntityDeleteOrUpdateAdapter<DatabaseOptionItemCrossRef>() {
    protected override fun createQuery(): String =
        "DELETE FROM `DatabaseOptionItemCrossRef` WHERE `entryId` = ? AND `optionId` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: DatabaseOptionItemCrossRef) {
      statement.bindText(1, entity.entryId)
      statement.bindText(2, entity.optionId)
    }
  }

  private val __updateAdapterOfDatabaseOptionItemCrossRef: EntityDeleteOrUpdateAdapter<DatabaseOptionItemCrossRef> =
      object : EntityDeleteOrUpdateAdapter<DatabaseOptionItemCrossRef>() {
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `DatabaseOptionItemCrossRef` SET `entryId` = ?,`optionId` = ? WHERE `entryId` = ? AND `optionId` = ?"

    // Placeholders 1 and 2 fill the SET values and 3 and 4 the WHERE keys, all four taken from the
    // same entity.
    protected override fun bind(statement: SQLiteStatement, entity: DatabaseOptionItemCrossRef) {
      statement.bindText(1, entity.entryId)
      statement.bindText(2, entity.optionId)
      statement.bindText(3, entity.entryId)
      statement.bindText(4, entity.optionId)
    }
  }

  /**
   * Returns the first row the query steps to, so with several links for one entry the others are
   * ignored; with no row, error throws IllegalStateException instead of returning null.
   */
  public override suspend fun read(entryId: String): DatabaseOptionItemCrossRef = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM DatabaseOptionItemCrossRef WHERE entryId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, entryId)
      // Columns are found by name because SELECT * fixes no column order; a missing column throws
      // here, before any row is read.
      val _columnIndexOfEntryId: Int = getColumnIndexOrThrow(_stmt, "entryId")
      val _columnIndexOfOptionId: Int = getColumnIndexOrThrow(_stmt, "optionId")
      val _result: DatabaseOptionItemCrossRef
      if (_stmt.step()) {
        val _tmpEntryId: String
        _tmpEntryId = _stmt.getText(_columnIndexOfEntryId)
        val _tmpOptionId: String
        _tmpOptionId = _stmt.getText(_columnIndexOfOptionId)
        _result = DatabaseOptionItemCrossRef(_tmpEntryId,_tmpOptionId)
      } else {
        error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.salesforce.android.smi.database.room.model.crossReference.DatabaseOptionItemCrossRef>.")
      }
      _result
    } finally {
      // Closing in finally frees the prepared statement on both the normal path and the error
      // thrown for an empty result.
      _stmt.close()
    }
  }

  public override suspend fun delete(obj: DatabaseOptionItemCrossRef): Int = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfDatabaseOptionItemCrossRef.handle(_connection, obj)
  }

  public override suspend fun insert(obj: DatabaseOptionItemCrossRef): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseOptionItemCrossRef.insertAndReturnId(_connection, obj)
  }

  /**
   * Walks every row until step returns false, so an empty table yields an empty list rather than
   * an error.
   */
  public override suspend fun read(): List<DatabaseOptionItemCrossRef> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM DatabaseOptionItemCrossRef"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfEntryId: Int = getColumnIndexOrThrow(_stmt, "entryId")
      val _columnIndexOfOptionId: Int = getColumnIndexOrThrow(_stmt, "optionId")
      val _result: MutableList<DatabaseOptionItemCrossRef> = mutableListOf()
      while (_stmt.step()) {
        val _item: DatabaseOptionItemCrossRef
        val _tmpEntryId: String
        _tmpEntryId = _stmt.getText(_columnIndexOfEntryId)
        val _tmpOptionId: String
        _tmpOptionId = _stmt.getText(_columnIndexOfOptionId)
        _item = DatabaseOptionItemCrossRef(_tmpEntryId,_tmpOptionId)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun update(obj: DatabaseOptionItemCrossRef): Int = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfDatabaseOptionItemCrossRef.handle(_connection, obj)
  }

  /**
   * All items go in within one transaction, and the returned ids follow the order of the input
   * list.
   */
  public override suspend fun insert(obj: List<DatabaseOptionItemCrossRef>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseOptionItemCrossRef.insertAndReturnIdsList(_connection, obj)
  }

  public companion object {
    /**
     * The list is empty because both columns are plain strings that need no type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
