/*
 * Implements the authorization database for Room. When Room opens the file it asks
 * createOpenDelegate for callbacks: createAllTables builds the token table on first creation,
 * onOpen starts change tracking, and onValidateSchema compares the table on disk with the expected
 * shape. The remaining overrides tell Room which table clearing empties and the invalidation
 * tracker watches, which converters the DAO needs, and that no auto-migrations exist. The DAO is
 * built once, on the first request, and reused afterward.
 */
package com.salesforce.android.smi.database.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.salesforce.android.smi.database.room.dao.AuthorizationTokenDao
import com.salesforce.android.smi.database.room.dao.AuthorizationTokenDao_Impl
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "ktlint:standard:class-naming", "ktlint:standard:max-line-length", "ktlint:standard:property-naming", "ktlint:standard:trailing-comma-on-call-site", "ktlint:standard:trailing-comma-on-declaration-site"])
internal class AuthorizationDatabase_Impl :
    AuthorizationDatabase() {
  /**
   * Lazy, so the DAO is constructed with this database on the first authDao() call and the same
   * instance is returned on every later call.
   */
  private val _authorizationTokenDao: Lazy<AuthorizationTokenDao>  =
      lazy {
      AuthorizationTokenDao_Impl(this)
      }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The arguments are the schema version, matching DATABASE_VERSION of 1, and two identity
    // hashes that Room checks against the hash stored in the file, so a schema changed without a
    // version bump is detected.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "011ff6707b1816ff75f2855ad308d145", "ebbdd03c4b5a55c8eb0b4ef569b55b66") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // isAuthenticated is the only primary key column, so the table holds at most one row per
        // distinct isAuthenticated value; an insert that omits lastEventId stores the text '0',
        // and one that omits isAuthenticated stores false.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseAuthorizationToken` (`jwt` TEXT NOT NULL, `refreshToken` TEXT NOT NULL, `lastEventId` TEXT NOT NULL DEFAULT '0', `isAuthenticated` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`isAuthenticated`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The row with id 42 records the first hash passed above; INSERT OR REPLACE keeps a single
        // such row when this runs again.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '011ff6707b1816ff75f2855ad308d145')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `DatabaseAuthorizationToken`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starts the invalidation tracker on this connection so that observers of
        // DatabaseAuthorizationToken learn of writes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        // These columns must match the CREATE statement above: the fourth argument is the
        // primary-key position, 0 for none and 1 for isAuthenticated, and the fifth is the default
        // as SQL text, so '0' keeps its quotes.
        val _columnsDatabaseAuthorizationToken: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDatabaseAuthorizationToken.put("jwt", TableInfo.Column("jwt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseAuthorizationToken.put("refreshToken", TableInfo.Column("refreshToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseAuthorizationToken.put("lastEventId", TableInfo.Column("lastEventId", "TEXT", true, 0, "'0'", TableInfo.CREATED_FROM_ENTITY))
        _columnsDatabaseAuthorizationToken.put("isAuthenticated", TableInfo.Column("isAuthenticated", "INTEGER", true, 1, "false", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatabaseAuthorizationToken: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDatabaseAuthorizationToken: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDatabaseAuthorizationToken: TableInfo = TableInfo("DatabaseAuthorizationToken", _columnsDatabaseAuthorizationToken, _foreignKeysDatabaseAuthorizationToken, _indicesDatabaseAuthorizationToken)
        // read() describes the table as it actually exists on this connection, for comparison with
        // the expected description built above.
        val _existingDatabaseAuthorizationToken: TableInfo = read(connection, "DatabaseAuthorizationToken")
        if (!_infoDatabaseAuthorizationToken.equals(_existingDatabaseAuthorizationToken)) {
          // The false result carries both descriptions, expected first and found second, so the
          // mismatch can be read from the error Room reports.
          return RoomOpenDelegate.ValidationResult(false, """
              |DatabaseAuthorizationToken(com.salesforce.android.smi.database.room.model.DatabaseAuthorizationToken).
              | Expected:
              |""".trimMargin() + _infoDatabaseAuthorizationToken + """
              |
              | Found:
              |""".trimMargin() + _existingDatabaseAuthorizationToken)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun clearAllTables() {
    // false tells performClear that no foreign keys need handling; rows are deleted but the table
    // itself remains.
    super.performClear(false, "DatabaseAuthorizationToken")
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Only DatabaseAuthorizationToken is tracked; the empty maps mean there are no shadow tables
    // and no views.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "DatabaseAuthorizationToken")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Room uses this map to find the converter classes that the DAO's generated code requires.
    _typeConvertersMap.put(AuthorizationTokenDao::class, AuthorizationTokenDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * No auto-migrations exist, so a version change relies on the destructive fallback set in the
   * builder.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun authDao(): AuthorizationTokenDao = _authorizationTokenDao.value
}
