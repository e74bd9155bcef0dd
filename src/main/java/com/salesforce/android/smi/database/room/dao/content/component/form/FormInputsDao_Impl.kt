/*
 * Persists the form header (parent entry id, title and message) in the `DatabaseFormInputs` table
 * through Room for the `FormInputsDao` contract. The constructor prepares insert, delete and
 * update adapters, and each suspend method runs one of them on a writable connection in a
 * transaction. Delete and update both locate a row by `parentEntryId`, so that column acts as the
 * row key and must stay unchanged between insert and later calls.
 */
package com.salesforce.android.smi.database.room.dao.content.component.form

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseFormInputs
import kotlin.reflect.KClass

internal class FormInputsDao_Impl(
  __db: RoomDatabase,
) : FormInputsDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfDatabaseFormInputs: EntityInsertAdapter<DatabaseFormInputs>

  private val __deleteAdapterOfDatabaseFormInputs: EntityDeleteOrUpdateAdapter<DatabaseFormInputs>

  private val __updateAdapterOfDatabaseFormInputs: EntityDeleteOrUpdateAdapter<DatabaseFormInputs>

  init {
    this.__db = __db
    // A header whose `parentEntryId` conflicts with an existing row is ignored, so inserting twice
    // leaves the first title and message in place.
    this.__insertAdapterOfDatabaseFormInputs = object : EntityInsertAdapter<DatabaseFormInputs>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `DatabaseFormInputs` (`parentEntryId`,`formTitle`,`message`) VALUES (?,?,?)"

      // All three columns are bound with `bindText`, so every property must be a non-null String.
      protected override  fun bind(statement: SQLiteStatement, entity: DatabaseFormInputs) {
        statement.bindText(1, entity.parentEntryId)
        statement.bindText(2, entity.formTitle)
        statement.bindText(3, entity.message)
      }
    }
    this.__deleteAdapterOfDatabaseFormInputs = object : EntityDeleteOrUpdateAdapter<DatabaseFormInputs>() {
      // At most one row is expected per parent entry, so the returned count is 0 or 1 when
      // `parentEntryId` is the key.
      protected override fun createQuery(): String = "DELETE FROM `DatabaseFormInputs` WHERE `parentEntryId` = ?"

      protected override  fun bind(statement: SQLiteStatement, entity: DatabaseFormInputs) {
        statement.bindText(1, entity.parentEntryId)
      }
    }
    this.__updateAdapterOfDatabaseFormInputs = object : EntityDeleteOrUpdateAdapter<DatabaseFormInputs>() {
      // The parent id is bound first as a new value and then as the WHERE key, so only title and
      // message actually change.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `DatabaseFormInputs` SET `parentEntryId` = ?,`formTitle` = ?,`message` = ? WHERE `parentEntryId` = ?"

      protected override  fun bind(statement: SQLiteStatement, entity: DatabaseFormInputs) {
        statement.bindText(1, entity.parentEntryId)
        statement.bindText(2, entity.formTitle)
        statement.bindText(3, entity.message)
        statement.bindText(4, entity.parentEntryId)
      }
    }
  }

  public override suspend fun delete(obj: DatabaseFormInputs): Int = performSuspending(__db, false,
      true) { _connection -> __deleteAdapterOfDatabaseFormInputs.handle(_connection, obj) }

  /**
   * Returns the inserted rowid, or -1 when the insert was ignored as a duplicate.
   */
  public override suspend fun insert(obj: DatabaseFormInputs): Long = performSuspending(__db, false,
      true) { _connection -> __insertAdapterOfDatabaseFormInputs.insertAndReturnId(_connection, obj) }

  public override suspend fun update(obj: DatabaseFormInputs): Int = performSuspending(__db, false,
      true) { _connection -> __updateAdapterOfDatabaseFormInputs.handle(_connection, obj) }

  /**
   * The entities are inserted together and their ids are returned in the same order as the input
   * list.
   */
  public override suspend fun insert(obj: List<DatabaseFormInputs>): List<Long> = performSuspending(__db, false,
      true) { _connection -> __insertAdapterOfDatabaseFormInputs.insertAndReturnIdsList(_connection, obj) }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
