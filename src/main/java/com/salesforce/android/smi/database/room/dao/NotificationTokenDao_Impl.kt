/*
 * Stores and reads the notification token record in the DatabaseNotificationToken table through
 * Room. Three statement adapters, built once in init, turn an entity into bound SQL for insert,
 * delete-by-id and update-by-id. The hand-written queries below all target the row whose id is 1,
 * so the table is treated as holding a single token. Every method runs its work inside
 * performSuspending on the shared __db: writes pass read-only false and run in a transaction, and
 * read passes read-only true without one. DeviceRegistrationStatus is stored as its text name
 * through the two private converters, so writing and reading must share that mapping.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.salesforce.android.smi.database.room.model.DatabaseNotificationToken
import com.salesforce.android.smi.network.data.model.DeviceRegistrationStatus
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "SUSPICIOUS_MEMBER_REFERENCE", "ObjectPropertyName",
    "RemoveRedundantQualifierName", "LocalVariableName"])
internal class NotificationTokenDao_Impl(
  __db: RoomDatabase,
) : NotificationTokenDao() {
  /**
   * Database handed to every performSuspending call, which supplies the connection each lambda
   * uses.
   */
  private val __db: RoomDatabase

  /**
   * Reused by both the single and list insert; its bind order must match the column list in
   * createQuery.
   */
  private val __insertAdapterOfDatabaseNotificationToken:
      EntityInsertAdapter<DatabaseNotificationToken>

  private val __deleteAdapterOfDatabaseNotificationToken:
      EntityDeleteOrUpdateAdapter<DatabaseNotificationToken>

  private val __updateAdapterOfDatabaseNotificationToken:
      EntityDeleteOrUpdateAdapter<DatabaseNotificationToken>

  init {
    this.__db = __db
    this.__insertAdapterOfDatabaseNotificationToken = object :
        EntityInsertAdapter<DatabaseNotificationToken>() {
      // OR IGNORE makes SQLite skip a row that would break a key or unique constraint instead of
      // failing, so the existing row is left as it was.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `DatabaseNotificationToken` (`deviceId`,`deviceToken`,`appVersion`,`status`,`capabilitiesVersion`,`id`) VALUES (?,?,?,?,?,?)"

      // Parameters are 1-based and follow the column list: deviceId, deviceToken, appVersion,
      // status, capabilitiesVersion, id.
      protected override fun bind(statement: SQLiteStatement, entity: DatabaseNotificationToken) {
        statement.bindText(1, entity.deviceId)
        statement.bindText(2, entity.deviceToken)
        // appVersion is nullable, so a missing version is stored as SQL NULL rather than as text.
        if (entity.appVersion == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, entity.appVersion)
        }
        // status is stored as its constant name, for example Registered, which read turns back
        // into the enum with the string-to-enum converter.
        statement.bindText(4, __DeviceRegistrationStatus_enumToString(entity.status))
        statement.bindText(5, entity.capabilitiesVersion)
        statement.bindLong(6, entity.id)
      }
    }
    this.__deleteAdapterOfDatabaseNotificationToken = object :
        EntityDeleteOrUpdateAdapter<DatabaseNotificationToken>() {
      // Rows are matched only by id, so the other fields of the passed entity do not affect which
      // row is removed.
      protected override fun createQuery(): String =
          "DELETE FROM `DatabaseNotificationToken` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseNotificationToken) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfDatabaseNotificationToken = object :
        EntityDeleteOrUpdateAdapter<DatabaseNotificationToken>() {
      // OR ABORT makes a constraint violation fail this statement with an error instead of
      // skipping it.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `DatabaseNotificationToken` SET `deviceId` = ?,`deviceToken` = ?,`appVersion` = ?,`status` = ?,`capabilitiesVersion` = ?,`id` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseNotificationToken) {
        statement.bindText(1, entity.deviceId)
        statement.bindText(2, entity.deviceToken)
        if (entity.appVersion == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, entity.appVersion)
        }
        statement.bindText(4, __DeviceRegistrationStatus_enumToString(entity.status))
        statement.bindText(5, entity.capabilitiesVersion)
        // id is bound twice: slot 6 writes it and slot 7 selects the row, both from the same
        // entity, so an update never moves a row to another id; an entity with id 1 rewrites row
        // 1, or changes nothing if that row is absent.
        statement.bindLong(6, entity.id)
        statement.bindLong(7, entity.id)
      }
    }
  }

  /**
   * Runs the adapter's insert inside a write transaction and returns the id it reports.
   */
  public override suspend fun insert(obj: DatabaseNotificationToken): Long = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfDatabaseNotificationToken.insertAndReturnId(_connection, obj)
  }

  /**
   * The whole list is inserted in one transaction, so an exception rolls back every row of the
   * call; one id is returned per element, in list order.
   */
  public override suspend fun insert(obj: List<DatabaseNotificationToken>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseNotificationToken.insertAndReturnIdsList(_connection, obj)
  }

  public override suspend fun delete(obj: DatabaseNotificationToken): Int = performSuspending(__db,
      false, true) { _connection ->
    var _result = 0
    // handle returns the number of rows the statement changed, so the result is 0 when no row has
    // this id and 1 when one was removed.
    _result += __deleteAdapterOfDatabaseNotificationToken.handle(_connection, obj)
    _result
  }

  public override suspend fun update(obj: DatabaseNotificationToken): Int = performSuspending(__db,
      false, true) { _connection ->
    var _result = 0
    // Same counting as delete: 0 means no stored row had the entity's id.
    _result += __updateAdapterOfDatabaseNotificationToken.handle(_connection, obj)
    _result
  }

  public override suspend fun read(): DatabaseNotificationToken? {
    // The fixed id=1 filter reads the single stored token; LIMIT 1 stops after the first row.
    val _sql: String = "SELECT * FROM DatabaseNotificationToken WHERE id=1 LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name because SELECT * gives no fixed order; a missing
        // column throws before any row is read.
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfDeviceToken: Int = getColumnIndexOrThrow(_stmt, "deviceToken")
        val _columnIndexOfAppVersion: Int = getColumnIndexOrThrow(_stmt, "appVersion")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfCapabilitiesVersion: Int = getColumnIndexOrThrow(_stmt,
            "capabilitiesVersion")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: DatabaseNotificationToken?
        if (_stmt.step()) {
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpDeviceToken: String
          _tmpDeviceToken = _stmt.getText(_columnIndexOfDeviceToken)
          // appVersion is the only nullable column, so only it is checked with isNull before being
          // read.
          val _tmpAppVersion: String?
          if (_stmt.isNull(_columnIndexOfAppVersion)) {
            _tmpAppVersion = null
          } else {
            _tmpAppVersion = _stmt.getText(_columnIndexOfAppVersion)
          }
          val _tmpStatus: DeviceRegistrationStatus
          // A stored status text that matches no constant throws IllegalArgumentException here,
          // which fails the whole read.
          _tmpStatus = __DeviceRegistrationStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          val _tmpCapabilitiesVersion: String
          _tmpCapabilitiesVersion = _stmt.getText(_columnIndexOfCapabilitiesVersion)
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _result =
              DatabaseNotificationToken(_tmpDeviceId,_tmpDeviceToken,_tmpAppVersion,_tmpStatus,_tmpCapabilitiesVersion,_tmpId)
        } else {
          // With no row for id 1 the method returns null rather than throwing.
          _result = null
        }
        return@performSuspending _result
      } finally {
        // Closing in finally releases the prepared statement on the normal return and on any
        // exception from reading or converting.
        _stmt.close()
      }
    }
  }

  public override suspend fun delete(): Int {
    // Removes only the row with id 1; rows with other ids stay.
    val _sql: String = "DELETE FROM DatabaseNotificationToken WHERE id=1"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
        // Reports the rows changed by the statement just stepped: 1 when the token existed, 0 when
        // the table had no row with id 1.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updateCapabilityVersion(capabilitiesVersion: String): Int {
    // Touches only capabilitiesVersion on row 1 and never inserts, so calling it before any token
    // is stored changes nothing and returns 0.
    val _sql: String = "UPDATE DatabaseNotificationToken SET capabilitiesVersion=? WHERE id=1"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, capabilitiesVersion)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updateStatus(status: DeviceRegistrationStatus): Int {
    val _sql: String = "UPDATE DatabaseNotificationToken SET status=? WHERE id=1"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Uses the same converter as the adapters so read can decode the stored text.
        _stmt.bindText(_argIndex, __DeviceRegistrationStatus_enumToString(status))
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  private fun __DeviceRegistrationStatus_enumToString(_value: DeviceRegistrationStatus): String {
    // The when has no else branch, so a new DeviceRegistrationStatus constant will not compile
    // until it is mapped here, and stringToEnum must gain the same text or reads of that value
    // will throw.
    val _result: String = when (_value) {
      DeviceRegistrationStatus.Unregistered ->
          "Unregistered"
      DeviceRegistrationStatus.Registered ->
          "Registered"
    }
    return _result
  }

  private fun __DeviceRegistrationStatus_stringToEnum(_value: String): DeviceRegistrationStatus {
    // Matching is exact and case-sensitive: "registered" in lower case falls through to else and
    // throws.
    val _result: DeviceRegistrationStatus = when (_value) {
      "Unregistered" ->
          DeviceRegistrationStatus.Unregistered
      "Registered" ->
          DeviceRegistrationStatus.Registered
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }
    return _result
  }

  public companion object {
    /**
     * No converter classes are listed; status conversion is done by the private functions above.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
