/*
 * Implements the token DAO on Room's connection API. Four statement adapters are built once in
 * init and reused by each call: an insert that skips conflicting rows, a delete and a full update
 * keyed on isAuthenticated, and a partial update of lastEventId. Every write runs through
 * performSuspending as a writable transaction. read uses a read-only connection outside a
 * transaction. Booleans are stored as 1 or 0 and read back as any nonzero value meaning true.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.DatabaseAuthorizationToken
import com.salesforce.android.smi.database.room.model.partialEntities.AuthorizationLastEventIdUpdate
import kotlin.reflect.KClass

@Suppress(
  "NAME_SHADOWING",
  "UNCHECKED_CAST",
)
internal class AuthorizationTokenDao_Impl(
  __db: RoomDatabase,
) : AuthorizationTokenDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfDatabaseAuthorizationToken: EntityInsertAdapter<DatabaseAuthorizationToken>

  private val __deleteAdapterOfDatabaseAuthorizationToken: EntityDeleteOrUpdateAdapter<DatabaseAuthorizationToken>

  private val __updateAdapterOfDatabaseAuthorizationToken: EntityDeleteOrUpdateAdapter<DatabaseAuthorizationToken>

  private val __updateAdapterOfAuthorizationLastEventIdUpdateAsDatabaseAuthorizationToken: EntityDeleteOrUpdateAdapter<AuthorizationLastEventIdUpdate>

  init {
    this.__db = __db
    // INSERT OR IGNORE skips a row whose key already exists instead of replacing it. Room then
    // reports -1 as that row's id, so callers can tell a skipped insert from a stored one.
    this.__insertAdapterOfDatabaseAuthorizationToken = object : EntityInsertAdapter<DatabaseAuthorizationToken>() {
      protected override fun createQuery() = "INSERT OR IGNORE INTO `DatabaseAuthorizationToken` (`jwt`,`refreshToken`,`lastEventId`,`isAuthenticated`) VALUES (?,?,?,?)"

      // Binding positions follow the column list of the INSERT, and the boolean becomes 1 or 0.
      protected override fun bind(statement: SQLiteStatement, entity: DatabaseAuthorizationToken) {
        statement.bindText(1, entity.jwt)
        statement.bindText(2, entity.refreshToken)
        statement.bindText(3, entity.lastEventId)
        val _tmp: Int = if (entity.isAuthenticated) 1 else 0
        statement.bindLong(4, _tmp.toLong())
      }
    }
    this.__deleteAdapterOfDatabaseAuthorizationToken = object : EntityDeleteOrUpdateAdapter<DatabaseAuthorizationToken>() {
      // The WHERE clause uses only isAuthenticated, so deleting a token removes the row with the
      // same flag whatever its jwt or other fields hold.
      protected override fun createQuery() = "DELETE FROM `DatabaseAuthorizationToken` WHERE `isAuthenticated` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseAuthorizationToken) {
        val _tmp: Int = if (entity.isAuthenticated) 1 else 0
        statement.bindLong(1, _tmp.toLong())
      }
    }
    this.__updateAdapterOfDatabaseAuthorizationToken = object : EntityDeleteOrUpdateAdapter<DatabaseAuthorizationToken>() {
      // UPDATE OR ABORT stops the statement on a constraint violation.
      protected override fun createQuery() = "UPDATE OR ABORT `DatabaseAuthorizationToken` SET `jwt` = ?,`refreshToken` = ?,`lastEventId` = ?,`isAuthenticated` = ? WHERE `isAuthenticated` = ?"

      // isAuthenticated is bound twice, as new value (4) and as key (5), so this update never
      // moves a row to the other flag. For example, with isAuthenticated=true both become 1 and
      // the row where isAuthenticated=1 gets the new jwt, refreshToken and lastEventId.
      protected override fun bind(statement: SQLiteStatement, entity: DatabaseAuthorizationToken) {
        statement.bindText(1, entity.jwt)
        statement.bindText(2, entity.refreshToken)
        statement.bindText(3, entity.lastEventId)
        val _tmp: Int = if (entity.isAuthenticated) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmp_1: Int = if (entity.isAuthenticated) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
      }
    }
    this.__updateAdapterOfAuthorizationLastEventIdUpdateAsDatabaseAuthorizationToken = object : EntityDeleteOrUpdateAdapter<AuthorizationLastEventIdUpdate>() {
      protected override fun createQuery() = "UPDATE OR ABORT `DatabaseAuthorizationToken` SET `isAuthenticated` = ?,`lastEventId` = ? WHERE `isAuthenticated` = ?"

      // As in the full update, the flag fills both the SET and the WHERE slot, so only lastEventId
      // actually changes on the matched row.
      protected override fun bind(statement: SQLiteStatement, entity: AuthorizationLastEventIdUpdate) {
        val _tmp: Int = if (entity.isAuthenticated) 1 else 0
        statement.bindLong(1, _tmp.toLong())
        statement.bindText(2, entity.lastEventId)
        val _tmp_1: Int = if (entity.isAuthenticated) 1 else 0
        statement.bindLong(3, _tmp_1.toLong())
      }
    }
  }

  /**
   * Runs inside a transaction, so a failure part-way through the list rolls back the rows already
   * inserted.
   */
  public override suspend fun insert(obj: List<DatabaseAuthorizationToken>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseAuthorizationToken.insertAndReturnIdsList(_connection, obj)
  }

  public override suspend fun insert(obj: DatabaseAuthorizationToken): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseAuthorizationToken.insertAndReturnId(_connection, obj)
  }

  /**
   * Returns the number of rows removed, or 0 when no row has the entity's flag.
   */
  public override suspend fun delete(obj: DatabaseAuthorizationToken): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __deleteAdapterOfDatabaseAuthorizationToken.handle(_connection, obj)
    _result
  }

  /**
   * Returns the number of rows changed, or 0 when no stored row has the entity's flag.
   */
  public override suspend fun update(obj: DatabaseAuthorizationToken): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __updateAdapterOfDatabaseAuthorizationToken.handle(_connection, obj)
    _result
  }

  /**
   * step executes the delete and its result is ignored. finally closes the statement even if step
   * throws.
   */
  public override suspend fun deleteUserVerificationToken(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM DatabaseAuthorizationToken WHERE isAuthenticated=1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun read(isAuthenticated: Boolean): DatabaseAuthorizationToken? {
    val _sql: String = "SELECT * FROM DatabaseAuthorizationToken WHERE isAuthenticated=? LIMIT 1"
    // Read-only and outside a transaction, unlike the writes above.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _tmp: Int = if (isAuthenticated) 1 else 0
        _stmt.bindLong(1, _tmp.toLong())
        // SELECT * gives no fixed column order, so each index is looked up by name, and a missing
        // column throws.
        val _columnIndexOfJwt: Int = getColumnIndexOrThrow(_stmt, "jwt")
        val _columnIndexOfRefreshToken: Int = getColumnIndexOrThrow(_stmt, "refreshToken")
        val _columnIndexOfLastEventId: Int = getColumnIndexOrThrow(_stmt, "lastEventId")
        val _columnIndexOfIsAuthenticated: Int = getColumnIndexOrThrow(_stmt, "isAuthenticated")
        val _result: DatabaseAuthorizationToken?
        if (_stmt.step()) {
          val _tmpJwt: String
          _tmpJwt = _stmt.getText(_columnIndexOfJwt)
          val _tmpRefreshToken: String
          _tmpRefreshToken = _stmt.getText(_columnIndexOfRefreshToken)
          val _tmpLastEventId: String
          _tmpLastEventId = _stmt.getText(_columnIndexOfLastEventId)
          val _tmpIsAuthenticated: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsAuthenticated).toInt()
          // Any nonzero stored value reads as true.
          _tmpIsAuthenticated = _tmp_1 != 0
          _result = DatabaseAuthorizationToken(_tmpJwt,_tmpRefreshToken,_tmpLastEventId,_tmpIsAuthenticated)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the count of rows changed, which is 0 when no token with that flag exists.
   */
  public override suspend fun updateLastEventId(update: AuthorizationLastEventIdUpdate): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __updateAdapterOfAuthorizationLastEventIdUpdateAsDatabaseAuthorizationToken.handle(_connection,
        update)
    _result
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
