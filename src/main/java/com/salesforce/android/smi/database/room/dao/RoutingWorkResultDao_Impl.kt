/*
 * Stores DatabaseRoutingWorkResult rows in SQLite through Room, each made of an id, a
 * RoutingWorkType and a parentEntryId. The init block builds insert, delete-by-id and update-by-id
 * adapters once. The suspend write methods run them on a writable connection within a transaction,
 * and read runs one blocking, read-only query. workType is stored as the name of its enum constant
 * and turned back into the constant by a matching string mapping, which throws on any other text.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingWorkResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingWorkType
import kotlin.reflect.KClass
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
internal class RoutingWorkResultDao_Impl(
  __db: RoomDatabase,
) : RoutingWorkResultDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfDatabaseRoutingWorkResult: EntityInsertAdapter<DatabaseRoutingWorkResult>

  private val __deleteAdapterOfDatabaseRoutingWorkResult: EntityDeleteOrUpdateAdapter<DatabaseRoutingWorkResult>

  private val __updateAdapterOfDatabaseRoutingWorkResult: EntityDeleteOrUpdateAdapter<DatabaseRoutingWorkResult>

  init {
    this.__db = __db
    this.__insertAdapterOfDatabaseRoutingWorkResult = object : EntityInsertAdapter<DatabaseRoutingWorkResult>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `DatabaseRoutingWorkResult` (`id`,`workType`,`parentEntryId`) VALUES (?,?,?)"

      // Positions 1 to 3 follow the column order in the SQL text, so
      // RoutingWorkType.TransferError, for example, is written as the text TransferError.
      protected override fun bind(statement: SQLiteStatement, entity: DatabaseRoutingWorkResult) {
        statement.bindText(1, entity.id)
        statement.bindText(2, __RoutingWorkType_enumToString(entity.workType))
        statement.bindText(3, entity.parentEntryId)
      }
    }

    this.__deleteAdapterOfDatabaseRoutingWorkResult = object : EntityDeleteOrUpdateAdapter<DatabaseRoutingWorkResult>() {
      // Only the id takes part in the match, so the other fields of the entity are never bound.
      protected override fun createQuery(): String = "DELETE FROM `DatabaseRoutingWorkResult` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseRoutingWorkResult) {
        statement.bindText(1, entity.id)
      }
    }

    this.__updateAdapterOfDatabaseRoutingWorkResult = object : EntityDeleteOrUpdateAdapter<DatabaseRoutingWorkResult>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `DatabaseRoutingWorkResult` SET `id` = ?,`workType` = ?,`parentEntryId` = ? WHERE `id` = ?"

      // The id is bound twice, at 1 for SET and at 4 for WHERE, so the row keeps its key and only
      // workType and parentEntryId change. OR ABORT raises an exception on a constraint violation.
      protected override fun bind(statement: SQLiteStatement, entity: DatabaseRoutingWorkResult) {
        statement.bindText(1, entity.id)
        statement.bindText(2, __RoutingWorkType_enumToString(entity.workType))
        statement.bindText(3, entity.parentEntryId)
        statement.bindText(4, entity.id)
      }
    }
  }

  /**
   * An added RoutingWorkType constant will not compile here until it gets a branch. The mapping
   * below would instead throw at read time if its case were left out.
   */
  private fun __RoutingWorkType_enumToString(_value: RoutingWorkType): String {
    val _result: String = when (_value) {
      RoutingWorkType.Assigned -> "Assigned"
      RoutingWorkType.Accepted -> "Accepted"
      RoutingWorkType.Closed -> "Closed"
      RoutingWorkType.Declined -> "Declined"
      RoutingWorkType.Cancelled -> "Cancelled"
      RoutingWorkType.TransferError -> "TransferError"
      RoutingWorkType.Transferred -> "Transferred"
      RoutingWorkType.Unknown -> "Unknown"
    }

    return _result
  }

  /**
   * Matching is exact and case-sensitive, so any other text throws IllegalArgumentException out of
   * read.
   */
  private fun __RoutingWorkType_stringToEnum(_value: String): RoutingWorkType {
    val _result: RoutingWorkType = when (_value) {
      "Assigned" -> RoutingWorkType.Assigned
      "Accepted" -> RoutingWorkType.Accepted
      "Closed" -> RoutingWorkType.Closed
      "Declined" -> RoutingWorkType.Declined
      "Cancelled" -> RoutingWorkType.Cancelled
      "TransferError" -> RoutingWorkType.TransferError
      "Transferred" -> RoutingWorkType.Transferred
      "Unknown" -> RoutingWorkType.Unknown

      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }

    return _result
  }

  /**
   * Returns how many rows with obj.id were removed, or 0 when none matched.
   */
  public override suspend fun delete(obj: DatabaseRoutingWorkResult): Int {
    val _result: Int = performSuspending(__db, false, true) { _connection ->
      var _result: Int = 0
      _result += __deleteAdapterOfDatabaseRoutingWorkResult.handle(_connection, obj)
      _result
    }
    return _result
  }

  /**
   * Returns the new rowid, or -1 when OR IGNORE skipped the row.
   */
  public override suspend fun insert(obj: DatabaseRoutingWorkResult): Long {
    val _result: Long = performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfDatabaseRoutingWorkResult.insertAndReturnId(_connection, obj)
    }
    return _result
  }

  /**
   * Returns the number of rows changed, which is 0 when no row has obj.id, and no row is created
   * in that case.
   */
  public override suspend fun update(obj: DatabaseRoutingWorkResult): Int {
    val _result: Int = performSuspending(__db, false, true) { _connection ->
      var _result: Int = 0
      _result += __updateAdapterOfDatabaseRoutingWorkResult.handle(_connection, obj)
      _result
    }
    return _result
  }

  /**
   * Ids come back in list order, with -1 for each ignored element, and all the inserts share one
   * transaction.
   */
  public override suspend fun insert(obj: List<DatabaseRoutingWorkResult>): List<Long> {
    val _result: List<Long> = performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfDatabaseRoutingWorkResult.insertAndReturnIdsList(_connection, obj)
    }
    return _result
  }

  /**
   * A blocking, read-only lookup outside a transaction that returns the first matching row, or
   * null when there is none.
   */
  public override fun read(id: String): DatabaseRoutingWorkResult? {
    val _sql: String = "SELECT * FROM DatabaseRoutingWorkResult WHERE id = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfWorkType: Int = getColumnIndexOrThrow(_stmt, "workType")
        val _columnIndexOfParentEntryId: Int = getColumnIndexOrThrow(_stmt, "parentEntryId")
        val _result: DatabaseRoutingWorkResult?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpWorkType: RoutingWorkType
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfWorkType)
          _tmpWorkType = __RoutingWorkType_stringToEnum(_tmp)
          val _tmpParentEntryId: String
          _tmpParentEntryId = _stmt.getText(_columnIndexOfParentEntryId)
          _result = DatabaseRoutingWorkResult(id=_tmpId,
              workType=_tmpWorkType,
              parentEntryId=_tmpParentEntryId)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the statement even when stringToEnum or a column lookup
        // throws.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The list is empty because workType is converted inline by the private mappings above.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
