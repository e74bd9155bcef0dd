/*
 * Stores DatabaseRoutingResult rows in SQLite through Room and maps each entity to eight columns
 * and back. The init block builds three statement adapters once: insert, delete by id and update
 * by id. The suspend write methods run these adapters on a writable connection inside a
 * transaction, while read runs one blocking, read-only query. Both enum fields are stored as the
 * names of their constants through the private enumToString and stringToEnum pairs. The optional
 * EstimatedWaitTime is flattened into the isEWTRequested and estimatedWaitTimeInSeconds columns,
 * and both columns are null when it is absent.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType
import kotlin.reflect.KClass
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
internal class RoutingResultDao_Impl(
  __db: RoomDatabase,
) : RoutingResultDao() {
  /**
   * Every method below borrows its connections from this database; it is set once in init.
   */
  private val __db: RoomDatabase

  /**
   * Both insert overloads share this statement holder, so single and list inserts write the same
   * columns in the same order.
   */
  private val __insertAdapterOfDatabaseRoutingResult: EntityInsertAdapter<DatabaseRoutingResult>

  private val __deleteAdapterOfDatabaseRoutingResult: EntityDeleteOrUpdateAdapter<DatabaseRoutingResult>

  private val __updateAdapterOfDatabaseRoutingResult: EntityDeleteOrUpdateAdapter<DatabaseRoutingResult>

  init {
    this.__db = __db
    this.__insertAdapterOfDatabaseRoutingResult = object : EntityInsertAdapter<DatabaseRoutingResult>() {
      // OR IGNORE skips a row that would break a uniqueness or other constraint, and the stored
      // row stays as it was instead of being replaced.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `DatabaseRoutingResult` (`id`,`recordId`,`failureType`,`routingType`,`failureReason`,`parentEntryId`,`isEWTRequested`,`estimatedWaitTimeInSeconds`) VALUES (?,?,?,?,?,?,?,?)"

      // Positions 1 to 8 must follow the column order in createQuery. The two enums are written as
      // constant names, so RoutingType.Transfer becomes the text Transfer.
      protected override fun bind(statement: SQLiteStatement, entity: DatabaseRoutingResult) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.recordId)
        statement.bindText(3, __RoutingFailureType_enumToString(entity.failureType))
        statement.bindText(4, __RoutingType_enumToString(entity.routingType))
        statement.bindText(5, entity.failureReason)
        statement.bindText(6, entity.parentEntryId)
        // When there is no wait time, columns 7 and 8 both get NULL. When there is one, each field
        // is written on its own, so isEWTRequested true with no seconds gives 1 and NULL.
        if (entity.estimatedWaitTime != null) {
          // The flag is stored as an integer column: 1 for true, 0 for false
          val _tmp: Int?
          val _tmpIsEWTRequested: Boolean? = entity.estimatedWaitTime.isEWTRequested
          if (_tmpIsEWTRequested == null) {
            _tmp = null
          } else {
            _tmp = if (_tmpIsEWTRequested) 1 else 0
          }
          if (_tmp == null) {
            statement.bindNull(7)
          } else {
            statement.bindLong(7, _tmp.toLong())
          }
          if (entity.estimatedWaitTime.estimatedWaitTimeInSeconds == null) {
            statement.bindNull(8)
          } else {
            statement.bindLong(8, entity.estimatedWaitTime.estimatedWaitTimeInSeconds.toLong())
          }
        } else {
          statement.bindNull(7)
          statement.bindNull(8)
        }
      }
    }

    this.__deleteAdapterOfDatabaseRoutingResult = object : EntityDeleteOrUpdateAdapter<DatabaseRoutingResult>() {
      // The row is matched on id alone, so only the entity's id is bound and its other fields play
      // no part.
      protected override fun createQuery(): String = "DELETE FROM `DatabaseRoutingResult` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseRoutingResult) {
        statement.bindText(1, entity.id)
      }
    }

    this.__updateAdapterOfDatabaseRoutingResult = object : EntityDeleteOrUpdateAdapter<DatabaseRoutingResult>() {
      // OR ABORT makes a constraint violation fail the statement with an exception instead of
      // skipping the row quietly.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `DatabaseRoutingResult` SET `id` = ?,`recordId` = ?,`failureType` = ?,`routingType` = ?,`failureReason` = ?,`parentEntryId` = ?,`isEWTRequested` = ?,`estimatedWaitTimeInSeconds` = ? WHERE `id` = ?"

      // This binds the same eight values as the insert adapter, then binds the id again as
      // parameter 9 for the WHERE clause. Position 1 also gets the id, so the row keeps its key.
      protected override fun bind(statement: SQLiteStatement, entity: DatabaseRoutingResult) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.recordId)
        statement.bindText(3, __RoutingFailureType_enumToString(entity.failureType))
        statement.bindText(4, __RoutingType_enumToString(entity.routingType))
        statement.bindText(5, entity.failureReason)
        statement.bindText(6, entity.parentEntryId)
        if (entity.estimatedWaitTime != null) {
          // The flag is stored as an integer column: 1 for true, 0 for false
          val _tmp: Int?
          val _tmpIsEWTRequested: Boolean? = entity.estimatedWaitTime.isEWTRequested
          if (_tmpIsEWTRequested == null) {
            _tmp = null
          } else {
            _tmp = if (_tmpIsEWTRequested) 1 else 0
          }
          if (_tmp == null) {
            statement.bindNull(7)
          } else {
            statement.bindLong(7, _tmp.toLong())
          }
          if (entity.estimatedWaitTime.estimatedWaitTimeInSeconds == null) {
            statement.bindNull(8)
          } else {
            statement.bindLong(8, entity.estimatedWaitTime.estimatedWaitTimeInSeconds.toLong())
          }
        } else {
          statement.bindNull(7)
          statement.bindNull(8)
        }
        statement.bindText(9, entity.id)
      }
    }
  }

  /**
   * An added RoutingFailureType constant will not compile here until it gets a branch. The reverse
   * mapping below would still throw at read time on the new text unless it gets a matching case
   * too.
   */
  private fun __RoutingFailureType_enumToString(_value: RoutingFailureType): String {
    val _result: String = when (_value) {
      RoutingFailureType.None -> "None"
      RoutingFailureType.Unknown -> "Unknown"
      RoutingFailureType.SubmissionError -> "SubmissionError"
      RoutingFailureType.RoutingError -> "RoutingError"
      RoutingFailureType.Cancelled -> "Cancelled"
    }

    return _result
  }

  /**
   * Matching is exact and case-sensitive, so any stored text outside these five names throws
   * IllegalArgumentException, and read lets that exception propagate.
   */
  private fun __RoutingFailureType_stringToEnum(_value: String): RoutingFailureType {
    val _result: RoutingFailureType = when (_value) {
      "None" -> RoutingFailureType.None
      "Unknown" -> RoutingFailureType.Unknown
      "SubmissionError" -> RoutingFailureType.SubmissionError
      "RoutingError" -> RoutingFailureType.RoutingError
      "Cancelled" -> RoutingFailureType.Cancelled

      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }

    return _result
  }

  /**
   * RoutingType uses the same scheme: Initial, Transfer, Conference and Unknown are each stored
   * under their own name.
   */
  private fun __RoutingType_enumToString(_value: RoutingType): String {
    val _result: String = when (_value) {
      RoutingType.Initial -> "Initial"
      RoutingType.Transfer -> "Transfer"
      RoutingType.Conference -> "Conference"
      RoutingType.Unknown -> "Unknown"
    }

    return _result
  }

  /**
   * Any other text, including a different casing such as initial, throws IllegalArgumentException.
   */
  private fun __RoutingType_stringToEnum(_value: String): RoutingType {
    val _result: RoutingType = when (_value) {
      "Initial" -> RoutingType.Initial
      "Transfer" -> RoutingType.Transfer
      "Conference" -> RoutingType.Conference
      "Unknown" -> RoutingType.Unknown

      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }

    return _result
  }

  /**
   * Returns how many rows with obj.id were removed, or 0 when none matched. The false and true
   * flags ask for a writable connection inside a transaction.
   */
  public override suspend fun delete(obj: DatabaseRoutingResult): Int {
    val _result: Int = performSuspending(__db, false, true) { _connection ->
      var _result: Int = 0
      _result += __deleteAdapterOfDatabaseRoutingResult.handle(_connection, obj)
      _result
    }
    return _result
  }

  /**
   * Returns the new rowid, or -1 when OR IGNORE skipped the row, for example when it collides with
   * a stored one.
   */
  public override suspend fun insert(obj: DatabaseRoutingResult): Long {
    val _result: Long = performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfDatabaseRoutingResult.insertAndReturnId(_connection, obj)
    }
    return _result
  }

  /**
   * Returns the number of rows changed. 0 means no stored row has this id, and in that case
   * nothing is inserted.
   */
  public override suspend fun update(obj: DatabaseRoutingResult): Int {
    val _result: Int = performSuspending(__db, false, true) { _connection ->
      var _result: Int = 0
      _result += __updateAdapterOfDatabaseRoutingResult.handle(_connection, obj)
      _result
    }
    return _result
  }

  /**
   * All elements are inserted in one transaction, and one id comes back per element in list order,
   * with -1 for each skipped row. An empty list gives an empty result.
   */
  public override suspend fun insert(obj: List<DatabaseRoutingResult>): List<Long> {
    val _result: List<Long> = performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfDatabaseRoutingResult.insertAndReturnIdsList(_connection, obj)
    }
    return _result
  }

  /**
   * A blocking, read-only lookup outside a transaction that holds up the calling thread until the
   * query finishes.
   */
  public override fun read(id: String): DatabaseRoutingResult? {
    val _sql: String = "SELECT * FROM DatabaseRoutingResult WHERE id = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Columns are looked up by name, so the column order of SELECT * does not matter, but a
        // missing column throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRecordId: Int = getColumnIndexOrThrow(_stmt, "recordId")
        val _columnIndexOfFailureType: Int = getColumnIndexOrThrow(_stmt, "failureType")
        val _columnIndexOfRoutingType: Int = getColumnIndexOrThrow(_stmt, "routingType")
        val _columnIndexOfFailureReason: Int = getColumnIndexOrThrow(_stmt, "failureReason")
        val _columnIndexOfParentEntryId: Int = getColumnIndexOrThrow(_stmt, "parentEntryId")
        val _columnIndexOfIsEWTRequested: Int = getColumnIndexOrThrow(_stmt, "isEWTRequested")
        val _columnIndexOfEstimatedWaitTimeInSeconds: Int = getColumnIndexOrThrow(_stmt,
            "estimatedWaitTimeInSeconds")
        // Only the first row that step yields is read, and when no row matches the result is null.
        val _result: DatabaseRoutingResult?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpRecordId: String
          _tmpRecordId = _stmt.getText(_columnIndexOfRecordId)
          val _tmpFailureType: RoutingFailureType
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfFailureType)
          _tmpFailureType = __RoutingFailureType_stringToEnum(_tmp)
          val _tmpRoutingType: RoutingType
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfRoutingType)
          _tmpRoutingType = __RoutingType_stringToEnum(_tmp_1)
          val _tmpFailureReason: String
          _tmpFailureReason = _stmt.getText(_columnIndexOfFailureReason)
          val _tmpParentEntryId: String
          _tmpParentEntryId = _stmt.getText(_columnIndexOfParentEntryId)
          // The embedded wait time is absent only when both of its columns are null
          val _tmpEstimatedWaitTime: EstimatedWaitTime?
          if (!(_stmt.isNull(_columnIndexOfIsEWTRequested) &&
              _stmt.isNull(_columnIndexOfEstimatedWaitTimeInSeconds))) {
            // Each field is read on its own. The isEWTRequested column reads as true for any
            // nonzero integer, so 1 gives true and 0 gives false, while NULL stays null.
            val _tmpIsEWTRequested: Boolean?
            val _tmp_2: Int?
            if (_stmt.isNull(_columnIndexOfIsEWTRequested)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getLong(_columnIndexOfIsEWTRequested).toInt()
            }
            if (_tmp_2 == null) {
              _tmpIsEWTRequested = null
            } else {
              _tmpIsEWTRequested = _tmp_2 != 0
            }
            val _tmpEstimatedWaitTimeInSeconds: Int?
            if (_stmt.isNull(_columnIndexOfEstimatedWaitTimeInSeconds)) {
              _tmpEstimatedWaitTimeInSeconds = null
            } else {
              _tmpEstimatedWaitTimeInSeconds = _stmt.getLong(_columnIndexOfEstimatedWaitTimeInSeconds).toInt()
            }
            _tmpEstimatedWaitTime = EstimatedWaitTime(_tmpIsEWTRequested,_tmpEstimatedWaitTimeInSeconds)
          } else {
            // Insert writes two NULLs for an EstimatedWaitTime whose two fields are both null, so
            // such a value reads back as null and not as an empty EstimatedWaitTime.
            _tmpEstimatedWaitTime = null
          }
          _result = DatabaseRoutingResult(id=_tmpId,
              recordId=_tmpRecordId,
              failureType=_tmpFailureType,
              routingType=_tmpRoutingType,
              failureReason=_tmpFailureReason,
              parentEntryId=_tmpParentEntryId,
              estimatedWaitTime=_tmpEstimatedWaitTime)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or enum
        // mapping throws.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No type converters are needed, because both enums and the embedded wait time are mapped
     * inline above.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
