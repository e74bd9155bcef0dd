/*
 * Implements the participant-menu DAO on a RoomDatabase: each write method runs one of four SQL
 * adapters on a connection inside a suspending write transaction, and read loads one menu row plus
 * its option items by entryId. Reading walks the same statement twice. The first pass fills a map
 * with each entryId key and an empty list, fetchRelationshipDatabaseOptionItem fills those lists
 * from DatabaseOptionItem rows whose parentId matches a key, and the second pass builds the
 * result. That map is the only state shared between the steps, and it must hold its keys before
 * the relation fetch, because the fetch only adds items under keys already present.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.collection.ArrayMap
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.converters.FormatTypeConverter
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseParticipantMenu
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseParticipantMenuWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat
import kotlin.reflect.KClass

@SuppressWarnings(value = ["unchecked", "deprecation"])
internal class ClientMenuDao_Impl(
  __db: RoomDatabase,
) : ClientMenuDao() {
  private val __db: RoomDatabase

  /**
   * Used by both insert overloads; with INSERT OR IGNORE, an entryId that already exists leaves
   * the stored row untouched instead of failing.
   */
  private val __insertAdapterOfDatabaseParticipantMenu: EntityInsertAdapter<DatabaseParticipantMenu>

  /**
   * Used by both save overloads; with INSERT OR REPLACE, a row with the same entryId is deleted
   * and the new one is inserted, so save acts as an upsert.
   */
  private val __insertAdapterOfDatabaseParticipantMenu_1: EntityInsertAdapter<DatabaseParticipantMenu>

  private val __deleteAdapterOfDatabaseParticipantMenu: EntityDeleteOrUpdateAdapter<DatabaseParticipantMenu>

  /**
   * entryId is bound to both the SET and the WHERE placeholder, so the row keeps its key and the
   * returned count only tells whether a row with that entryId exists.
   */
  private val __updateAdapterOfDatabaseParticipantMenu: EntityDeleteOrUpdateAdapter<DatabaseParticipantMenu>
  init {
    this.__db = __db
    this.__insertAdapterOfDatabaseParticipantMenu = object : EntityInsertAdapter<DatabaseParticipantMenu>() {
      override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseParticipantMenu` (`entryId`) VALUES (?)"

      override fun bind(statement: SQLiteStatement, entity: DatabaseParticipantMenu) {
        statement.bindText(1, entity.entryId)
      }
    }
    this.__insertAdapterOfDatabaseParticipantMenu_1 = object : EntityInsertAdapter<DatabaseParticipantMenu>() {
      override fun createQuery(): String = "INSERT OR REPLACE INTO `DatabaseParticipantMenu` (`entryId`) VALUES (?)"

      override fun bind(statement: SQLiteStatement, entity: DatabaseParticipantMenu) {
        statement.bindText(1, entity.entryId)
      }
    }
    this.__deleteAdapterOfDatabaseParticipantMenu = object : EntityDeleteOrUpdateAdapter<DatabaseParticipantMenu>() {
      override fun createQuery(): String = "DELETE FROM `DatabaseParticipantMenu` WHERE `entryId` = ?"

      override fun bind(statement: SQLiteStatement, entity: DatabaseParticipantMenu) {
        statement.bindText(1, entity.entryId)
      }
    }
    this.__updateAdapterOfDatabaseParticipantMenu = object : EntityDeleteOrUpdateAdapter<DatabaseParticipantMenu>() {
      override fun createQuery(): String = "UPDATE OR ABORT `DatabaseParticipantMenu` SET `entryId` = ? WHERE `entryId` = ?"

      override fun bind(statement: SQLiteStatement, entity: DatabaseParticipantMenu) {
        statement.bindText(1, entity.entryId)
        statement.bindText(2, entity.entryId)
      }
    }
  }

  /**
   * The flags passed to performSuspending mark the block as not read-only and wrapped in a
   * transaction; the result is the rowid SQLite reports for the inserted row.
   */
  public override suspend fun save(obj: DatabaseParticipantMenu): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfDatabaseParticipantMenu_1.insertAndReturnId(_connection, obj)
    _result
  }

  /**
   * Returns the number of rows removed, which is 0 when no row has this entryId.
   */
  public override suspend fun delete(obj: DatabaseParticipantMenu): Int = performSuspending(__db, false, true) { _connection ->
    var _total: Int = 0
    _total += __deleteAdapterOfDatabaseParticipantMenu.handle(_connection, obj)
    _total
  }

  public override suspend fun insert(obj: DatabaseParticipantMenu): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfDatabaseParticipantMenu.insertAndReturnId(_connection, obj)
    _result
  }

  /**
   * All elements are inserted in one transaction, and the returned ids follow the order of the
   * input list.
   */
  public override suspend fun save(obj: List<DatabaseParticipantMenu>): List<Long> = performSuspending(__db,
      false, true) { _connection ->
    val _result: List<Long> =
        __insertAdapterOfDatabaseParticipantMenu_1.insertAndReturnIdsList(_connection, obj)
    _result
  }

  public override suspend fun update(obj: DatabaseParticipantMenu): Int = performSuspending(__db, false, true) { _connection ->
    var _total: Int = 0
    _total += __updateAdapterOfDatabaseParticipantMenu.handle(_connection, obj)
    _total
  }

  public override suspend fun insert(obj: List<DatabaseParticipantMenu>): List<Long> = performSuspending(__db,
      false, true) { _connection ->
    val _result: List<Long> = __insertAdapterOfDatabaseParticipantMenu.insertAndReturnIdsList(_connection, obj)
    _result
  }

  /**
   * Runs blocking on the calling thread inside a read-only transaction, so the menu row and its
   * option items come from one consistent snapshot.
   */
  public override fun read(entryId: String): DatabaseParticipantMenuWithRelated? {
    val _sql: String = "SELECT * FROM DatabaseParticipantMenu WHERE entryId = ?"
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, entryId)
        // Throws if the result has no entryId column, rather than reading from a wrong index.
        val _columnIndexOfEntryId: Int = getColumnIndexOrThrow(_stmt, "entryId")
        val _collectionOptionItems: ArrayMap<String, ArrayList<DatabaseOptionItem>> =
            ArrayMap<String, ArrayList<DatabaseOptionItem>>()
        // First pass only collects keys; duplicates are skipped so each entryId gets exactly one
        // list.
        while (_stmt.step()) {
          val _key: String = _stmt.getText(_columnIndexOfEntryId)
          if (!_collectionOptionItems.containsKey(_key)) {
            _collectionOptionItems.put(_key, ArrayList<DatabaseOptionItem>())
          }
        }
        // reset rewinds the statement and keeps its bound entryId, so the second pass rereads the
        // same rows.
        _stmt.reset()
        // Must run after the first pass and before the second, since it only fills lists for keys
        // already in the map.
        fetchRelationshipDatabaseOptionItem(_connection, _collectionOptionItems)
        val _result: DatabaseParticipantMenuWithRelated?
        if (_stmt.step()) {
          val _tmpEntryId: String
          _tmpEntryId = _stmt.getText(_columnIndexOfEntryId)
          val _tmp: DatabaseParticipantMenu = DatabaseParticipantMenu(_tmpEntryId)
          val _tmpOptionItemsCollection: ArrayList<DatabaseOptionItem>
          val _key_1: String
          _key_1 = _stmt.getText(_columnIndexOfEntryId)
          // getValue cannot miss here because the first pass put every entryId into the map; a
          // menu with no option items gets an empty list.
          _tmpOptionItemsCollection = _collectionOptionItems.getValue(_key_1)
          _result = DatabaseParticipantMenuWithRelated(_tmp, _tmpOptionItemsCollection)
        } else {
          _result = null
        }
        return@performBlocking _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills each list in the map with the DatabaseOptionItem rows whose parentId equals that list's
   * key, using one IN query per call.
   */
  private fun fetchRelationshipDatabaseOptionItem(
    _connection: SQLiteConnection,
    _map: ArrayMap<String, ArrayList<DatabaseOptionItem>>,
  ) {
    val __mapKeySet: Set<String> = _map.keys
    // With no keys there is nothing to query, and the lists stay as they are.
    if (__mapKeySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to stay within SQLite's bound-variable limit
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        fetchRelationshipDatabaseOptionItem(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `optionId`,`title`,`type`,`sortId`,`optionValue`,`parentId` FROM `DatabaseOptionItem` WHERE `parentId` IN (")
    val _inputSize: Int = __mapKeySet.size
    // Appends one placeholder per key, for example "?,?,?" for three keys.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    var _argIndex: Int = 1
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // Placeholders are numbered from 1 in the key set's iteration order; each key is bound once.
    for (_item: String in __mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfParentId: Int = getColumnIndex(_stmt, "parentId")
      // Without a parentId column no row could be matched to a key, so the lists are left as they
      // are; the finally block still closes the statement.
      if (_columnIndexOfParentId == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_columnIndexOfParentId)
        // A row whose parentId is not a key in the map is skipped.
        val _tmpRelation: ArrayList<DatabaseOptionItem>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: DatabaseOptionItem
          val _tmpOptionId: String
          // Column indexes 0 to 5 follow the order of the explicit SELECT list, not the table's
          // column order.
          _tmpOptionId = _stmt.getText(0)
          val _tmpTitle: String?
          if (_stmt.isNull(1)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(1)
          }
          val _tmpType: String
          _tmpType = _stmt.getText(2)
          // type is stored as text and turned into a FormatType by FormatTypeConverter.
          val _tmpType_1: MessageFormat.FormatType = FormatTypeConverter.stringToType(_tmpType)
          val _tmpSortId: Int
          // sortId is read as a 64-bit integer and narrowed to Int with toInt.
          _tmpSortId = _stmt.getLong(3).toInt()
          val _tmpOptionValue: String?
          if (_stmt.isNull(4)) {
            _tmpOptionValue = null
          } else {
            _tmpOptionValue = _stmt.getText(4)
          }
          val _tmpParentId: String
          _tmpParentId = _stmt.getText(5)
          _item_1 = DatabaseOptionItem(_tmpOptionId, _tmpTitle, _tmpType_1, _tmpSortId,
              _tmpOptionValue, _tmpParentId)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Empty because this DAO calls FormatTypeConverter directly instead of using a registered
     * converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
