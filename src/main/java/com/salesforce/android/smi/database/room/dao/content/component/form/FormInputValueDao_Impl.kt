/*
 * Stores single form input values in the `DatabaseInputValue` table through Room on behalf of the
 * `FormInputValueDao` contract. The constructor builds three statement adapters once: insert,
 * delete and update. Each later DAO call reuses its adapter on a writable connection. Every
 * adapter binds an entity's fields by position, and both enum columns are written as fixed name
 * strings by the two private mappers. Rows are addressed by `id`, so an entity passed to update or
 * delete must carry the `id` it was stored under.
 */
package com.salesforce.android.smi.database.room.dao.content.component.form

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue.InputValueType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value.ValueType
import kotlin.reflect.KClass

internal class FormInputValueDao_Impl(
  __db: RoomDatabase,
) : FormInputValueDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfDatabaseInputValue: EntityInsertAdapter<DatabaseInputValue>

  private val __deleteAdapterOfDatabaseInputValue: EntityDeleteOrUpdateAdapter<DatabaseInputValue>

  private val __updateAdapterOfDatabaseInputValue: EntityDeleteOrUpdateAdapter<DatabaseInputValue>

  init {
    this.__db = __db
    // Conflicting rows are skipped rather than replaced, and `nullif(?, 0)` turns an `id` of 0
    // into NULL. An entity with id 0 therefore binds NULL for the key, while id 42 is stored as
    // 42.
    this.__insertAdapterOfDatabaseInputValue = object : EntityInsertAdapter<DatabaseInputValue>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `DatabaseInputValue` (`parentEntryId`,`inputValueType`,`inputValueId`,`inputValueLabel`,`valueType`,`value`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))"

      protected override  fun bind(statement: SQLiteStatement, entity: DatabaseInputValue) {
        statement.bindText(1, entity.parentEntryId)
        // Enum columns hold the mapped name string rather than an ordinal, so reordering the enum
        // constants does not change stored data.
        statement.bindText(2, __InputValueType_enumToString(entity.inputValueType))
        statement.bindText(3, entity.inputValueId)
        val _tmpInputValueLabel: String? = entity.inputValueLabel
        // Nullable properties need an explicit `bindNull`, because `bindText` only accepts a
        // non-null String.
        if (_tmpInputValueLabel == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpInputValueLabel)
        }
        val _tmpValueType: ValueType? = entity.valueType
        if (_tmpValueType == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, __ValueType_enumToString(_tmpValueType))
        }
        val _tmpValue: String? = entity.value
        if (_tmpValue == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpValue)
        }
        // This value feeds the `nullif` in the query, so 0 here means "no id supplied".
        statement.bindLong(7, entity.id)
      }
    }
    this.__deleteAdapterOfDatabaseInputValue = object : EntityDeleteOrUpdateAdapter<DatabaseInputValue>() {
      protected override fun createQuery(): String = "DELETE FROM `DatabaseInputValue` WHERE `id` = ?"

      protected override  fun bind(statement: SQLiteStatement, entity: DatabaseInputValue) {
        statement.bindLong(1, entity.id)
      }
    }
    // `OR ABORT` makes a constraint violation fail the statement instead of silently skipping it,
    // unlike the insert's `OR IGNORE`.
    this.__updateAdapterOfDatabaseInputValue = object : EntityDeleteOrUpdateAdapter<DatabaseInputValue>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `DatabaseInputValue` SET `parentEntryId` = ?,`inputValueType` = ?,`inputValueId` = ?,`inputValueLabel` = ?,`valueType` = ?,`value` = ?,`id` = ? WHERE `id` = ?"

      protected override  fun bind(statement: SQLiteStatement, entity: DatabaseInputValue) {
        statement.bindText(1, entity.parentEntryId)
        statement.bindText(2, __InputValueType_enumToString(entity.inputValueType))
        statement.bindText(3, entity.inputValueId)
        val _tmpInputValueLabel: String? = entity.inputValueLabel
        if (_tmpInputValueLabel == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpInputValueLabel)
        }
        val _tmpValueType: ValueType? = entity.valueType
        if (_tmpValueType == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, __ValueType_enumToString(_tmpValueType))
        }
        val _tmpValue: String? = entity.value
        if (_tmpValue == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpValue)
        }
        statement.bindLong(7, entity.id)
        // The id is bound twice, first as the new value and then as the WHERE key, so the row is
        // rewritten in place. An entity whose id matches no row changes nothing.
        statement.bindLong(8, entity.id)
      }
    }
  }

  /**
   * The two flags run the adapter on a writable connection inside a transaction. The result is the
   * number of rows removed, which is 0 when no row has this `id`.
   */
  public override suspend fun delete(obj: DatabaseInputValue): Int = performSuspending(__db,
      false, true) { _connection -> __deleteAdapterOfDatabaseInputValue.handle(_connection, obj) }

  /**
   * Returns the new rowid, or -1 when `OR IGNORE` skipped the row because of a conflict.
   */
  public override suspend fun insert(obj: DatabaseInputValue): Long = performSuspending(__db,
      false, true) { _connection -> __insertAdapterOfDatabaseInputValue.insertAndReturnId(_connection, obj) }

  public override suspend fun update(obj: DatabaseInputValue): Int = performSuspending(__db,
      false, true) { _connection -> __updateAdapterOfDatabaseInputValue.handle(_connection, obj) }

  /**
   * The whole list is inserted in one transaction. Ids come back in input order, with -1 for each
   * skipped row.
   */
  public override suspend fun insert(obj: List<DatabaseInputValue>): List<Long> = performSuspending(__db,
      false, true) { _connection -> __insertAdapterOfDatabaseInputValue.insertAndReturnIdsList(_connection, obj) }

  /**
   * The exhaustive `when` means a new `InputValueType` constant will not compile until it gets a
   * mapping here.
   */
  private fun __InputValueType_enumToString(_value: InputValueType): String = when (_value) {
    InputValueType.SingleInputValue -> "SingleInputValue"
    InputValueType.SelectedOptionsInputValue -> "SelectedOptionsInputValue"
  }

  /**
   * These strings are the stored form of `ValueType`, so renaming one changes what new rows
   * contain, while existing rows keep the old text.
   */
  private fun __ValueType_enumToString(_value: ValueType): String = when (_value) {
    ValueType.TextValue -> "TextValue"
    ValueType.IntegerValue -> "IntegerValue"
    ValueType.DoubleValue -> "DoubleValue"
    ValueType.UrlValue -> "UrlValue"
    ValueType.DateValue -> "DateValue"
    ValueType.DateTimeValue -> "DateTimeValue"
  }

  /**
   * Neither adapter uses type converters, because both enums are mapped by hand above, so the list
   * is empty.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
