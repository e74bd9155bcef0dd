/*
 * Persists DatabaseFormOptionItemSelectionCrossRef rows, each pairing a Long id with a String
 * optionId. The constructor builds three statement adapters once, and every method reuses them.
 * Each suspend method runs one adapter through performSuspending on a writable connection inside a
 * transaction. A row is located only by its full (id, optionId) pair, so both delete and update
 * match on both columns. No read query is defined here.
 */
package com.salesforce.android.smi.database.room.dao.crossReference

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseFormOptionItemSelectionCrossRef
import kotlin.reflect.KClass

@Suppress(
    "ClassName", 
    "RemoveRedundantQualifierName", 
    "UNCHECKED_CAST", 
    "LocalVariableName",
)
internal class FormOptionItemSelectionCrossRefDao_Impl(
  __db: RoomDatabase,
) : FormOptionItemSelectionCrossRefDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfDatabaseFormOptionItemSelectionCrossRef:
      EntityInsertAdapter<DatabaseFormOptionItemSelectionCrossRef>

  private val __deleteAdapterOfDatabaseFormOptionItemSelectionCrossRef:
      EntityDeleteOrUpdateAdapter<DatabaseFormOptionItemSelectionCrossRef>

  private val __updateAdapterOfDatabaseFormOptionItemSelectionCrossRef:
      EntityDeleteOrUpdateAdapter<DatabaseFormOptionItemSelectionCrossRef>
  init {
    this.__db = __db
    // With INSERT OR IGNORE, a row that violates a constraint is skipped instead of raising, so
    // inserting an existing pairing again does not throw.
    this.__insertAdapterOfDatabaseFormOptionItemSelectionCrossRef = object :
        EntityInsertAdapter<DatabaseFormOptionItemSelectionCrossRef>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `DatabaseFormOptionItemSelectionCrossRef` (`id`,`optionId`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement,
          entity: DatabaseFormOptionItemSelectionCrossRef) {
        // Indices are 1-based and must follow the column order in createQuery: id fills the first
        // placeholder and optionId the second.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.optionId)
      }
    }
    this.__deleteAdapterOfDatabaseFormOptionItemSelectionCrossRef = object :
        EntityDeleteOrUpdateAdapter<DatabaseFormOptionItemSelectionCrossRef>() {
      protected override fun createQuery(): String =
          "DELETE FROM `DatabaseFormOptionItemSelectionCrossRef` WHERE `id` = ? AND `optionId` = ?"

      protected override fun bind(statement: SQLiteStatement,
          entity: DatabaseFormOptionItemSelectionCrossRef) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.optionId)
      }
    }
    // Both columns get the same values in SET and WHERE. For an entity with id 5, the statement
    // touches only rows already holding that exact pair and leaves them unchanged. The count is
    // the number of such rows, 0 when none exist. OR ABORT stops this statement on a constraint
    // violation.
    this.__updateAdapterOfDatabaseFormOptionItemSelectionCrossRef = object :
        EntityDeleteOrUpdateAdapter<DatabaseFormOptionItemSelectionCrossRef>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `DatabaseFormOptionItemSelectionCrossRef` SET `id` = ?,`optionId` = ? WHERE `id` = ? AND `optionId` = ?"

      protected override fun bind(statement: SQLiteStatement,
          entity: DatabaseFormOptionItemSelectionCrossRef) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.optionId)
        statement.bindLong(3, entity.id)
        statement.bindText(4, entity.optionId)
      }
    }
  }

  /**
   * The result starts at 0 and adds the number of deleted rows, so a pair that is not stored
   * yields 0 rather than an error.
   */
  public override suspend fun delete(obj: DatabaseFormOptionItemSelectionCrossRef): Int = performSuspending(__db, false, true) {
      _connection ->
    var _result: Int = 0
    _result += __deleteAdapterOfDatabaseFormOptionItemSelectionCrossRef.handle(_connection,
        obj)
    _result
  }

  public override suspend fun insert(obj: DatabaseFormOptionItemSelectionCrossRef): Long = performSuspending(__db, false, true) {
      _connection ->
    var _result: Long = 0L
    _result = __insertAdapterOfDatabaseFormOptionItemSelectionCrossRef.insertAndReturnId(_connection,
        obj)
    _result
  }

  public override suspend fun update(obj: DatabaseFormOptionItemSelectionCrossRef): Int = performSuspending(__db, false, true) {
      _connection ->
    var _result: Int = 0
    _result += __updateAdapterOfDatabaseFormOptionItemSelectionCrossRef.handle(_connection,
        obj)
    _result
  }

  /**
   * The whole list is inserted in one transaction, with one row id returned per entity.
   */
  public override suspend fun insert(obj: List<DatabaseFormOptionItemSelectionCrossRef>): List<Long> = performSuspending(__db, false, true) {
      _connection ->
    var _result: List<Long> = __insertAdapterOfDatabaseFormOptionItemSelectionCrossRef.insertAndReturnIdsList(_connection,
        obj)
    _result
  }

  public companion object {
    /**
     * Empty because every bound column is a plain Long or String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
