/*
 * Stores and loads pre-chat form fields in the DatabasePreChatField table of a Room database, and
 * implements the abstract PreChatFieldDao. Three statement adapters, built once in init, handle
 * single-row insert, delete and update by binding an entity's properties to positional parameters.
 * The read and bulk-delete methods prepare their SQL on each call, step through the rows and close
 * the statement in a finally block. Conversation ids travel as UUID blobs, enums as their constant
 * names and booleans as 1 or 0, so every write path and read path must use the same private
 * converters. The blocking choice-list query reads the field table twice and fills a shared map of
 * choice-list values in between.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.collection.ArrayMap
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.ByteArrayWrapper
import androidx.room.util.appendPlaceholders
import androidx.room.util.convertByteToUUID
import androidx.room.util.convertUUIDToByte
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.prechat.DatabasePreChatField
import com.salesforce.android.smi.database.room.model.prechat.choicelist.DatabaseChoiceListValue
import com.salesforce.android.smi.database.room.model.prechat.choicelist.DatabasePreChatFieldWithChoiceList
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatLabels
import java.util.UUID
import kotlin.reflect.KClass

/**
 * Each suspend method passes its block to performSuspending with read-only and in-transaction
 * flags: reads pass true, false and writes pass false, true, so each write call runs inside its
 * own transaction.
 */
@Suppress("ClassName", "KotlinRedundantDiagnosticSuppress", "LocalVariableName")
internal class PreChatFieldDao_Impl(
  __db: RoomDatabase,
) : PreChatFieldDao() {
  /**
   * Every query here is run through this database by a performSuspending or performBlocking call;
   * no connection is kept between calls.
   */
  private val __db: RoomDatabase

  /**
   * The insert SQL uses OR IGNORE, so on a constraint conflict, such as an existing row with the
   * same key, the new row is dropped without an error and the stored row stays as it was.
   */
  private val __insertAdapterOfDatabasePreChatField: EntityInsertAdapter<DatabasePreChatField>

  /**
   * Deletes by the entity's name and conversationId only; all other properties of the passed
   * entity are ignored when matching.
   */
  private val __deleteAdapterOfDatabasePreChatField: EntityDeleteOrUpdateAdapter<DatabasePreChatField>

  /**
   * Rewrites every column of the row matched by the entity's own name and conversationId.
   */
  private val __updateAdapterOfDatabasePreChatField: EntityDeleteOrUpdateAdapter<DatabasePreChatField>
  init {
    this.__db = __db
    this.__insertAdapterOfDatabasePreChatField = object : EntityInsertAdapter<DatabasePreChatField>() {
      // The column list order must match the bind indexes 1 to 11 below; adding a column means
      // adding both a placeholder and a bind call at the same position.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabasePreChatField` (`name`,`order`,`type`,`required`,`maxLength`,`userInput`,`errorType`,`isHidden`,`conversationId`,`choiceListId`,`display`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabasePreChatField) {
        statement.bindText(1, entity.name)
        statement.bindLong(2, entity.order.toLong())
        val _tmp: String = __PreChatFieldType_enumToString(entity.type)
        statement.bindText(3, _tmp)
        val _tmp_1: Int = if (entity.required) 1 else 0
        statement.bindLong(4, _tmp_1.toLong())
        statement.bindLong(5, entity.maxLength.toLong())
        statement.bindText(6, entity.userInput)
        val _tmp_2: String = __PreChatErrorType_enumToString(entity.errorType)
        statement.bindText(7, _tmp_2)
        val _tmp_3: Int = if (entity.isHidden) 1 else 0
        statement.bindLong(8, _tmp_3.toLong())
        // The UUID is stored as a blob; reads turn it back with convertByteToUUID, and the WHERE
        // clauses compare against blobs made the same way.
        statement.bindBlob(9, convertUUIDToByte(entity.conversationId))
        // A field without a choice list is stored with SQL NULL in choiceListId, which the readers
        // map back to a null property.
        val _tmpChoiceListId: String? = entity.choiceListId
        if (_tmpChoiceListId == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpChoiceListId)
        }
        // Only labels.display is persisted, and every reader rebuilds PreChatLabels from that
        // single column.
        statement.bindText(11, entity.labels.display)
      }
    }
    this.__deleteAdapterOfDatabasePreChatField = object : EntityDeleteOrUpdateAdapter<DatabasePreChatField>() {
      protected override fun createQuery(): String = "DELETE FROM `DatabasePreChatField` WHERE `name` = ? AND `conversationId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabasePreChatField) {
        statement.bindText(1, entity.name)
        statement.bindBlob(2, convertUUIDToByte(entity.conversationId))
      }
    }
    this.__updateAdapterOfDatabasePreChatField = object : EntityDeleteOrUpdateAdapter<DatabasePreChatField>() {
      // With OR ABORT, a constraint violation stops the statement and surfaces as an exception
      // instead of being skipped like the insert.
      protected override fun createQuery(): String = "UPDATE OR ABORT `DatabasePreChatField` SET `name` = ?,`order` = ?,`type` = ?,`required` = ?,`maxLength` = ?,`userInput` = ?,`errorType` = ?,`isHidden` = ?,`conversationId` = ?,`choiceListId` = ?,`display` = ? WHERE `name` = ? AND `conversationId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabasePreChatField) {
        statement.bindText(1, entity.name)
        statement.bindLong(2, entity.order.toLong())
        val _tmp: String = __PreChatFieldType_enumToString(entity.type)
        statement.bindText(3, _tmp)
        val _tmp_1: Int = if (entity.required) 1 else 0
        statement.bindLong(4, _tmp_1.toLong())
        statement.bindLong(5, entity.maxLength.toLong())
        statement.bindText(6, entity.userInput)
        val _tmp_2: String = __PreChatErrorType_enumToString(entity.errorType)
        statement.bindText(7, _tmp_2)
        val _tmp_3: Int = if (entity.isHidden) 1 else 0
        statement.bindLong(8, _tmp_3.toLong())
        statement.bindBlob(9, convertUUIDToByte(entity.conversationId))
        val _tmpChoiceListId: String? = entity.choiceListId
        if (_tmpChoiceListId == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpChoiceListId)
        }
        statement.bindText(11, entity.labels.display)
        // Parameters 12 and 13 repeat the entity's name and conversationId for the WHERE clause,
        // so the SET of those two columns writes back the same key values; an entity with no
        // stored match changes nothing.
        statement.bindText(12, entity.name)
        statement.bindBlob(13, convertUUIDToByte(entity.conversationId))
      }
    }
  }

  /**
   * Returns exactly one field. Example: read(id, "email") with a matching row returns it, and with
   * no such row it throws instead of returning null.
   */
  public override suspend fun read(conversationId: UUID, name: String): DatabasePreChatField = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM DatabasePreChatField WHERE conversationId = ? AND name = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindBlob(_argIndex, convertUUIDToByte(conversationId))
      _argIndex = 2
      _stmt.bindText(_argIndex, name)
      // Because the query uses SELECT *, each column position is looked up by name once before
      // stepping; a missing column throws here, before any row is read.
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfRequired: Int = getColumnIndexOrThrow(_stmt, "required")
      val _columnIndexOfMaxLength: Int = getColumnIndexOrThrow(_stmt, "maxLength")
      val _columnIndexOfUserInput: Int = getColumnIndexOrThrow(_stmt, "userInput")
      val _columnIndexOfErrorType: Int = getColumnIndexOrThrow(_stmt, "errorType")
      val _columnIndexOfIsHidden: Int = getColumnIndexOrThrow(_stmt, "isHidden")
      val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversationId")
      val _columnIndexOfChoiceListId: Int = getColumnIndexOrThrow(_stmt, "choiceListId")
      val _columnIndexOfDisplay: Int = getColumnIndexOrThrow(_stmt, "display")
      val _result: DatabasePreChatField?
      if (_stmt.step()) {
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpOrder: Int
        // INTEGER columns are read as Long and narrowed with toInt to fit the Int properties.
        _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
        val _tmpType: PreChatFieldType
        val _tmp: String
        _tmp = _stmt.getText(_columnIndexOfType)
        _tmpType = __PreChatFieldType_stringToEnum(_tmp)
        val _tmpRequired: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfRequired).toInt()
        // Any nonzero stored value reads as true, matching the 1 or 0 written by the adapters.
        _tmpRequired = _tmp_1 != 0
        val _tmpMaxLength: Int
        _tmpMaxLength = _stmt.getLong(_columnIndexOfMaxLength).toInt()
        val _tmpUserInput: String
        _tmpUserInput = _stmt.getText(_columnIndexOfUserInput)
        val _tmpErrorType: PreChatErrorType
        val _tmp_2: String
        _tmp_2 = _stmt.getText(_columnIndexOfErrorType)
        _tmpErrorType = __PreChatErrorType_stringToEnum(_tmp_2)
        val _tmpIsHidden: Boolean
        val _tmp_3: Int
        _tmp_3 = _stmt.getLong(_columnIndexOfIsHidden).toInt()
        _tmpIsHidden = _tmp_3 != 0
        val _tmpConversationId: UUID
        val _tmp_4: ByteArray
        _tmp_4 = _stmt.getBlob(_columnIndexOfConversationId)
        _tmpConversationId = convertByteToUUID(_tmp_4)
        val _tmpChoiceListId: String?
        if (_stmt.isNull(_columnIndexOfChoiceListId)) {
          _tmpChoiceListId = null
        } else {
          _tmpChoiceListId = _stmt.getText(_columnIndexOfChoiceListId)
        }
        val _tmpDisplay: String
        _tmpDisplay = _stmt.getText(_columnIndexOfDisplay)
        val _tmpLabels: PreChatLabels
        _tmpLabels = PreChatLabels(display = _tmpDisplay)
        _result = DatabasePreChatField(name = _tmpName, order = _tmpOrder, labels = _tmpLabels, type = _tmpType, required = _tmpRequired, maxLength = _tmpMaxLength, userInput = _tmpUserInput, errorType = _tmpErrorType, isHidden = _tmpIsHidden, conversationId = _tmpConversationId, choiceListId = _tmpChoiceListId)
      } else {
        // Throws IllegalStateException when no row matches the name and conversation.
        error("The query result was empty, but expected a single row to return a NON-NULL object of type <${DatabasePreChatField::class.qualifiedName}>.")
      }
      _result
    } finally {
      // Runs on success and on the throw above, so the prepared statement is never left open.
      _stmt.close()
    }
  }

  /**
   * Returns the number of rows deleted: 1 when a row with this name and conversationId existed,
   * otherwise 0.
   */
  public override suspend fun delete(obj: DatabasePreChatField): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __deleteAdapterOfDatabasePreChatField.handle(_connection, obj)
    _result
  }

  /**
   * Returns the row id from insertAndReturnId; an ignored conflict leaves the stored row
   * unchanged.
   */
  public override suspend fun insert(obj: DatabasePreChatField): Long = performSuspending(__db, false, true) { _connection ->
    var _result: Long = 0L
    _result = __insertAdapterOfDatabasePreChatField.insertAndReturnId(_connection, obj)
    _result
  }

  /**
   * Returns all fields of one conversation, or an empty list when it has none. The SQL has no
   * ORDER BY, so the list is in SQLite's row order, not sorted by the order column.
   */
  public override suspend fun read(conversationId: UUID): List<DatabasePreChatField> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM DatabasePreChatField WHERE conversationId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindBlob(_argIndex, convertUUIDToByte(conversationId))
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfRequired: Int = getColumnIndexOrThrow(_stmt, "required")
      val _columnIndexOfMaxLength: Int = getColumnIndexOrThrow(_stmt, "maxLength")
      val _columnIndexOfUserInput: Int = getColumnIndexOrThrow(_stmt, "userInput")
      val _columnIndexOfErrorType: Int = getColumnIndexOrThrow(_stmt, "errorType")
      val _columnIndexOfIsHidden: Int = getColumnIndexOrThrow(_stmt, "isHidden")
      val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversationId")
      val _columnIndexOfChoiceListId: Int = getColumnIndexOrThrow(_stmt, "choiceListId")
      val _columnIndexOfDisplay: Int = getColumnIndexOrThrow(_stmt, "display")
      val _result: MutableList<DatabasePreChatField> = mutableListOf()
      while (_stmt.step()) {
        val _item: DatabasePreChatField
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpOrder: Int
        _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
        val _tmpType: PreChatFieldType
        val _tmp: String
        _tmp = _stmt.getText(_columnIndexOfType)
        _tmpType = __PreChatFieldType_stringToEnum(_tmp)
        val _tmpRequired: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfRequired).toInt()
        _tmpRequired = _tmp_1 != 0
        val _tmpMaxLength: Int
        _tmpMaxLength = _stmt.getLong(_columnIndexOfMaxLength).toInt()
        val _tmpUserInput: String
        _tmpUserInput = _stmt.getText(_columnIndexOfUserInput)
        val _tmpErrorType: PreChatErrorType
        val _tmp_2: String
        _tmp_2 = _stmt.getText(_columnIndexOfErrorType)
        _tmpErrorType = __PreChatErrorType_stringToEnum(_tmp_2)
        val _tmpIsHidden: Boolean
        val _tmp_3: Int
        _tmp_3 = _stmt.getLong(_columnIndexOfIsHidden).toInt()
        _tmpIsHidden = _tmp_3 != 0
        val _tmpConversationId: UUID
        val _tmp_4: ByteArray
        _tmp_4 = _stmt.getBlob(_columnIndexOfConversationId)
        _tmpConversationId = convertByteToUUID(_tmp_4)
        val _tmpChoiceListId: String?
        if (_stmt.isNull(_columnIndexOfChoiceListId)) {
          _tmpChoiceListId = null
        } else {
          _tmpChoiceListId = _stmt.getText(_columnIndexOfChoiceListId)
        }
        val _tmpDisplay: String
        _tmpDisplay = _stmt.getText(_columnIndexOfDisplay)
        val _tmpLabels: PreChatLabels
        _tmpLabels = PreChatLabels(display = _tmpDisplay)
        _item = DatabasePreChatField(name = _tmpName, order = _tmpOrder, labels = _tmpLabels, type = _tmpType, required = _tmpRequired, maxLength = _tmpMaxLength, userInput = _tmpUserInput, errorType = _tmpErrorType, isHidden = _tmpIsHidden, conversationId = _tmpConversationId, choiceListId = _tmpChoiceListId)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns the number of rows changed: 1 when the entity's key matched a stored row, otherwise 0.
   */
  public override suspend fun update(obj: DatabasePreChatField): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __updateAdapterOfDatabasePreChatField.handle(_connection, obj)
    _result
  }

  /**
   * Removes every field of one conversation in a single statement, whatever their names.
   */
  public override suspend fun delete(conversationId: UUID): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM DatabasePreChatField WHERE conversationId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindBlob(_argIndex, convertUUIDToByte(conversationId))
      _stmt.step()
      // Reports how many rows the DELETE just removed; for example, a conversation with 3 fields
      // gives 3, and an unknown conversation gives 0.
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Inserts the whole list in one transaction and returns one id per element, in input order,
   * using the same OR IGNORE insert as the single-row method.
   */
  public override suspend fun insert(obj: List<DatabasePreChatField>): List<Long> = performSuspending(__db, false, true) { _connection ->
    var _result: List<Long>
    _result = __insertAdapterOfDatabasePreChatField.insertAndReturnIdsList(_connection, obj)
    _result
  }

  /**
   * Writes each constant's exact name; these strings must stay in step with
   * __PreChatErrorType_stringToEnum, or rows already saved can no longer be read.
   */
  private fun __PreChatErrorType_enumToString(_value: PreChatErrorType): String = when (_value) {
    PreChatErrorType.None -> "None"
    PreChatErrorType.EmailFormat -> "EmailFormat"
    PreChatErrorType.MaxLength -> "MaxLength"
    PreChatErrorType.NumberFormat -> "NumberFormat"
    PreChatErrorType.PhoneFormat -> "PhoneFormat"
    PreChatErrorType.RequiredField -> "RequiredField"
    PreChatErrorType.RequiresTermsAccepted -> "RequiresTermsAccepted"
  }

  /**
   * Matching is exact and case-sensitive. For example, "MaxLength" maps to
   * PreChatErrorType.MaxLength, but "maxLength" or any other stored text throws
   * IllegalArgumentException and fails the whole read.
   */
  private fun __PreChatErrorType_stringToEnum(_value: String): PreChatErrorType = when (_value) {
    "None" -> PreChatErrorType.None
    "EmailFormat" -> PreChatErrorType.EmailFormat
    "MaxLength" -> PreChatErrorType.MaxLength
    "NumberFormat" -> PreChatErrorType.NumberFormat
    "PhoneFormat" -> PreChatErrorType.PhoneFormat
    "RequiredField" -> PreChatErrorType.RequiredField
    "RequiresTermsAccepted" -> PreChatErrorType.RequiresTermsAccepted
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $_value")
  }

  /**
   * Stores the field type by constant name, mirrored by __PreChatFieldType_stringToEnum below.
   */
  private fun __PreChatFieldType_enumToString(_value: PreChatFieldType): String = when (_value) {
    PreChatFieldType.Text -> "Text"
    PreChatFieldType.ChoiceList -> "ChoiceList"
    PreChatFieldType.Email -> "Email"
    PreChatFieldType.Number -> "Number"
    PreChatFieldType.Phone -> "Phone"
    PreChatFieldType.Checkbox -> "Checkbox"
  }

  /**
   * Same contract as the error-type mapping: an unlisted string throws IllegalArgumentException
   * during the read that meets it.
   */
  private fun __PreChatFieldType_stringToEnum(_value: String): PreChatFieldType = when (_value) {
    "Text" -> PreChatFieldType.Text
    "ChoiceList" -> PreChatFieldType.ChoiceList
    "Email" -> PreChatFieldType.Email
    "Number" -> PreChatFieldType.Number
    "Phone" -> PreChatFieldType.Phone
    "Checkbox" -> PreChatFieldType.Checkbox
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $_value")
  }

  /**
   * Fills each list already placed in the map with the DatabaseChoiceListValue rows reached
   * through DatabaseChoiceListCrossRef. The map keys are conversationId blobs, and the caller must
   * add every key with an empty list first, because rows are only added to existing lists.
   */
  internal fun __fetchRelationshipDatabaseChoiceListValueAscomSalesforceAndroidSmiDatabaseRoomModelPrechatChoicelistDatabaseChoiceListValue(_connection: SQLiteConnection, _map: ArrayMap<ByteArrayWrapper, MutableList<DatabaseChoiceListValue>>) {
    // An empty key set would produce an empty IN () list, so the method returns before building
    // any SQL.
    if (_map.keys.isEmpty()) {
      // guard for empty map
      return
    }
    // More than 999 keys would need more than 999 placeholders in one IN list, so the map is split
    // into smaller maps and this method runs again on each of them.
    if (_map.size > 999) {
      // Too many keys for one query; fetch in smaller batches
      recursiveFetchArrayMap(_map, true) { _tmpMap -> __fetchRelationshipDatabaseChoiceListValueAscomSalesforceAndroidSmiDatabaseRoomModelPrechatChoicelistDatabaseChoiceListValue(_connection, _tmpMap) }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The columns are named explicitly in this order, so the fixed indexes 0 to 7 below are valid.
    // Column 7 is the junction row's conversationId, which is used to find the target list.
    _stringBuilder.append("SELECT `DatabaseChoiceListValue`.`order` AS `order`,`DatabaseChoiceListValue`.`choiceListValueName` AS `choiceListValueName`,`DatabaseChoiceListValue`.`choiceListValueId` AS `choiceListValueId`,`DatabaseChoiceListValue`.`isDefaultValue` AS `isDefaultValue`,`DatabaseChoiceListValue`.`label` AS `label`,`DatabaseChoiceListValue`.`choiceListId` AS `choiceListId`,`DatabaseChoiceListValue`.`conversationId` AS `conversationId`,_junction.`conversationId` FROM `DatabaseChoiceListCrossRef` AS _junction INNER JOIN `DatabaseChoiceListValue` ON (_junction.`choiceListId` = `DatabaseChoiceListValue`.`choiceListId`) WHERE _junction.`conversationId` IN (")
    val _inputSize: Int = _map.size
    // Adds one placeholder per key; for example, 3 keys give "?,?,?".
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Binds the keys in the map's iteration order starting at index 1, matching the placeholder
    // count built above.
    for (_item: ByteArrayWrapper in _map.keys) {
      _stmt.bindBlob(_argIndex, _item.array)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = 7
      val _columnIndexOfOrder: Int = 0
      val _columnIndexOfChoiceListValueName: Int = 1
      val _columnIndexOfChoiceListValueId: Int = 2
      val _columnIndexOfIsDefaultValue: Int = 3
      val _columnIndexOfLabel: Int = 4
      val _columnIndexOfChoiceListId: Int = 5
      val _columnIndexOfConversationId: Int = 6
      while (_stmt.step()) {
        // Wrapping the blob lets the map lookup compare byte contents, since two separate
        // ByteArray instances with equal bytes are not equal by themselves.
        val _tmpKey: ByteArrayWrapper = ByteArrayWrapper(_stmt.getBlob(_itemKeyIndex))
        val _tmpRelation: MutableList<DatabaseChoiceListValue>? = _map.get(_tmpKey)
        // Rows whose key has no list in this map are skipped. A value reached through several
        // junction rows with the same key is added once per such row.
        if (_tmpRelation != null) {
          val _item_1: DatabaseChoiceListValue
          val _tmpOrder: Int
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          val _tmpChoiceListValueName: String
          _tmpChoiceListValueName = _stmt.getText(_columnIndexOfChoiceListValueName)
          val _tmpChoiceListValueId: String
          _tmpChoiceListValueId = _stmt.getText(_columnIndexOfChoiceListValueId)
          val _tmpIsDefaultValue: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDefaultValue).toInt()
          _tmpIsDefaultValue = _tmp != 0
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpChoiceListId: String
          _tmpChoiceListId = _stmt.getText(_columnIndexOfChoiceListId)
          val _tmpConversationId: UUID
          val _tmp_1: ByteArray
          _tmp_1 = _stmt.getBlob(_columnIndexOfConversationId)
          _tmpConversationId = convertByteToUUID(_tmp_1)
          // Each matching row becomes a new DatabaseChoiceListValue appended to the list for its
          // junction conversationId, in the order SQLite returns the rows.
          _item_1 = DatabaseChoiceListValue(order = _tmpOrder, choiceListValueName = _tmpChoiceListValueName, choiceListValueId = _tmpChoiceListValueId, isDefaultValue = _tmpIsDefaultValue, label = _tmpLabel, choiceListId = _tmpChoiceListId, conversationId = _tmpConversationId)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs blocking on the calling thread, read-only and in a transaction, so both passes over the
   * field table and the relation query see the same data.
   */
  public override fun getDatabasePreChatFieldWithChoiceList(): List<DatabasePreChatFieldWithChoiceList> = performBlocking(__db, true, true) { _connection ->
    val _sql: String = "SELECT * FROM DatabasePreChatField"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfRequired: Int = getColumnIndexOrThrow(_stmt, "required")
      val _columnIndexOfMaxLength: Int = getColumnIndexOrThrow(_stmt, "maxLength")
      val _columnIndexOfUserInput: Int = getColumnIndexOrThrow(_stmt, "userInput")
      val _columnIndexOfErrorType: Int = getColumnIndexOrThrow(_stmt, "errorType")
      val _columnIndexOfIsHidden: Int = getColumnIndexOrThrow(_stmt, "isHidden")
      val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversationId")
      val _columnIndexOfChoiceListId: Int = getColumnIndexOrThrow(_stmt, "choiceListId")
      val _columnIndexOfDisplay: Int = getColumnIndexOrThrow(_stmt, "display")
      // Collects one choice-value list per conversationId found in the field table, keyed by blob
      // contents.
      val _collectionChoiceList: ArrayMap<ByteArrayWrapper, MutableList<DatabaseChoiceListValue>> = ArrayMap<ByteArrayWrapper,
          MutableList<DatabaseChoiceListValue>>()
      while (_stmt.step()) {
        val _key: ByteArrayWrapper
        val _tmpKey: ByteArray
        _tmpKey = _stmt.getBlob(_columnIndexOfConversationId)
        _key = ByteArrayWrapper(_tmpKey)
        // Adds each distinct conversation only once; for example, 5 fields spread over 2
        // conversations give 2 map entries.
        if (!_collectionChoiceList.containsKey(_key)) {
          _collectionChoiceList.put(_key, mutableListOf())
        }
      }
      // Rewinds the statement so that the second loop reads the same field rows again after the
      // relation lists are filled.
      _stmt.reset()
      // Must run before the second pass, which hands out the lists this call fills.
      __fetchRelationshipDatabaseChoiceListValueAscomSalesforceAndroidSmiDatabaseRoomModelPrechatChoicelistDatabaseChoiceListValue(_connection,
          _collectionChoiceList)
      val _result: MutableList<DatabasePreChatFieldWithChoiceList> = mutableListOf()
      while (_stmt.step()) {
        val _item: DatabasePreChatFieldWithChoiceList
        val _tmpField: DatabasePreChatField
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpOrder: Int
        _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
        val _tmpType: PreChatFieldType
        val _tmp: String
        _tmp = _stmt.getText(_columnIndexOfType)
        _tmpType = __PreChatFieldType_stringToEnum(_tmp)
        val _tmpRequired: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfRequired).toInt()
        _tmpRequired = _tmp_1 != 0
        val _tmpMaxLength: Int
        _tmpMaxLength = _stmt.getLong(_columnIndexOfMaxLength).toInt()
        val _tmpUserInput: String
        _tmpUserInput = _stmt.getText(_columnIndexOfUserInput)
        val _tmpErrorType: PreChatErrorType
        val _tmp_2: String
        _tmp_2 = _stmt.getText(_columnIndexOfErrorType)
        _tmpErrorType = __PreChatErrorType_stringToEnum(_tmp_2)
        val _tmpIsHidden: Boolean
        val _tmp_3: Int
        _tmp_3 = _stmt.getLong(_columnIndexOfIsHidden).toInt()
        _tmpIsHidden = _tmp_3 != 0
        val _tmpConversationId: UUID
        val _tmp_4: ByteArray
        _tmp_4 = _stmt.getBlob(_columnIndexOfConversationId)
        _tmpConversationId = convertByteToUUID(_tmp_4)
        val _tmpChoiceListId: String?
        if (_stmt.isNull(_columnIndexOfChoiceListId)) {
          _tmpChoiceListId = null
        } else {
          _tmpChoiceListId = _stmt.getText(_columnIndexOfChoiceListId)
        }
        val _tmpDisplay: String
        _tmpDisplay = _stmt.getText(_columnIndexOfDisplay)
        val _tmpLabels: PreChatLabels
        _tmpLabels = PreChatLabels(display = _tmpDisplay)
        _tmpField = DatabasePreChatField(name = _tmpName, order = _tmpOrder, labels = _tmpLabels, type = _tmpType, required = _tmpRequired, maxLength = _tmpMaxLength, userInput = _tmpUserInput, errorType = _tmpErrorType, isHidden = _tmpIsHidden, conversationId = _tmpConversationId, choiceListId = _tmpChoiceListId)
        val _tmpChoiceListCollection: MutableList<DatabaseChoiceListValue>
        // getValue finds every key because the first pass added each conversationId. Fields of the
        // same conversation all receive the same list instance, so a change through one field's
        // list shows in the others.
        _tmpChoiceListCollection = _collectionChoiceList.getValue(ByteArrayWrapper(_stmt.getBlob(_columnIndexOfConversationId)))
        _item = DatabasePreChatFieldWithChoiceList(databasePreChatField = _tmpField, choiceListValues = _tmpChoiceListCollection)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * The list is empty because no external converter classes are used; UUIDs and enums are
     * converted by the helpers in this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
