/*
 * Stores and loads DatabaseRichLink rows through a RoomDatabase. Insert, delete and update
 * adapters, built once per instance, bind entity fields to positional parameters, and each write
 * method runs one adapter in a write transaction via performSuspending. read fetches a single link
 * by imageId and throws when none exists, while readAll collects every link for a parentEntryId.
 * Delete and update find a row by its parentEntryId and imageId pair, and the description column
 * is the only one read or written as nullable.
 */
package com.salesforce.android.smi.database.room.dao.content.component

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseRichLink
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal class RichLinkDao_Impl(
  private val __db: RoomDatabase,
) : RichLinkDao() {
  /**
   * Insert uses OR IGNORE, so a link whose key already exists is skipped and the stored row is
   * kept unchanged.
   */
  private val insertAdapter: EntityInsertAdapter<DatabaseRichLink> =
      object : EntityInsertAdapter<DatabaseRichLink>() {
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `DatabaseRichLink` (`imageId`,`title`,`url`,`assetUrl`,`mimeType`,`description`,`name`,`parentEntryId`) VALUES (?,?,?,?,?,?,?,?)"

    // Positions 1 to 8 follow the column order in createQuery; description alone is nullable, so
    // it alone needs a NULL branch.
    protected override fun bind(statement: SQLiteStatement, entity: DatabaseRichLink) {
      statement.bindText(1, entity.imageId)
      statement.bindText(2, entity.title)
      statement.bindText(3, entity.url)
      statement.bindText(4, entity.assetUrl)
      statement.bindText(5, entity.mimeType)
      val _tmpDescription: String? = entity.description
      if (_tmpDescription == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpDescription)
      }
      statement.bindText(7, entity.name)
      statement.bindText(8, entity.parentEntryId)
    }
  }

  /**
   * Deletes match the parentEntryId and imageId pair, so a link with the same imageId under
   * another entry is kept.
   */
  private val deleteAdapter: EntityDeleteOrUpdateAdapter<DatabaseRichLink> =
      object : EntityDeleteOrUpdateAdapter<DatabaseRichLink>() {
    protected override fun createQuery(): String =
        "DELETE FROM `DatabaseRichLink` WHERE `parentEntryId` = ? AND `imageId` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: DatabaseRichLink) {
      statement.bindText(1, entity.parentEntryId)
      statement.bindText(2, entity.imageId)
    }
  }

  /**
   * Update uses OR ABORT, so a constraint violation stops the statement with an exception rather
   * than skipping the row.
   */
  private val updateAdapter: EntityDeleteOrUpdateAdapter<DatabaseRichLink> =
      object : EntityDeleteOrUpdateAdapter<DatabaseRichLink>() {
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `DatabaseRichLink` SET `imageId` = ?,`title` = ?,`url` = ?,`assetUrl` = ?,`mimeType` = ?,`description` = ?,`name` = ?,`parentEntryId` = ? WHERE `parentEntryId` = ? AND `imageId` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: DatabaseRichLink) {
      statement.bindText(1, entity.imageId)
      statement.bindText(2, entity.title)
      statement.bindText(3, entity.url)
      statement.bindText(4, entity.assetUrl)
      statement.bindText(5, entity.mimeType)
      val _tmpDescription: String? = entity.description
      if (_tmpDescription == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpDescription)
      }
      statement.bindText(7, entity.name)
      statement.bindText(8, entity.parentEntryId)
      // The WHERE key in positions 9 and 10 comes from the same entity as the new values, so an
      // update rewrites a row in place and can never change its parentEntryId or imageId.
      statement.bindText(9, entity.parentEntryId)
      statement.bindText(10, entity.imageId)
    }
  }

  /**
   * Returns the count of rows removed, 0 when no link has this key pair.
   */
  public override suspend fun delete(obj: DatabaseRichLink): Int = performSuspending(__db, false,
      true) { _connection ->
    deleteAdapter.handle(_connection, obj)
  }

  /**
   * Returns the row id reported for the insert; under OR IGNORE an existing key adds no row.
   */
  public override suspend fun insert(obj: DatabaseRichLink): Long = performSuspending(__db, false,
      true) { _connection ->
    insertAdapter.insertAndReturnId(_connection, obj)
  }

  public override suspend fun update(obj: DatabaseRichLink): Int = performSuspending(__db, false,
      true) { _connection ->
    updateAdapter.handle(_connection, obj)
  }

  /**
   * All items are inserted in one write transaction, and the returned ids follow the input order,
   * one per item.
   */
  public override suspend fun insert(obj: List<DatabaseRichLink>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    insertAdapter.insertAndReturnIdsList(_connection, obj)
  }

  /**
   * Matches on imageId only and maps just the first row stepped to, so with duplicate imageIds
   * across entries the result follows SQLite's row order; an empty result throws instead of
   * returning null.
   */
  public override suspend fun read(imageId: String): DatabaseRichLink {
    val _sql: String = "SELECT * FROM DatabaseRichLink WHERE imageId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, imageId)
        // Columns are found by name, so the column order of SELECT * does not matter, and a
        // missing column throws before any row is read.
        val _columnIndexOfImageId: Int = getColumnIndexOrThrow(_stmt, "imageId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfAssetUrl: Int = getColumnIndexOrThrow(_stmt, "assetUrl")
        val _columnIndexOfMimeType: Int = getColumnIndexOrThrow(_stmt, "mimeType")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfParentEntryId: Int = getColumnIndexOrThrow(_stmt, "parentEntryId")
        val _result: DatabaseRichLink
        if (_stmt.step()) {
          val _tmpImageId: String
          _tmpImageId = _stmt.getText(_columnIndexOfImageId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpAssetUrl: String
          _tmpAssetUrl = _stmt.getText(_columnIndexOfAssetUrl)
          val _tmpMimeType: String
          _tmpMimeType = _stmt.getText(_columnIndexOfMimeType)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpParentEntryId: String
          _tmpParentEntryId = _stmt.getText(_columnIndexOfParentEntryId)
          _result =
              DatabaseRichLink(_tmpImageId,_tmpTitle,_tmpUrl,_tmpAssetUrl,_tmpMimeType,_tmpDescription,_tmpName,_tmpParentEntryId)
        } else {
          // error throws IllegalStateException; because it runs inside try, the finally block
          // still closes the statement.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseRichLink>.")
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement on both the success path and the
        // error path.
        _stmt.close()
      }
    }
  }

  /**
   * Returns the links of one entry in SQLite's order; an entry with no links gives an empty list,
   * not an error.
   */
  public override suspend fun readAll(parentEntryId: String): List<DatabaseRichLink> {
    val _sql: String = "SELECT * FROM DatabaseRichLink WHERE parentEntryId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, parentEntryId)
        val _columnIndexOfImageId: Int = getColumnIndexOrThrow(_stmt, "imageId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfAssetUrl: Int = getColumnIndexOrThrow(_stmt, "assetUrl")
        val _columnIndexOfMimeType: Int = getColumnIndexOrThrow(_stmt, "mimeType")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfParentEntryId: Int = getColumnIndexOrThrow(_stmt, "parentEntryId")
        val _result: MutableList<DatabaseRichLink> = mutableListOf()
        while (_stmt.step()) {
          val _item: DatabaseRichLink
          val _tmpImageId: String
          _tmpImageId = _stmt.getText(_columnIndexOfImageId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpAssetUrl: String
          _tmpAssetUrl = _stmt.getText(_columnIndexOfAssetUrl)
          val _tmpMimeType: String
          _tmpMimeType = _stmt.getText(_columnIndexOfMimeType)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpParentEntryId: String
          _tmpParentEntryId = _stmt.getText(_columnIndexOfParentEntryId)
          _item =
              DatabaseRichLink(_tmpImageId,_tmpTitle,_tmpUrl,_tmpAssetUrl,_tmpMimeType,_tmpDescription,_tmpName,_tmpParentEntryId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * No type converters are needed, since every column maps straight to text.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
