/*
 * Stores DatabaseSelectInput rows in the DatabaseSelectInput table through Room. The constructor
 * builds one insert, one delete and one update statement adapter, and each public suspend method
 * runs one of them inside performSuspending on the shared RoomDatabase. A row is identified by the
 * pair of id and parentSectionId, and both delete and update match on that pair. Booleans are
 * stored as 1 or 0, nullable fields become SQL NULL, and inputType is stored as the text of its
 * constant name through a private mapping.
 */
package com.salesforce.android.smi.database.room.dao.content.component.form

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput.DatabaseSelectInput
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.InputType
import kotlin.reflect.KClass

@Suppress("ktlint:standard:class-signature")
internal class SelectInputDao_Impl(
  __db: RoomDatabase,
) : SelectInputDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfDatabaseSelectInput: EntityInsertAdapter<DatabaseSelectInput>

  private val __deleteAdapterOfDatabaseSelectInput: EntityDeleteOrUpdateAdapter<DatabaseSelectInput>

  private val __updateAdapterOfDatabaseSelectInput: EntityDeleteOrUpdateAdapter<DatabaseSelectInput>
  /**
   * The adapters are built once per DAO and reused by every call, and each one binds its
   * placeholders in the order its SQL lists the columns.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfDatabaseSelectInput = object : EntityInsertAdapter<DatabaseSelectInput>() {
      // INSERT OR IGNORE skips a row whose key already exists instead of replacing it, so the
      // stored values stay unchanged.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseSelectInput` (`parentSectionId`,`id`,`label`,`hintText`,`required`,`multipleSelection`,`selectedOptionIndex`,`inputType`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseSelectInput) {
        statement.bindLong(1, entity.parentSectionId)
        statement.bindText(2, entity.id)
        statement.bindText(3, entity.label)
        val _tmpHintText: String? = entity.hintText
        if (_tmpHintText == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpHintText)
        }
        // required is a nullable Boolean and so has three stored states: true binds 1, false binds
        // 0, and null binds SQL NULL rather than falling back to 0.
        val _tmpRequired: Int? = entity.required?.let{ if (it) 1 else 0 }
        if (_tmpRequired == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpRequired.toLong())
        }
        // multipleSelection is non-null, so it is always bound as 1 or 0.
        val _tmp: Int = if (entity.multipleSelection) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        val _tmpSelectedOptionIndex: Int? = entity.selectedOptionIndex
        if (_tmpSelectedOptionIndex == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpSelectedOptionIndex.toLong())
        }
        // The enum is written as name text, so renaming an InputType constant changes the text
        // written for it.
        statement.bindText(8, __InputType_enumToString(entity.inputType))
      }
    }
    this.__deleteAdapterOfDatabaseSelectInput = object : EntityDeleteOrUpdateAdapter<DatabaseSelectInput>() {
      // Only the two key columns are bound, so the other fields of the passed object play no part
      // in choosing the row.
      protected override fun createQuery(): String = "DELETE FROM `DatabaseSelectInput` WHERE `id` = ? AND `parentSectionId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseSelectInput) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.parentSectionId)
      }
    }
    this.__updateAdapterOfDatabaseSelectInput = object : EntityDeleteOrUpdateAdapter<DatabaseSelectInput>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseSelectInput` SET `parentSectionId` = ?,`id` = ?,`label` = ?,`hintText` = ?,`required` = ?,`multipleSelection` = ?,`selectedOptionIndex` = ?,`inputType` = ? WHERE `id` = ? AND `parentSectionId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseSelectInput) {
        statement.bindLong(1, entity.parentSectionId)
        statement.bindText(2, entity.id)
        statement.bindText(3, entity.label)
        val _tmpHintText: String? = entity.hintText
        if (_tmpHintText == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpHintText)
        }
        val _tmpRequired: Int? = entity.required?.let{ if (it) 1 else 0 }
        if (_tmpRequired == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpRequired.toLong())
        }
        val _tmp: Int = if (entity.multipleSelection) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        val _tmpSelectedOptionIndex: Int? = entity.selectedOptionIndex
        if (_tmpSelectedOptionIndex == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpSelectedOptionIndex.toLong())
        }
        statement.bindText(8, __InputType_enumToString(entity.inputType))
        // Positions 9 and 10 bind id and parentSectionId again for the WHERE clause. SET writes
        // the same values back, so the row is found and rewritten under the key it already has.
        // UPDATE OR ABORT stops the statement on a constraint conflict.
        statement.bindText(9, entity.id)
        statement.bindLong(10, entity.parentSectionId)
      }
    }
  }

  /**
   * The flags false and true make this a non-read-only call inside a transaction. The result is
   * the number of rows removed, which is 0 when no row matches the key pair.
   */
  public override suspend fun delete(obj: DatabaseSelectInput): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __deleteAdapterOfDatabaseSelectInput.handle(_connection, obj)
    _result
  }

  public override suspend fun insert(obj: DatabaseSelectInput): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfDatabaseSelectInput.insertAndReturnId(_connection, obj)
    _result
  }

  public override suspend fun update(obj: DatabaseSelectInput): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    // Returns the number of rows changed, which is 0 when no row has this id and parentSectionId.
    _result += __updateAdapterOfDatabaseSelectInput.handle(_connection, obj)
    _result
  }

  /**
   * Every element goes through the same insert adapter inside one transaction and yields one id
   * per element.
   */
  public override suspend fun insert(obj: List<DatabaseSelectInput>): List<Long> = performSuspending(__db, false, true) { _connection ->
    val _result: List<Long> = __insertAdapterOfDatabaseSelectInput.insertAndReturnIdsList(_connection, obj)
    _result
  }

  /**
   * The when has no else branch, so adding an InputType constant fails to compile until a string
   * is mapped for it here.
   */
  private fun __InputType_enumToString(_value: InputType): String = when (_value) {
    InputType.SelectInput ->       "SelectInput"
    InputType.OptionPickerInput ->       "OptionPickerInput"
    InputType.DatePickerInput ->       "DatePickerInput"
    InputType.TextInput ->       "TextInput"
  }

  public companion object {
    /**
     * The list is empty because the only enum field is converted by hand above.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
