/*
 * Stores and loads DatabaseWebView rows through Room. The constructor builds one insert, one
 * delete and one update adapter around fixed SQL. Each write method runs its adapter inside a
 * write transaction on the shared RoomDatabase. The read and readAll methods prepare a SELECT on a
 * read-only connection and rebuild entities column by column. Uris pass through UrlConverter and
 * parameter maps pass through MapConverter in both directions, so the stored url, formattedUrl and
 * map text must round-trip through those same converter functions.
 */
package com.salesforce.android.smi.database.room.dao.content.component

import android.net.Uri
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.converters.MapConverter
import com.salesforce.android.smi.database.room.converters.UrlConverter
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseWebView
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "SENSELESS_COMPARISON", "DEPRECATION"])
internal class WebViewDao_Impl(
  __db: RoomDatabase,
) : WebViewDao() {
  /**
   * Every method borrows its connections from this database through performSuspending; it is set
   * once in init from the constructor argument of the same name.
   */
  private val __db: RoomDatabase

  /**
   * Binds all seven columns in table order. With INSERT OR IGNORE, a row that breaks a uniqueness
   * constraint is skipped silently instead of raising an error.
   */
  private val __insertAdapterOfDatabaseWebView: EntityInsertAdapter<DatabaseWebView>

  private val __deleteAdapterOfDatabaseWebView: EntityDeleteOrUpdateAdapter<DatabaseWebView>

  /**
   * Rewrites every column of the row whose id equals the entity's id. Parameter 8 repeats that id
   * so the WHERE clause matches the row that parameter 1 writes.
   */
  private val __updateAdapterOfDatabaseWebView: EntityDeleteOrUpdateAdapter<DatabaseWebView>

  init {
    this.__db = __db
    this.__insertAdapterOfDatabaseWebView = object : EntityInsertAdapter<DatabaseWebView>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `DatabaseWebView` (`id`,`title`,`url`,`queryParams`,`pathParams`,`parentEntryId`,`formattedUrl`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseWebView) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.title)
        // When the converter returns null, url is stored as SQL NULL rather than text;
        // formattedUrl at parameter 7 follows the same pattern.
        val _tmp: String? = UrlConverter.uriToString(entity.uri)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
        // Both maps are stored as text made by MapConverter.mapToString. The read and readAll
        // methods parse that text back with stringToMap, so the two functions must stay in step.
        statement.bindText(4, MapConverter.mapToString(entity.queryParams))
        statement.bindText(5, MapConverter.mapToString(entity.pathParams))
        statement.bindText(6, entity.parentEntryId)
        val _tmp_1: String? = UrlConverter.uriToString(entity.formattedUri)
        if (_tmp_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmp_1)
        }
      }
    }
    this.__deleteAdapterOfDatabaseWebView = object : EntityDeleteOrUpdateAdapter<DatabaseWebView>() {
      protected override fun createQuery(): String =
          "DELETE FROM `DatabaseWebView` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseWebView) {
        statement.bindText(1, entity.id)
      }
    }
    this.__updateAdapterOfDatabaseWebView = object : EntityDeleteOrUpdateAdapter<DatabaseWebView>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `DatabaseWebView` SET `id` = ?,`title` = ?,`url` = ?,`queryParams` = ?,`pathParams` = ?,`parentEntryId` = ?,`formattedUrl` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseWebView) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.title)
        val _tmp: String? = UrlConverter.uriToString(entity.uri)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
        statement.bindText(4, MapConverter.mapToString(entity.queryParams))
        statement.bindText(5, MapConverter.mapToString(entity.pathParams))
        statement.bindText(6, entity.parentEntryId)
        val _tmp_1: String? = UrlConverter.uriToString(entity.formattedUri)
        if (_tmp_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmp_1)
        }
        // The id is bound both here and at index 1, so the SET clause writes back the same id it
        // matched on. An update therefore never moves a row to a new id.
        statement.bindText(8, entity.id)
      }
    }
  }

  /**
   * Returns the number of rows removed, which is 0 when no row has the entity's id.
   */
  public override suspend fun delete(obj: DatabaseWebView): Int = performSuspending(
      db = __db,
      isReadOnly = false,
      inTransaction = true,
      block = fun(__connection: SQLiteConnection): Int {
        return __deleteAdapterOfDatabaseWebView.handle(__connection, obj)
      }
  )

  /**
   * Returns the new rowid. In Room, an insert skipped by OR IGNORE reports -1, which lets callers
   * tell an existing id from a newly added row.
   */
  public override suspend fun insert(obj: DatabaseWebView): Long = performSuspending(
      db = __db,
      isReadOnly = false,
      inTransaction = true,
      block = fun(__connection: SQLiteConnection): Long {
        val _result: Long = __insertAdapterOfDatabaseWebView.insertAndReturnId(__connection, obj)
        return _result
      }
  )

  /**
   * Returns the number of rows changed, which is 0 if the id is absent. Under OR ABORT, a
   * constraint violation throws and the transaction rolls back instead of applying partially.
   */
  public override suspend fun update(obj: DatabaseWebView): Int = performSuspending(
      db = __db,
      isReadOnly = false,
      inTransaction = true,
      block = fun(__connection: SQLiteConnection): Int {
        return __updateAdapterOfDatabaseWebView.handle(__connection, obj)
      }
  )

  /**
   * Inserts the elements in one transaction and returns their ids in list order. An exception on
   * any element rolls back all of them, while an ignored conflict only affects its own entry. An
   * empty list yields an empty result.
   */
  public override suspend fun insert(obj: List<DatabaseWebView>): List<Long> = performSuspending(
      db = __db,
      isReadOnly = false,
      inTransaction = true,
      block = fun(__connection: SQLiteConnection): List<Long> {
        val _result: List<Long> = __insertAdapterOfDatabaseWebView.insertAndReturnIdsList(__connection, obj)
        return _result
      }
  )

  public override suspend fun read(id: String): DatabaseWebView? = performSuspending(
      db = __db,
      isReadOnly = true,
      inTransaction = false,
      block = fun(__connection: SQLiteConnection): DatabaseWebView? {
        val _sql: String = "SELECT * FROM DatabaseWebView WHERE id = ? LIMIT 1"
        // The use block closes the prepared statement even if binding or reading throws.
        return __connection.prepare(_sql).use { _stmt ->
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, id)
          // Column positions are looked up by name, so SELECT * works in any table column order,
          // and a missing column throws rather than filling the wrong field. The uri property is
          // stored in the url column and formattedUri in formattedUrl.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
          val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "url")
          val _columnIndexOfQueryParams: Int = getColumnIndexOrThrow(_stmt, "queryParams")
          val _columnIndexOfPathParams: Int = getColumnIndexOrThrow(_stmt, "pathParams")
          val _columnIndexOfParentEntryId: Int = getColumnIndexOrThrow(_stmt, "parentEntryId")
          val _columnIndexOfFormattedUri: Int = getColumnIndexOrThrow(_stmt, "formattedUrl")
          val _result: DatabaseWebView?
          if (_stmt.step()) {
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpTitle: String
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            val _tmpUri: Uri?
            val _tmp: String?
            if (_stmt.isNull(_columnIndexOfUri)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(_columnIndexOfUri)
            }
            _tmpUri = UrlConverter.stringToAndroidUri(_tmp)
            val _tmpQueryParams: Map<String, String>
            val _tmp_1: String
            _tmp_1 = _stmt.getText(_columnIndexOfQueryParams)
            _tmpQueryParams = MapConverter.stringToMap(_tmp_1)
            val _tmpPathParams: Map<String, String>
            val _tmp_2: String
            _tmp_2 = _stmt.getText(_columnIndexOfPathParams)
            _tmpPathParams = MapConverter.stringToMap(_tmp_2)
            val _tmpParentEntryId: String
            _tmpParentEntryId = _stmt.getText(_columnIndexOfParentEntryId)
            val _tmpFormattedUri: Uri?
            val _tmp_3: String?
            if (_stmt.isNull(_columnIndexOfFormattedUri)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _stmt.getText(_columnIndexOfFormattedUri)
            }
            _tmpFormattedUri = UrlConverter.stringToAndroidUri(_tmp_3)
            // The arguments are positional, so their order must follow DatabaseWebView's
            // constructor: id, title, uri, queryParams, pathParams, parentEntryId, formattedUri.
            _result = DatabaseWebView(_tmpId, _tmpTitle, _tmpUri, _tmpQueryParams, _tmpPathParams,
                _tmpParentEntryId, _tmpFormattedUri)
          } else {
            _result = null
          }
          _result
        }
      }
  )

  public override suspend fun readAll(): List<DatabaseWebView> = performSuspending(
      db = __db,
      isReadOnly = true,
      inTransaction = false,
      block = fun(__connection: SQLiteConnection): List<DatabaseWebView> {
        // With no ORDER BY, rows come back in whatever order SQLite scans them, and an empty table
        // yields an empty list.
        val _sql: String = "SELECT * FROM DatabaseWebView"
        return __connection.prepare(_sql).use { _stmt ->
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
          val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "url")
          val _columnIndexOfQueryParams: Int = getColumnIndexOrThrow(_stmt, "queryParams")
          val _columnIndexOfPathParams: Int = getColumnIndexOrThrow(_stmt, "pathParams")
          val _columnIndexOfParentEntryId: Int = getColumnIndexOrThrow(_stmt, "parentEntryId")
          val _columnIndexOfFormattedUri: Int = getColumnIndexOrThrow(_stmt, "formattedUrl")
          val _result: MutableList<DatabaseWebView> = mutableListOf()
          // Each step moves to the next row and builds a fresh entity with the same mapping that
          // read uses.
          while (_stmt.step()) {
            val _item: DatabaseWebView
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpTitle: String
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            val _tmpUri: Uri?
            val _tmp: String?
            if (_stmt.isNull(_columnIndexOfUri)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(_columnIndexOfUri)
            }
            _tmpUri = UrlConverter.stringToAndroidUri(_tmp)
            val _tmpQueryParams: Map<String, String>
            val _tmp_1: String
            _tmp_1 = _stmt.getText(_columnIndexOfQueryParams)
            _tmpQueryParams = MapConverter.stringToMap(_tmp_1)
            val _tmpPathParams: Map<String, String>
            val _tmp_2: String
            _tmp_2 = _stmt.getText(_columnIndexOfPathParams)
            _tmpPathParams = MapConverter.stringToMap(_tmp_2)
            val _tmpParentEntryId: String
            _tmpParentEntryId = _stmt.getText(_columnIndexOfParentEntryId)
            val _tmpFormattedUri: Uri?
            val _tmp_3: String?
            if (_stmt.isNull(_columnIndexOfFormattedUri)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _stmt.getText(_columnIndexOfFormattedUri)
            }
            _tmpFormattedUri = UrlConverter.stringToAndroidUri(_tmp_3)
            _item = DatabaseWebView(_tmpId, _tmpTitle, _tmpUri, _tmpQueryParams, _tmpPathParams,
                _tmpParentEntryId, _tmpFormattedUri)
            _result.add(_item)
          }
          _result
        }
      }
  )

  public companion object {
    // The list is empty because UrlConverter and MapConverter are called directly by name, not
    // supplied to the database as converter instances.
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
