/*
 * Writes and removes DatabaseUnknownEntry rows, each an id tied to a parentEntryId, in SQLite
 * through Room. Insert, delete and update adapters built at construction carry the SQL and
 * bindings. Every public method runs one of them inside a suspending write transaction. Rows are
 * matched by id, and no query reads them back here.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseUnknownEntry
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName"])
internal class UnknownEntryDao_Impl(
  __db: RoomDatabase,
) : UnknownEntryDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfDatabaseUnknownEntry: EntityInsertAdapter<DatabaseUnknownEntry>

  private val __deleteAdapterOfDatabaseUnknownEntry: EntityDeleteOrUpdateAdapter<DatabaseUnknownEntry>

  private val __updateAdapterOfDatabaseUnknownEntry: EntityDeleteOrUpdateAdapter<DatabaseUnknownEntry>

  init {
    this.__db = __db
    // With OR IGNORE, inserting an id that already exists leaves the stored parentEntryId
    // unchanged, and insert returns -1 instead of throwing.
    this.__insertAdapterOfDatabaseUnknownEntry = object : EntityInsertAdapter<DatabaseUnknownEntry>() {
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseUnknownEntry` (`id`,`parentEntryId`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseUnknownEntry) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.parentEntryId)
      }
    }
    this.__deleteAdapterOfDatabaseUnknownEntry = object : EntityDeleteOrUpdateAdapter<DatabaseUnknownEntry>() {
      // Only the id is matched, so the parentEntryId of the passed entry plays no part; the result
      // is 0 when the id is absent.
      protected override fun createQuery(): String = "DELETE FROM `DatabaseUnknownEntry` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseUnknownEntry) {
        statement.bindText(1, entity.id)
      }
    }
    this.__updateAdapterOfDatabaseUnknownEntry = object : EntityDeleteOrUpdateAdapter<DatabaseUnknownEntry>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseUnknownEntry` SET `id` = ?,`parentEntryId` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseUnknownEntry) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.parentEntryId)
        // The id is bound both as the new value and in the WHERE clause, so update can change only
        // parentEntryId; e.g. passing ("a", "p2") over a stored ("a", "p1") changes 1 row, and the
        // stored parent becomes "p2".
        statement.bindText(3, entity.id)
      }
    }
  }

  public override suspend fun delete(obj: DatabaseUnknownEntry): Int = performSuspending(__db,
      false, true) { _connection ->
    __deleteAdapterOfDatabaseUnknownEntry.handle(_connection, obj)
  }

  public override suspend fun insert(obj: DatabaseUnknownEntry): Long = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfDatabaseUnknownEntry.insertAndReturnId(_connection, obj)
  }

  public override suspend fun update(obj: DatabaseUnknownEntry): Int = performSuspending(__db,
      false, true) { _connection ->
    var _result: Int = 0
    _result += __updateAdapterOfDatabaseUnknownEntry.handle(_connection, obj)
    _result
  }

  /**
   * All entries are inserted in one transaction, and the ids follow the input order with -1 for
   * each duplicate that was skipped.
   */
  public override suspend fun insert(obj: List<DatabaseUnknownEntry>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseUnknownEntry.insertAndReturnIdsList(_connection, obj)
  }

  public companion object {
    /**
     * Both columns are plain text, so no type converters are required.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
