/*
 * Persists streaming tokens for messages in a SQLite table through Room, mapping each
 * DatabaseStreamingToken to nine columns and back. Three statement adapters, built once at
 * construction, hold the SQL and bindings for insert, delete and update. The suspend write methods
 * hand each adapter a connection inside a write transaction, while read runs a blocking read-only
 * query. A token is located by the pair of targetMessageIdentifier and sequenceNumber, its type is
 * stored as the enum name, and the optional validation result is flattened into the valid and
 * reason columns.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.streamingToken.DatabaseStreamingToken
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingTokenType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingTokenValidationResult
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName"])
internal class StreamingTokenDao_Impl(
  __db: RoomDatabase,
) : StreamingTokenDao() {
  /**
   * Database whose connections every write and read here runs on.
   */
  private val __db: RoomDatabase

  /**
   * Because of OR IGNORE, a row that would break a table constraint, such as a duplicate key, is
   * skipped, the stored row is kept and no exception is thrown.
   */
  private val __insertAdapterOfDatabaseStreamingToken: EntityInsertAdapter<DatabaseStreamingToken>

  private val __deleteAdapterOfDatabaseStreamingToken: EntityDeleteOrUpdateAdapter<DatabaseStreamingToken>

  private val __updateAdapterOfDatabaseStreamingToken: EntityDeleteOrUpdateAdapter<DatabaseStreamingToken>

  init {
    this.__db = __db
    this.__insertAdapterOfDatabaseStreamingToken = object :
        EntityInsertAdapter<DatabaseStreamingToken>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `DatabaseStreamingToken` (`tokenType`,`sequenceNumber`,`timestamp`,`targetMessageIdentifier`,`batchNumber`,`turnId`,`text`,`valid`,`reason`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseStreamingToken) {
        // The token type is written as its enum name, e.g. MessageStreamingToken becomes the text
        // "MessageStreamingToken", so the read-side mapping must accept exactly the same strings.
        statement.bindText(1, __StreamingTokenType_enumToString(entity.tokenType))
        statement.bindLong(2, entity.sequenceNumber.toLong())
        statement.bindLong(3, entity.timestamp)
        statement.bindText(4, entity.targetMessageIdentifier)
        statement.bindLong(5, entity.batchNumber.toLong())
        statement.bindText(6, entity.turnId)
        val _tmpText: String? = entity.text
        if (_tmpText == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpText)
        }
        val _tmpStreamingTokenValidationResult: StreamingTokenValidationResult? =
            entity.streamingTokenValidationResult
        // A null validation result writes null to both valid and reason; a present one writes
        // valid as 1 or 0 and reason as given, which is how read tells the two cases apart.
        if (_tmpStreamingTokenValidationResult != null) {
          statement.bindLong(8, (if (_tmpStreamingTokenValidationResult.valid) 1 else 0).toLong())
          val _tmpReason: String? = _tmpStreamingTokenValidationResult.reason
          if (_tmpReason == null) {
            statement.bindNull(9)
          } else {
            statement.bindText(9, _tmpReason)
          }
        } else {
          statement.bindNull(8)
          statement.bindNull(9)
        }
      }
    }
    // Matches only on the key pair, so the other fields of the passed token play no part; handle
    // returns the number of rows removed, 0 when nothing matched.
    this.__deleteAdapterOfDatabaseStreamingToken = object :
        EntityDeleteOrUpdateAdapter<DatabaseStreamingToken>() {
      protected override fun createQuery(): String =
          "DELETE FROM `DatabaseStreamingToken` WHERE `targetMessageIdentifier` = ? AND `sequenceNumber` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseStreamingToken) {
        statement.bindText(1, entity.targetMessageIdentifier)
        statement.bindLong(2, entity.sequenceNumber.toLong())
      }
    }
    // With OR ABORT, a constraint violation undoes this statement and throws instead of skipping
    // the row.
    this.__updateAdapterOfDatabaseStreamingToken = object :
        EntityDeleteOrUpdateAdapter<DatabaseStreamingToken>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `DatabaseStreamingToken` SET `tokenType` = ?,`sequenceNumber` = ?,`timestamp` = ?,`targetMessageIdentifier` = ?,`batchNumber` = ?,`turnId` = ?,`text` = ?,`valid` = ?,`reason` = ? WHERE `targetMessageIdentifier` = ? AND `sequenceNumber` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseStreamingToken) {
        statement.bindText(1, __StreamingTokenType_enumToString(entity.tokenType))
        statement.bindLong(2, entity.sequenceNumber.toLong())
        statement.bindLong(3, entity.timestamp)
        statement.bindText(4, entity.targetMessageIdentifier)
        statement.bindLong(5, entity.batchNumber.toLong())
        statement.bindText(6, entity.turnId)
        val _tmpText: String? = entity.text
        if (_tmpText == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpText)
        }
        val _tmpStreamingTokenValidationResult: StreamingTokenValidationResult? =
            entity.streamingTokenValidationResult
        if (_tmpStreamingTokenValidationResult != null) {
          statement.bindLong(8, (if (_tmpStreamingTokenValidationResult.valid) 1 else 0).toLong())
          val _tmpReason: String? = _tmpStreamingTokenValidationResult.reason
          if (_tmpReason == null) {
            statement.bindNull(9)
          } else {
            statement.bindText(9, _tmpReason)
          }
        } else {
          statement.bindNull(8)
          statement.bindNull(9)
        }
        // Parameters 10 and 11 repeat the entity's own key, so the key columns are rewritten to
        // the values they already hold; a token whose key was changed matches no stored row and
        // the update returns 0.
        statement.bindText(10, entity.targetMessageIdentifier)
        statement.bindLong(11, entity.sequenceNumber.toLong())
      }
    }
  }

  /**
   * Every write passes isReadOnly false and inTransaction true to performSuspending, so it runs
   * inside a write transaction and suspends instead of blocking the caller.
   */
  public override suspend fun delete(obj: DatabaseStreamingToken): Int = performSuspending(__db,
      false, true) { _connection ->
    __deleteAdapterOfDatabaseStreamingToken.handle(_connection, obj)
  }

  /**
   * Returns the new row id, or -1 when OR IGNORE skipped the row.
   */
  public override suspend fun insert(obj: DatabaseStreamingToken): Long = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfDatabaseStreamingToken.insertAndReturnId(_connection, obj)
  }

  public override suspend fun update(obj: DatabaseStreamingToken): Int = performSuspending(__db,
      false, true) { _connection ->
    var _result: Int = 0
    // Rows changed: 1 when a token with the same key exists, otherwise 0.
    _result += __updateAdapterOfDatabaseStreamingToken.handle(_connection, obj)
    _result
  }

  /**
   * All tokens in the list go in within one transaction, and the ids follow the input order with
   * -1 for each skipped row; e.g. three tokens where the second already exists give its own id,
   * -1, then the third id.
   */
  public override suspend fun insert(obj: List<DatabaseStreamingToken>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseStreamingToken.insertAndReturnIdsList(_connection, obj)
  }

  /**
   * Returns every stored token for one message, or an empty list when none match. It blocks the
   * calling thread on a read-only connection, and since the SQL has no ORDER BY, tokens come back
   * in whatever order SQLite yields, not necessarily by sequenceNumber.
   */
  public override fun read(identifier: String): List<DatabaseStreamingToken> {
    val _sql: String = "SELECT * FROM DatabaseStreamingToken WHERE targetMessageIdentifier = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, identifier)
        // Column positions are looked up by name once, before stepping; a missing column throws
        // rather than reading the wrong field.
        val _columnIndexOfTokenType: Int = getColumnIndexOrThrow(_stmt, "tokenType")
        val _columnIndexOfSequenceNumber: Int = getColumnIndexOrThrow(_stmt, "sequenceNumber")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfTargetMessageIdentifier: Int = getColumnIndexOrThrow(_stmt,
            "targetMessageIdentifier")
        val _columnIndexOfBatchNumber: Int = getColumnIndexOrThrow(_stmt, "batchNumber")
        val _columnIndexOfTurnId: Int = getColumnIndexOrThrow(_stmt, "turnId")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfValid: Int = getColumnIndexOrThrow(_stmt, "valid")
        val _columnIndexOfReason: Int = getColumnIndexOrThrow(_stmt, "reason")
        val _result: MutableList<DatabaseStreamingToken> = mutableListOf()
        while (_stmt.step()) {
          val _item: DatabaseStreamingToken
          val _tmpTokenType: StreamingTokenType
          // An unknown stored type throws IllegalArgumentException, which ends the whole read with
          // no partial list.
          _tmpTokenType = __StreamingTokenType_stringToEnum(_stmt.getText(_columnIndexOfTokenType))
          val _tmpSequenceNumber: Int
          // The stored Long is narrowed back to Int; values written by the adapters came from an
          // Int, so they fit.
          _tmpSequenceNumber = _stmt.getLong(_columnIndexOfSequenceNumber).toInt()
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpTargetMessageIdentifier: String
          _tmpTargetMessageIdentifier = _stmt.getText(_columnIndexOfTargetMessageIdentifier)
          val _tmpBatchNumber: Int
          _tmpBatchNumber = _stmt.getLong(_columnIndexOfBatchNumber).toInt()
          val _tmpTurnId: String
          _tmpTurnId = _stmt.getText(_columnIndexOfTurnId)
          val _tmpText: String?
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText)
          }
          val _tmpStreamingTokenValidationResult: StreamingTokenValidationResult?
          // The embedded validation result is absent only when both of its columns are null
          if (_stmt.isNull(_columnIndexOfValid) && _stmt.isNull(_columnIndexOfReason)) {
            _tmpStreamingTokenValidationResult = null
          } else {
            val _tmpValid: Boolean
            // This branch is also reached when only reason is non-null. SQLite reads a null
            // integer as 0, so valid NULL with reason "x" gives
            // StreamingTokenValidationResult(false, "x").
            _tmpValid = _stmt.getLong(_columnIndexOfValid).toInt() != 0
            val _tmpReason: String?
            if (_stmt.isNull(_columnIndexOfReason)) {
              _tmpReason = null
            } else {
              _tmpReason = _stmt.getText(_columnIndexOfReason)
            }
            _tmpStreamingTokenValidationResult = StreamingTokenValidationResult(_tmpValid,
                _tmpReason)
          }
          _item =
              DatabaseStreamingToken(_tmpTokenType,_tmpSequenceNumber,_tmpTimestamp,_tmpTargetMessageIdentifier,_tmpBatchNumber,_tmpTurnId,_tmpText,_tmpStreamingTokenValidationResult)
          _result.add(_item)
        }
        _result
      } finally {
        // Closed in finally, so the statement is released even when mapping a row throws.
        _stmt.close()
      }
    }
  }

  /**
   * The when is exhaustive, so a new StreamingTokenType constant will not compile until it is
   * given a string here and a matching case in the reverse mapping.
   */
  private fun __StreamingTokenType_enumToString(_value: StreamingTokenType): String = when (_value)
      {
    StreamingTokenType.StreamingTokenValidation -> "StreamingTokenValidation"
    StreamingTokenType.MessageStreamingToken -> "MessageStreamingToken"
  }

  private fun __StreamingTokenType_stringToEnum(_value: String): StreamingTokenType = when (_value)
      {
    "StreamingTokenValidation" -> StreamingTokenType.StreamingTokenValidation
    "MessageStreamingToken" -> StreamingTokenType.MessageStreamingToken
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    /**
     * No type converters are needed, since the enum and the embedded result are mapped by hand
     * above.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
