/*
 * Implements DeploymentDao on top of a RoomDatabase. Writes pass the entity to one of three
 * adapters inside a writable transaction and return what the adapter reports. Reads prepare their
 * SQL directly, run read-only outside a transaction, map each row to a DatabaseDeployment and
 * close the statement in finally. All methods suspend and share the single database passed to the
 * constructor.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.DatabaseDeployment
import kotlin.reflect.KClass

@Suppress("ALL")
internal class DeploymentDao_Impl(
    __db: RoomDatabase,
) : DeploymentDao() {
  /**
   * Assigned once in init and used by every query and write below.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfDatabaseDeployment: EntityInsertAdapter<DatabaseDeployment>

  private val __deleteAdapterOfDatabaseDeployment: EntityDeleteOrUpdateAdapter<DatabaseDeployment>

  private val __updateAdapterOfDatabaseDeployment: EntityDeleteOrUpdateAdapter<DatabaseDeployment>

  init {
    this.__db = __db
    // The three adapters are created once per DAO instance and reused by every write call.
    this.__insertAdapterOfDatabaseDeployment = DeploymentInsertAdapter()
    this.__deleteAdapterOfDatabaseDeployment = DeploymentDeleteAdapter()
    this.__updateAdapterOfDatabaseDeployment = DeploymentUpdateAdapter()
  }

  public override suspend fun delete(obj: DatabaseDeployment): Int = performSuspending(__db, false,
      true) { _connection ->
    var _result: Int = 0
    // handle returns the number of rows deleted, so 0 means no stored row had this developerName.
    _result += __deleteAdapterOfDatabaseDeployment.handle(_connection, obj)
    _result
  }

  public override suspend fun insert(obj: DatabaseDeployment): Long = performSuspending(__db,
      false, true) { _connection ->
    var _result: Long = 0L
    // The insert adapter uses INSERT OR IGNORE, so a conflicting row is skipped rather than
    // raising an error.
    _result = __insertAdapterOfDatabaseDeployment.insertAndReturnId(_connection, obj)
    _result
  }

  public override suspend fun update(obj: DatabaseDeployment): Int = performSuspending(__db, false,
      true) { _connection ->
    var _result: Int = 0
    // The count is 0 when no stored row has this developerName.
    _result += __updateAdapterOfDatabaseDeployment.handle(_connection, obj)
    _result
  }

  public override suspend fun insert(obj: List<DatabaseDeployment>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    val _result: List<Long> = __insertAdapterOfDatabaseDeployment.insertAndReturnIdsList(_connection, obj)
    _result
  }

  public override suspend fun read(developerName: String): DatabaseDeployment? =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM DatabaseDeployment WHERE developerName=? LIMIT 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, developerName)
      val _columnIndexOfDeveloperName: Int = getColumnIndexOrThrow(_stmt, "developerName")
      val _columnIndexOfOrganizationId: Int = getColumnIndexOrThrow(_stmt, "organizationId")
      val _result: DatabaseDeployment?
      if (_stmt.step()) {
        val _tmpDeveloperName: String
        _tmpDeveloperName = _stmt.getText(_columnIndexOfDeveloperName)
        val _tmpOrganizationId: String
        _tmpOrganizationId = _stmt.getText(_columnIndexOfOrganizationId)
        _result = DatabaseDeployment(_tmpDeveloperName,_tmpOrganizationId)
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun readAll(): List<DatabaseDeployment> =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM DatabaseDeployment"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfDeveloperName: Int = getColumnIndexOrThrow(_stmt, "developerName")
      val _columnIndexOfOrganizationId: Int = getColumnIndexOrThrow(_stmt, "organizationId")
      val _result: MutableList<DatabaseDeployment> = mutableListOf()
      // Every row becomes one DatabaseDeployment, and an empty table gives an empty list.
      while (_stmt.step()) {
        val _item: DatabaseDeployment
        val _tmpDeveloperName: String
        _tmpDeveloperName = _stmt.getText(_columnIndexOfDeveloperName)
        val _tmpOrganizationId: String
        _tmpOrganizationId = _stmt.getText(_columnIndexOfOrganizationId)
        _item = DatabaseDeployment(_tmpDeveloperName,_tmpOrganizationId)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * The list is empty because DatabaseDeployment's two text columns need no type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
