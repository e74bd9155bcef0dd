/*
 * Stores and loads choice list value rows in the DatabaseChoiceListValue table through Room,
 * implementing ChoiceListValueDao. The init block builds three statement adapters once, for entity
 * insert, delete and update, and each binds entity fields to positional parameters. The query
 * methods prepare their own SQL and map rows back into entities column by column. Every method
 * runs in performSuspending on the shared database: reads are read-only and writes run in a
 * transaction. Booleans are stored as 0/1 integers and conversationId as a UUID blob.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.convertByteToUUID
import androidx.room.util.convertUUIDToByte
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending

import androidx.sqlite.SQLiteStatement

import com.salesforce.android.smi.database.room.model.prechat.choicelist.DatabaseChoiceListValue

import java.util.UUID

import kotlin.reflect.KClass

@Suppress("ktlint:standard:filename", "ktlint:standard:function-naming", "ktlint:standard:class-naming")
internal class `ChoiceListValueDao_Impl`(
    __db: RoomDatabase,
  ) : ChoiceListValueDao() {
  /**
   * Source of the connection for every method; assigned in init from the constructor argument.
   */
  private val __db: RoomDatabase

  /**
   * INSERT OR IGNORE skips a row that breaks a uniqueness constraint instead of replacing it, so
   * an existing row keeps its old values.
   */
  private val __insertAdapterOfDatabaseChoiceListValue: EntityInsertAdapter<DatabaseChoiceListValue>

  /**
   * Matches rows only by conversationId plus choiceListValueId, so the entity's other fields have
   * no effect on which row is removed.
   */
  private val __deleteAdapterOfDatabaseChoiceListValue: EntityDeleteOrUpdateAdapter<DatabaseChoiceListValue>

  /**
   * UPDATE OR ABORT rewrites every column of the row found by conversationId plus
   * choiceListValueId; a constraint violation raises an error instead of changing rows.
   */
  private val __updateAdapterOfDatabaseChoiceListValue: EntityDeleteOrUpdateAdapter<DatabaseChoiceListValue>

  init {
    this.__db = __db
    this.__insertAdapterOfDatabaseChoiceListValue = object : EntityInsertAdapter<DatabaseChoiceListValue>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `DatabaseChoiceListValue` (`order`,`choiceListValueName`,`choiceListValueId`,`isDefaultValue`,`label`,`choiceListId`,`conversationId`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseChoiceListValue) {
        // Stored as a 64-bit integer; both read methods narrow it back with toInt.
        statement.bindLong(1, entity.order.toLong())
        statement.bindText(2, entity.choiceListValueName)
        statement.bindText(3, entity.choiceListValueId)
        // true is written as 1 and false as 0; the readers treat any nonzero value as true.
        val _tmp: Int = if (entity.isDefaultValue) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        statement.bindText(5, entity.label)
        statement.bindText(6, entity.choiceListId)
        // The UUID goes in as a byte blob, and convertByteToUUID reverses this on read, so lookups
        // by conversationId must compare blobs too.
        val _tmp_1: ByteArray = convertUUIDToByte(entity.conversationId)
        statement.bindBlob(7, _tmp_1)
      }
    }
    this.__deleteAdapterOfDatabaseChoiceListValue = object : EntityDeleteOrUpdateAdapter<DatabaseChoiceListValue>() {
      protected override fun createQuery(): String =
          "DELETE FROM `DatabaseChoiceListValue` WHERE `conversationId` = ? AND `choiceListValueId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseChoiceListValue) {
        val _tmp: ByteArray = convertUUIDToByte(entity.conversationId)
        statement.bindBlob(1, _tmp)
        statement.bindText(2, entity.choiceListValueId)
      }
    }
    this.__updateAdapterOfDatabaseChoiceListValue = object : EntityDeleteOrUpdateAdapter<DatabaseChoiceListValue>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `DatabaseChoiceListValue` SET `order` = ?,`choiceListValueName` = ?,`choiceListValueId` = ?,`isDefaultValue` = ?,`label` = ?,`choiceListId` = ?,`conversationId` = ? WHERE `conversationId` = ? AND `choiceListValueId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseChoiceListValue) {
        statement.bindLong(1, entity.order.toLong())
        statement.bindText(2, entity.choiceListValueName)
        statement.bindText(3, entity.choiceListValueId)
        val _tmp: Int = if (entity.isDefaultValue) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        statement.bindText(5, entity.label)
        statement.bindText(6, entity.choiceListId)
        val _tmp_1: ByteArray = convertUUIDToByte(entity.conversationId)
        statement.bindBlob(7, _tmp_1)
        // Parameters 8 and 9 form the WHERE key and repeat the values bound at 7 and 3, so the key
        // columns are rewritten with the values they already hold.
        val _tmp_2: ByteArray = convertUUIDToByte(entity.conversationId)
        statement.bindBlob(8, _tmp_2)
        statement.bindText(9, entity.choiceListValueId)
      }
    }
  }

  /**
   * Gives the new row id, or -1 when the ignore rule skipped the row.
   */
  public override suspend fun insert(obj: DatabaseChoiceListValue): Long = performSuspending(__db,
      false, true) { _connection ->
    val _result: Long = __insertAdapterOfDatabaseChoiceListValue.insertAndReturnId(_connection, obj)
    _result
  }

  /**
   * Gives one id per input entity in input order, with -1 for each entity that was skipped, e.g.
   * [5, -1] when the second one already exists.
   */
  public override suspend fun insert(obj: List<DatabaseChoiceListValue>): List<Long> = performSuspending(__db,
      false, true) { _connection ->
    val _result: List<Long> = __insertAdapterOfDatabaseChoiceListValue.insertAndReturnIdsList(_connection, obj)
    _result
  }

  /**
   * Gives the count of deleted rows: 1 on a match, 0 when no row has that key pair.
   */
  public override suspend fun delete(obj: DatabaseChoiceListValue): Int = performSuspending(__db,
      false, true) { _connection ->
    var _result: Int = 0
    _result += __deleteAdapterOfDatabaseChoiceListValue.handle(_connection, obj)
    _result
  }

  /**
   * Gives the count of updated rows, 0 when no row matches the entity's conversationId and
   * choiceListValueId.
   */
  public override suspend fun update(obj: DatabaseChoiceListValue): Int = performSuspending(__db,
      false, true) { _connection ->
    var _result: Int = 0
    _result += __updateAdapterOfDatabaseChoiceListValue.handle(_connection, obj)
    _result
  }

  /**
   * Looks up by choiceListId, not by conversationId, so several rows can match when the same ids
   * occur in more than one conversation; only the first row stepped is returned.
   */
  public override suspend fun read(choiceListId: String, choiceListValueId: String): DatabaseChoiceListValue = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM DatabaseChoiceListValue WHERE choiceListId = ? AND choiceListValueId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, choiceListId)
      _argIndex = 2
      _stmt.bindText(_argIndex, choiceListValueId)
      // Column positions are found by name, so SELECT * column order does not matter, and a
      // missing column throws before any row is read.
      val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
      val _columnIndexOfChoiceListValueName: Int = getColumnIndexOrThrow(_stmt, "choiceListValueName")
      val _columnIndexOfChoiceListValueId: Int = getColumnIndexOrThrow(_stmt, "choiceListValueId")
      val _columnIndexOfIsDefaultValue: Int = getColumnIndexOrThrow(_stmt, "isDefaultValue")
      val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
      val _columnIndexOfChoiceListId: Int = getColumnIndexOrThrow(_stmt, "choiceListId")
      val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversationId")
      val _result: DatabaseChoiceListValue
      if (_stmt.step()) {
        val _tmpOrder: Int
        _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
        val _tmpChoiceListValueName: String
        _tmpChoiceListValueName = _stmt.getText(_columnIndexOfChoiceListValueName)
        val _tmpChoiceListValueId: String
        _tmpChoiceListValueId = _stmt.getText(_columnIndexOfChoiceListValueId)
        val _tmpIsDefaultValue: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsDefaultValue).toInt()
        _tmpIsDefaultValue = _tmp != 0
        val _tmpLabel: String
        _tmpLabel = _stmt.getText(_columnIndexOfLabel)
        val _tmpChoiceListId: String
        _tmpChoiceListId = _stmt.getText(_columnIndexOfChoiceListId)
        val _tmpConversationId: UUID
        val _tmp_1: ByteArray
        _tmp_1 = _stmt.getBlob(_columnIndexOfConversationId)
        _tmpConversationId = convertByteToUUID(_tmp_1)
        _result = DatabaseChoiceListValue(_tmpOrder,_tmpChoiceListValueName,_tmpChoiceListValueId,_tmpIsDefaultValue,_tmpLabel,_tmpChoiceListId,_tmpConversationId)
      } else {
        // An empty result throws IllegalStateException, never returns null, so callers must be
        // sure the row exists or catch the error.
        error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.salesforce.android.smi.database.room.model.prechat.choicelist.DatabaseChoiceListValue>.")
      }
      _result
    } finally {
      // Closes the statement on every path, including the throw for an empty result.
      _stmt.close()
    }
  }

  /**
   * Gives every value of one choice list across all conversations. It returns an empty list when
   * nothing matches, and rows come in SQLite's order, not by the order column.
   */
  public override suspend fun read(choiceListId: String): List<DatabaseChoiceListValue> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM DatabaseChoiceListValue WHERE choiceListId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, choiceListId)
      val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
      val _columnIndexOfChoiceListValueName: Int = getColumnIndexOrThrow(_stmt, "choiceListValueName")
      val _columnIndexOfChoiceListValueId: Int = getColumnIndexOrThrow(_stmt, "choiceListValueId")
      val _columnIndexOfIsDefaultValue: Int = getColumnIndexOrThrow(_stmt, "isDefaultValue")
      val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
      val _columnIndexOfChoiceListId: Int = getColumnIndexOrThrow(_stmt, "choiceListId")
      val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversationId")
      val _result: MutableList<DatabaseChoiceListValue> = mutableListOf()
      while (_stmt.step()) {
        val _item: DatabaseChoiceListValue
        val _tmpOrder: Int
        _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
        val _tmpChoiceListValueName: String
        _tmpChoiceListValueName = _stmt.getText(_columnIndexOfChoiceListValueName)
        val _tmpChoiceListValueId: String
        _tmpChoiceListValueId = _stmt.getText(_columnIndexOfChoiceListValueId)
        val _tmpIsDefaultValue: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsDefaultValue).toInt()
        _tmpIsDefaultValue = _tmp != 0
        val _tmpLabel: String
        _tmpLabel = _stmt.getText(_columnIndexOfLabel)
        val _tmpChoiceListId: String
        _tmpChoiceListId = _stmt.getText(_columnIndexOfChoiceListId)
        val _tmpConversationId: UUID
        val _tmp_1: ByteArray
        _tmp_1 = _stmt.getBlob(_columnIndexOfConversationId)
        _tmpConversationId = convertByteToUUID(_tmp_1)
        _item =
            DatabaseChoiceListValue(_tmpOrder,_tmpChoiceListValueName,_tmpChoiceListValueId,_tmpIsDefaultValue,_tmpLabel,_tmpChoiceListId,_tmpConversationId)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes by choiceListId plus choiceListValueId regardless of conversation. After step runs the
   * delete, getTotalChangedRows reports how many rows it removed, and that count is the result.
   */
  public override suspend fun delete(choiceListId: String, choiceListValueId: String): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM DatabaseChoiceListValue WHERE choiceListId = ? AND choiceListValueId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, choiceListId)
      _argIndex = 2
      _stmt.bindText(_argIndex, choiceListValueId)
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Empty because UUIDs and booleans are converted inline, so no type converter classes are
     * needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
