/*
 * Implements FormOptionItemCrossRefDao's write methods for DatabaseFormOptionItemCrossRef rows,
 * identified by the pair parentSectionId and parentId. The init block builds one insert, one
 * delete and one update adapter, each holding its SQL and a bind step that copies the pair into
 * the placeholders. Every write method runs its adapter through performSuspending on a read-write
 * connection inside a transaction. No read queries are implemented here.
 */
package com.salesforce.android.smi.database.room.dao.crossReference

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseFormOptionItemCrossRef
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class FormOptionItemCrossRefDao_Impl(
  __db: RoomDatabase
) : FormOptionItemCrossRefDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfDatabaseFormOptionItemCrossRef: EntityInsertAdapter<DatabaseFormOptionItemCrossRef>

  private val __deleteAdapterOfDatabaseFormOptionItemCrossRef: EntityDeleteOrUpdateAdapter<DatabaseFormOptionItemCrossRef>

  private val __updateAdapterOfDatabaseFormOptionItemCrossRef: EntityDeleteOrUpdateAdapter<DatabaseFormOptionItemCrossRef>

  init {
    this.__db = __db
    this.__insertAdapterOfDatabaseFormOptionItemCrossRef = object :
        EntityInsertAdapter<DatabaseFormOptionItemCrossRef>() {
      // OR IGNORE skips a row whose pair already exists instead of failing, so repeated inserts of
      // the same link do not raise.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `DatabaseFormOptionItemCrossRef` (`parentSectionId`,`parentId`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement,
          entity: DatabaseFormOptionItemCrossRef) {
        statement.bindLong(1, entity.parentSectionId.toLong())
        statement.bindText(2, entity.parentId)
      }
    }
    this.__deleteAdapterOfDatabaseFormOptionItemCrossRef = object :
        EntityDeleteOrUpdateAdapter<DatabaseFormOptionItemCrossRef>() {
      // Both columns must match, so the delete removes only the exact pair and returns zero when
      // it is absent.
      protected override fun createQuery(): String =
          "DELETE FROM `DatabaseFormOptionItemCrossRef` WHERE `parentSectionId` = ? AND `parentId` = ?"

      protected override fun bind(statement: SQLiteStatement,
          entity: DatabaseFormOptionItemCrossRef) {
        statement.bindLong(1, entity.parentSectionId.toLong())
        statement.bindText(2, entity.parentId)
      }
    }
    this.__updateAdapterOfDatabaseFormOptionItemCrossRef = object :
        EntityDeleteOrUpdateAdapter<DatabaseFormOptionItemCrossRef>() {
      // SET and WHERE receive identical values, so the call only reports through its count whether
      // the pair exists.
      protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseFormOptionItemCrossRef` SET `parentSectionId` = ?,`parentId` = ? WHERE `parentSectionId` = ? AND `parentId` = ?"

      protected override fun bind(statement: SQLiteStatement,
          entity: DatabaseFormOptionItemCrossRef) {
        statement.bindLong(1, entity.parentSectionId.toLong())
        statement.bindText(2, entity.parentId)
        // Slots 3 and 4 repeat the pair for the WHERE clause after slots 1 and 2 fill the SET
        // clause.
        statement.bindLong(3, entity.parentSectionId.toLong())
        statement.bindText(4, entity.parentId)
      }
    }
  }

  public override suspend fun insert(obj: DatabaseFormOptionItemCrossRef): Long {
    // The arguments mean not read-only and inside a transaction.
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfDatabaseFormOptionItemCrossRef.insertAndReturnId(_connection, obj)
    }
  }

  public override suspend fun delete(obj: DatabaseFormOptionItemCrossRef): Int {
    return performSuspending(__db, false, true) { _connection ->
      __deleteAdapterOfDatabaseFormOptionItemCrossRef.handle(_connection, obj)
    }
  }

  public override suspend fun update(obj: DatabaseFormOptionItemCrossRef): Int {
    return performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfDatabaseFormOptionItemCrossRef.handle(_connection, obj)
    }
  }

  public override suspend fun insert(obj: List<DatabaseFormOptionItemCrossRef>): List<Long> {
    // All entities are inserted inside a single transaction, and one id is returned per entity in
    // input order.
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfDatabaseFormOptionItemCrossRef.insertAndReturnIdsList(_connection, obj)
    }
  }

  public companion object {
    /**
     * Only integer and text columns are bound, so the list of required converters is empty.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList<KClass<out Any>>()
  }
}
