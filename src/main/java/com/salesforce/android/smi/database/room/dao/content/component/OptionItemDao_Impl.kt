/*
 * Stores and loads DatabaseOptionItem rows through a RoomDatabase. Three statement adapters, built
 * once per instance, bind entity fields to positional parameters; each write method runs one
 * adapter inside a write transaction via performSuspending. read and readAll prepare a SELECT in a
 * read-only call, resolve column positions by name and map each row back into a
 * DatabaseOptionItem. The type column passes through FormatTypeConverter in both directions, and
 * delete and update find a row by its optionId and parentId pair.
 */
package com.salesforce.android.smi.database.room.dao.content.component

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.converters.FormatTypeConverter
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal class OptionItemDao_Impl(
  private val __db: RoomDatabase,
) : OptionItemDao() {
  /**
   * Insert uses OR IGNORE: when a row with a conflicting key already exists, SQLite skips the new
   * row and keeps the stored one, so new values for an existing item must go through update.
   */
  private val insertAdapter: EntityInsertAdapter<DatabaseOptionItem> =
      object : EntityInsertAdapter<DatabaseOptionItem>() {
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `DatabaseOptionItem` (`optionId`,`title`,`type`,`sortId`,`optionValue`,`parentId`) VALUES (?,?,?,?,?,?)"

    // Parameter positions 1 to 6 follow the column list in createQuery, so reordering one side
    // without the other writes values into the wrong columns.
    protected override fun bind(statement: SQLiteStatement, entity: DatabaseOptionItem) {
      statement.bindText(1, entity.optionId)
      val _tmpTitle: String? = entity.title
      // A null title is bound as SQL NULL, which the read methods detect with isNull to restore a
      // Kotlin null.
      if (_tmpTitle == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpTitle)
      }
      val _tmp: String = FormatTypeConverter.typeToString(entity.type)
      statement.bindText(3, _tmp)
      // sortId is widened to Long for binding and narrowed back with toInt on read, so a value
      // such as 3 round-trips as 3.
      statement.bindLong(4, entity.sortId.toLong())
      val _tmpOptionValue: String? = entity.optionValue
      if (_tmpOptionValue == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpOptionValue)
      }
      statement.bindText(6, entity.parentId)
    }
  }

  private val deleteAdapter: EntityDeleteOrUpdateAdapter<DatabaseOptionItem> =
      object : EntityDeleteOrUpdateAdapter<DatabaseOptionItem>() {
    protected override fun createQuery(): String =
        "DELETE FROM `DatabaseOptionItem` WHERE `optionId` = ? AND `parentId` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: DatabaseOptionItem) {
      statement.bindText(1, entity.optionId)
      statement.bindText(2, entity.parentId)
    }
  }

  /**
   * Update uses OR ABORT: a constraint violation stops the statement and surfaces as an exception
   * instead of silently skipping the row.
   */
  private val updateAdapter: EntityDeleteOrUpdateAdapter<DatabaseOptionItem> =
      object : EntityDeleteOrUpdateAdapter<DatabaseOptionItem>() {
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `DatabaseOptionItem` SET `optionId` = ?,`title` = ?,`type` = ?,`sortId` = ?,`optionValue` = ?,`parentId` = ? WHERE `optionId` = ? AND `parentId` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: DatabaseOptionItem) {
      statement.bindText(1, entity.optionId)
      val _tmpTitle: String? = entity.title
      if (_tmpTitle == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpTitle)
      }
      val _tmp: String = FormatTypeConverter.typeToString(entity.type)
      statement.bindText(3, _tmp)
      statement.bindLong(4, entity.sortId.toLong())
      val _tmpOptionValue: String? = entity.optionValue
      if (_tmpOptionValue == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpOptionValue)
      }
      statement.bindText(6, entity.parentId)
      // Positions 7 and 8 form the WHERE key and come from the same entity as the new values; for
      // optionId "a" and parentId "p" the row keyed (a, p) is rewritten with keys a and p again,
      // so update cannot move a row to a new key.
      statement.bindText(7, entity.optionId)
      statement.bindText(8, entity.parentId)
    }
  }

  /**
   * Returns the number of rows removed, 0 when no row has this optionId and parentId pair.
   */
  public override suspend fun delete(obj: DatabaseOptionItem): Int = performSuspending(__db, false,
      true) { _connection ->
    deleteAdapter.handle(_connection, obj)
  }

  /**
   * Returns the row id reported for the insert; under OR IGNORE an existing key means no row is
   * added.
   */
  public override suspend fun insert(obj: DatabaseOptionItem): Long = performSuspending(__db, false,
      true) { _connection ->
    insertAdapter.insertAndReturnId(_connection, obj)
  }

  public override suspend fun update(obj: DatabaseOptionItem): Int = performSuspending(__db, false,
      true) { _connection ->
    updateAdapter.handle(_connection, obj)
  }

  /**
   * Inserts the items in list order within one write transaction and returns one id per item in
   * the same order; an empty list gives an empty list.
   */
  public override suspend fun insert(obj: List<DatabaseOptionItem>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    insertAdapter.insertAndReturnIdsList(_connection, obj)
  }

  /**
   * Looks up by optionId alone, without parentId; only the first row the statement steps to is
   * mapped, so when several parents share an optionId the one returned follows SQLite's row order,
   * and no match returns null.
   */
  public override suspend fun read(optionId: String): DatabaseOptionItem? {
    val _sql: String = "SELECT * FROM DatabaseOptionItem WHERE optionId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, optionId)
        // Column positions are resolved by name before stepping, so the column order of SELECT *
        // does not matter; a missing column throws before any row is read.
        val _columnIndexOfOptionId: Int = getColumnIndexOrThrow(_stmt, "optionId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfSortId: Int = getColumnIndexOrThrow(_stmt, "sortId")
        val _columnIndexOfOptionValue: Int = getColumnIndexOrThrow(_stmt, "optionValue")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
        val _result: DatabaseOptionItem?
        if (_stmt.step()) {
          val _tmpOptionId: String
          _tmpOptionId = _stmt.getText(_columnIndexOfOptionId)
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpType: MessageFormat.FormatType
          _tmpType = FormatTypeConverter.stringToType(_stmt.getText(_columnIndexOfType))
          val _tmpSortId: Int
          _tmpSortId = _stmt.getLong(_columnIndexOfSortId).toInt()
          val _tmpOptionValue: String?
          if (_stmt.isNull(_columnIndexOfOptionValue)) {
            _tmpOptionValue = null
          } else {
            _tmpOptionValue = _stmt.getText(_columnIndexOfOptionValue)
          }
          val _tmpParentId: String
          _tmpParentId = _stmt.getText(_columnIndexOfParentId)
          _result =
              DatabaseOptionItem(_tmpOptionId,_tmpTitle,_tmpType,_tmpSortId,_tmpOptionValue,_tmpParentId)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row in the table in SQLite's order, with no filter or sort; an empty table gives
   * an empty list.
   */
  public override suspend fun readAll(): List<DatabaseOptionItem> {
    val _sql: String = "SELECT * FROM DatabaseOptionItem"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfOptionId: Int = getColumnIndexOrThrow(_stmt, "optionId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfSortId: Int = getColumnIndexOrThrow(_stmt, "sortId")
        val _columnIndexOfOptionValue: Int = getColumnIndexOrThrow(_stmt, "optionValue")
        val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parentId")
        val _result: MutableList<DatabaseOptionItem> = mutableListOf()
        while (_stmt.step()) {
          val _item: DatabaseOptionItem
          val _tmpOptionId: String
          _tmpOptionId = _stmt.getText(_columnIndexOfOptionId)
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpType: MessageFormat.FormatType
          _tmpType = FormatTypeConverter.stringToType(_stmt.getText(_columnIndexOfType))
          val _tmpSortId: Int
          _tmpSortId = _stmt.getLong(_columnIndexOfSortId).toInt()
          val _tmpOptionValue: String?
          if (_stmt.isNull(_columnIndexOfOptionValue)) {
            _tmpOptionValue = null
          } else {
            _tmpOptionValue = _stmt.getText(_columnIndexOfOptionValue)
          }
          val _tmpParentId: String
          _tmpParentId = _stmt.getText(_columnIndexOfParentId)
          _item =
              DatabaseOptionItem(_tmpOptionId,_tmpTitle,_tmpType,_tmpSortId,_tmpOptionValue,_tmpParentId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * FormatTypeConverter is called directly by the adapters and read methods, so no converter class
   * is listed here.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
