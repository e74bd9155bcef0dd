/*
 * Reads and writes conversation rows, and builds each conversation together with its participants,
 * pre-chat fields, active participants, watermark entries, last-activity entry and message lists.
 * A read first copies the conversation rows of one statement, then seeds one keyed map per
 * relation and fills each map with a single batched IN query. The number of queries therefore
 * grows with the number of relations, not with the number of conversations, apart from splitting
 * past 999 keys. Entry relations go through readEntries, which batches the entry payloads through
 * the entry DAO's loaders. The suspending reads and writes run inside performSuspending, and the
 * flow runs inside createFlow, on one connection per call.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.paging.PagingSource
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.util.ByteArrayWrapper
import androidx.room.util.appendPlaceholders
import androidx.room.util.convertByteToUUID
import androidx.room.util.convertUUIDToByte
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.CoreDatabase
import com.salesforce.android.smi.database.room.converters.ConversationEntryStatusConverter
import com.salesforce.android.smi.database.room.converters.PreChatErrorTypeConverter
import com.salesforce.android.smi.database.room.model.DatabaseConversation
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntryWithRelated
import com.salesforce.android.smi.database.room.model.DatabaseConversationWithRelated
import com.salesforce.android.smi.database.room.model.DatabaseNetworkError
import com.salesforce.android.smi.database.room.model.DatabaseParticipant
import com.salesforce.android.smi.database.room.model.DatabaseParticipantWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseEntriesWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingResult
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingWorkResult
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseUnknownEntry
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessageWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.streamingToken.DatabaseStreamingToken
import com.salesforce.android.smi.database.room.model.partialEntities.ConversationInboundHighWatermarkUpdate
import com.salesforce.android.smi.database.room.model.partialEntities.ConversationOutboundHighWatermarkUpdate
import com.salesforce.android.smi.database.room.model.prechat.DatabasePreChatField
import com.salesforce.android.smi.database.room.model.prechat.DatabaseTermsAndConditions
import com.salesforce.android.smi.database.room.model.prechat.choicelist.DatabaseChoiceListValue
import com.salesforce.android.smi.database.room.model.prechat.choicelist.DatabasePreChatFieldWithChoiceList
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseParticipantMenuWithRelated
import com.salesforce.android.smi.database.room.model.views.DatabaseActiveParticipant
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatLabels
import java.util.UUID
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO for DatabaseConversation. Conversations are read with all their relations: the entry
 * relations are loaded through ConversationEntryDao_Impl's loaders, the choice lists through
 * PreChatFieldDao_Impl's, on the same connection.
 */
internal class ConversationDao_Impl(
  __db: RoomDatabase,
) : ConversationDao() {
  /**
   * This is the database the operations run on. entryDao and preChatFieldDao cast it to
   * CoreDatabase, so it must be one.
   */
  internal val __db: RoomDatabase = __db

  /**
   * Each write method below hands its connection and argument to one of these adapters and returns
   * the adapter's result.
   */
  private val __insertAdapterOfDatabaseConversation = ConversationInsertionAdapter()

  private val __updateAdapterOfDatabaseConversation = ConversationUpdateAdapter()

  private val __deleteAdapterOfDatabaseConversation = ConversationDeletionAdapter()

  private val __updateAdapterOfConversationInboundHighWatermarkUpdate = ConversationInboundHighWatermarkUpdateAdapter()

  private val __updateAdapterOfConversationOutboundHighWatermarkUpdate = ConversationOutboundHighWatermarkUpdateAdapter()

  /**
   * This is looked up again on each access. It is cast to the concrete class because the relation
   * loaders used here are members of ConversationEntryDao_Impl.
   */
  private val entryDao: ConversationEntryDao_Impl
    get() = (__db as CoreDatabase).conversationEntryDao() as ConversationEntryDao_Impl

  private val preChatFieldDao: PreChatFieldDao_Impl
    get() = (__db as CoreDatabase).preChatFieldDao() as PreChatFieldDao_Impl

  /**
   * Writes pass isReadOnly false and inTransaction true, so each write commits or rolls back as a
   * unit.
   */
  public override suspend fun insert(obj: DatabaseConversation): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseConversation.insertAndReturnId(_connection, obj)
  }

  public override suspend fun insert(obj: List<DatabaseConversation>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseConversation.insertAndReturnIdsList(_connection, obj)
  }

  public override suspend fun delete(obj: DatabaseConversation): Int = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfDatabaseConversation.handle(_connection, obj)
  }

  public override suspend fun update(obj: DatabaseConversation): Int = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfDatabaseConversation.handle(_connection, obj)
  }

  public override suspend fun updatePartial(conversationOutboundHighWatermarkUpdate: ConversationOutboundHighWatermarkUpdate): Int =
      performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfConversationOutboundHighWatermarkUpdate.handle(_connection, conversationOutboundHighWatermarkUpdate)
  }

  public override suspend fun updatePartial(conversationInboundHighWatermarkUpdate: ConversationInboundHighWatermarkUpdate): Int =
      performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfConversationInboundHighWatermarkUpdate.handle(_connection, conversationInboundHighWatermarkUpdate)
  }

  /**
   * Reads are read-only but still run in a transaction, so the conversation rows and every
   * relation loaded after them come from one state of the database.
   */
  public override suspend fun readList(
    limit: Int,
    conversationId: UUID?,
    timestamp: Long,
    orderByActivityDescending: Boolean,
    isOlderThanTimestamp: Boolean,
  ): List<DatabaseConversationWithRelated> = performSuspending(__db, true, true) { _connection ->
    readConversations(_connection, CONVERSATIONS_LIST_LIMIT_QUERY) { _stmt ->
      bindListArgs(_stmt, conversationId, timestamp, orderByActivityDescending, isOlderThanTimestamp)
      // Placeholders 7 and 8 feed the LIMIT clause. A limit of 0 becomes LIMIT -1, which SQLite
      // treats as no upper bound, so 0 returns every match, while 20 returns at most 20
      // conversations.
      _stmt.bindLong(7, limit.toLong())
      _stmt.bindLong(8, limit.toLong())
    }
  }

  /**
   * The flow reruns the whole read, relations included, whenever a write touches any table in
   * OBSERVED_TABLES, and it runs the block in a transaction like readList does.
   */
  public override fun readListAsFlow(
    limit: Int,
    conversationId: UUID?,
    timestamp: Long,
    orderByActivityDescending: Boolean,
    isOlderThanTimestamp: Boolean,
  ): Flow<List<DatabaseConversationWithRelated>> = createFlow(__db, true, OBSERVED_TABLES) { _connection ->
    readConversations(_connection, CONVERSATIONS_LIST_LIMIT_QUERY) { _stmt ->
      bindListArgs(_stmt, conversationId, timestamp, orderByActivityDescending, isOlderThanTimestamp)
      _stmt.bindLong(7, limit.toLong())
      _stmt.bindLong(8, limit.toLong())
    }
  }

  public override fun readPagedList(
    conversationId: UUID?,
    timestamp: Long,
    orderByActivityDescending: Boolean,
    isOlderThanTimestamp: Boolean,
  ): PagingSource<Int, DatabaseConversationWithRelated> {
    // Only placeholders 1 to 6 are bound, because CONVERSATIONS_LIST_QUERY has no LIMIT clause.
    // The query is passed to ConversationDataSource together with OBSERVED_TABLES.
    val _internalQuery = RoomRawQuery(CONVERSATIONS_LIST_QUERY) { _stmt ->
      bindListArgs(_stmt, conversationId, timestamp, orderByActivityDescending, isOlderThanTimestamp)
    }
    return ConversationDataSource(_internalQuery, this, __db, OBSERVED_TABLES)
  }

  /**
   * The timestamp only moves forward, because the row changes only while its stored value is
   * lower. With 100 stored, passing 90 or 100 changes nothing and returns 0, while passing 120
   * returns 1.
   */
  public override suspend fun updateLastActivityTimestamp(conversationId: UUID, lastActivityTimestamp: Long): Int =
      performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("UPDATE DatabaseConversation SET lastActivityTimestamp = ? WHERE identifier = ? AND lastActivityTimestamp < ?")
    // The finally block closes the statement even when binding or step throws. The changed-row
    // count is read before the close.
    try {
      _stmt.bindLong(1, lastActivityTimestamp)
      // The identifier column holds the UUID as bytes, the same form that readConversations turns
      // back with convertByteToUUID.
      _stmt.bindBlob(2, convertUUIDToByte(conversationId))
      _stmt.bindLong(3, lastActivityTimestamp)
      _stmt.step()
      // This counts the rows changed by the last statement on this connection, which is this
      // UPDATE.
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns null when no conversation has this identifier; otherwise it returns the first row with
   * all its relations loaded.
   */
  public override suspend fun read(conversationId: UUID): DatabaseConversationWithRelated? = performSuspending(__db, true, true) { _connection ->
    readConversations(_connection, "SELECT * FROM DatabaseConversation WHERE identifier = ?") { _stmt ->
      _stmt.bindBlob(1, convertUUIDToByte(conversationId))
    }.firstOrNull()
  }

  /**
   * Returns how many rows were deleted, which is 0 when the identifier is unknown.
   */
  public override suspend fun delete(conversationId: UUID): Int = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DatabaseConversation WHERE identifier = ?")
    try {
      _stmt.bindBlob(1, convertUUIDToByte(conversationId))
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes every conversation with this developer name, not just one, and returns how many were
   * removed.
   */
  public override suspend fun delete(developerName: String): Int = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DatabaseConversation WHERE developerName = ?")
    try {
      _stmt.bindText(1, developerName)
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Placeholders 1 to 6 of both list queries: the older/newer flag, the timestamp twice, the
   * conversation id twice (NULL selects every conversation) and the activity-order flag.
   */
  private fun bindListArgs(
    _stmt: SQLiteStatement,
    conversationId: UUID?,
    timestamp: Long,
    orderByActivityDescending: Boolean,
    isOlderThanTimestamp: Boolean,
  ) {
    // SQLite has no boolean type, so flags are bound as 1 or 0. A 1 keeps conversations created
    // before the timestamp (placeholder 2), and a 0 keeps those created after it (placeholder 3).
    // Both comparisons are strict, and a NULL createdAt counts as 0. Example: with timestamp 1000
    // and flag 1, createdAt 999 and NULL are kept and 1000 is dropped; with flag 0, only 1001 of
    // those four is kept.
    _stmt.bindLong(1, if (isOlderThanTimestamp) 1L else 0L)
    _stmt.bindLong(2, timestamp)
    _stmt.bindLong(3, timestamp)
    if (conversationId == null) {
      _stmt.bindNull(4)
      _stmt.bindNull(5)
    } else {
      _stmt.bindBlob(4, convertUUIDToByte(conversationId))
      _stmt.bindBlob(5, convertUUIDToByte(conversationId))
    }
    // With 0, the CASE yields NULL for every row, so the first sort key ties and rows fall back to
    // createdAt DESC. With 1, the most recently active conversation comes first.
    _stmt.bindLong(6, if (orderByActivityDescending) 1L else 0L)
  }

  /**
   * Reads the conversations _sql selects, in its order, then loads every relation for all of them
   * at once.
   */
  private fun readConversations(
    _connection: SQLiteConnection,
    _sql: String,
    _bind: (SQLiteStatement) -> Unit,
  ): List<DatabaseConversationWithRelated> {
    val _conversations: MutableList<DatabaseConversation> = mutableListOf()
    // The statement is closed before any relation query runs, so its rows are first copied into
    // _conversations.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _bind(_stmt)
      // Positions are looked up by name, and getColumnIndexOrThrow throws when a column is
      // missing. _sql must therefore select all twelve columns, as SELECT * on
      // DatabaseConversation does.
      val _column = listOf("identifier", "developerName", "createdAt", "inboundHighWatermarkEntryId",
          "outboundHighWatermarkEntryId", "lastActivityTimestamp", "preChatSubmissionTimestamp",
          "isTermsAndConditionsEnabled", "isTermsAndConditionsRequired", "label", "isChecked", "errorType")
          .map { getColumnIndexOrThrow(_stmt, it) }
      while (_stmt.step()) {
        // Both helpers take a position in _column, not a raw column index, and return null for SQL
        // NULL.
        val _text = { i: Int -> if (_stmt.isNull(_column[i])) null else _stmt.getText(_column[i]) }
        val _long = { i: Int -> if (_stmt.isNull(_column[i])) null else _stmt.getLong(_column[i]) }
        // The terms are null only when all five of their columns are NULL.
        val _termsAndConditions: DatabaseTermsAndConditions? = if ((7..11).all { _stmt.isNull(_column[it]) }) null else {
          // Flags are stored as integers, so any non-zero value reads as true. A NULL
          // isTermsAndConditionsRequired stays null.
          DatabaseTermsAndConditions(_long(7) != 0L, _long(8)?.let { it != 0L }, _text(9), _long(10) != 0L,
              PreChatErrorTypeConverter.stringToStatus(_stmt.getText(_column[11])))
        }
        // identifier, developerName and lastActivityTimestamp are read without a NULL check, while
        // the other columns pass through the nullable helpers.
        _conversations.add(DatabaseConversation(convertByteToUUID(_stmt.getBlob(_column[0])), _stmt.getText(_column[1]),
            _long(2), _text(3), _text(4), _stmt.getLong(_column[5]), _long(6), _termsAndConditions))
      }
    } finally {
      _stmt.close()
    }
    // Conversation identifiers are wrapped in ByteArrayWrapper because a bare ByteArray compares
    // by reference. Without the wrapper, two reads of the same blob would never match as map keys.
    val _participants = ArrayMap<ByteArrayWrapper, ArrayList<DatabaseParticipantWithRelated>>()
    val _preChatFields = ArrayMap<ByteArrayWrapper, ArrayList<DatabasePreChatFieldWithChoiceList>>()
    val _inboundHighWatermarkEntry = ArrayMap<String, DatabaseConversationEntryWithRelated?>()
    val _outboundHighWatermarkEntry = ArrayMap<String, DatabaseConversationEntryWithRelated?>()
    val _activeParticipants = ArrayMap<ByteArrayWrapper, ArrayList<DatabaseActiveParticipant>>()
    val _lastActivityEntry = LongSparseArray<DatabaseConversationEntryWithRelated?>()
    val _lastAgentConversationEntries = ArrayMap<ByteArrayWrapper, ArrayList<DatabaseConversationEntryWithRelated>>()
    val _lastAgentOutboundConversationEntries = ArrayMap<ByteArrayWrapper, ArrayList<DatabaseConversationEntryWithRelated>>()
    // Every key is seeded before the fetches, so a conversation without related rows gets an empty
    // list and getValue below never throws. Watermark and last-activity keys start as null and
    // stay null when no entry matches.
    for (_conversation in _conversations) {
      val _key = ByteArrayWrapper(convertUUIDToByte(_conversation.identifier))
      _participants.getOrPut(_key) { ArrayList() }
      _preChatFields.getOrPut(_key) { ArrayList() }
      _conversation.inboundHighWatermarkEntryId?.let { _inboundHighWatermarkEntry.put(it, null) }
      _conversation.outboundHighWatermarkEntryId?.let { _outboundHighWatermarkEntry.put(it, null) }
      _activeParticipants.getOrPut(_key) { ArrayList() }
      _lastActivityEntry.put(_conversation.lastActivityTimestamp, null)
      _lastAgentConversationEntries.getOrPut(_key) { ArrayList() }
      _lastAgentOutboundConversationEntries.getOrPut(_key) { ArrayList() }
    }
    // Each loader issues one IN query over all collected keys instead of one query per
    // conversation. Both watermark maps use the same loader because each holds plain entry ids.
    __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiDatabaseRoomModelDatabaseParticipantWithRelated(_connection, _participants)
    __fetchRelationshipDatabasePreChatFieldAscomSalesforceAndroidSmiDatabaseRoomModelPrechatChoicelistDatabasePreChatFieldWithChoiceList(_connection, _preChatFields)
    __fetchRelationshipDatabaseConversationEntryAscomSalesforceAndroidSmiDatabaseRoomModelDatabaseConversationEntryWithRelated(_connection, _inboundHighWatermarkEntry)
    __fetchRelationshipDatabaseConversationEntryAscomSalesforceAndroidSmiDatabaseRoomModelDatabaseConversationEntryWithRelated(_connection, _outboundHighWatermarkEntry)
    __fetchRelationshipDatabaseActiveParticipantAscomSalesforceAndroidSmiDatabaseRoomModelViewsDatabaseActiveParticipant(_connection, _activeParticipants)
    __fetchRelationshipDatabaseConversationEntryAscomSalesforceAndroidSmiDatabaseRoomModelDatabaseConversationEntryWithRelated_1(_connection, _lastActivityEntry)
    __fetchRelationshipDatabaseConversationEntryAscomSalesforceAndroidSmiDatabaseRoomModelDatabaseConversationEntryWithRelated_2(_connection, _lastAgentConversationEntries)
    __fetchRelationshipDatabaseConversationEntryAscomSalesforceAndroidSmiDatabaseRoomModelDatabaseConversationEntryWithRelated_3(_connection, _lastAgentOutboundConversationEntries)
    // The wrapper key is rebuilt per conversation, and equal content finds the list filled above.
    // A watermark is null when its id column is NULL or no entry with that id exists.
    return _conversations.map { _conversation ->
      val _key = ByteArrayWrapper(convertUUIDToByte(_conversation.identifier))
      DatabaseConversationWithRelated(
        _conversation,
        _participants.getValue(_key),
        _preChatFields.getValue(_key),
        _conversation.inboundHighWatermarkEntryId?.let { _inboundHighWatermarkEntry.get(it) },
        _conversation.outboundHighWatermarkEntryId?.let { _outboundHighWatermarkEntry.get(it) },
        _activeParticipants.getValue(_key),
        _lastActivityEntry.get(_conversation.lastActivityTimestamp),
        _lastAgentConversationEntries.getValue(_key),
        _lastAgentOutboundConversationEntries.getValue(_key),
      )
    }
  }

  /**
   * Prepares "<_sqlPrefix>(?, ?, …)" with one placeholder per key and binds the keys.
   */
  private fun <K> prepareIn(_connection: SQLiteConnection, _sqlPrefix: String, _keys: Collection<K>, _bindKey: SQLiteStatement.(Int, K) -> Unit): SQLiteStatement {
    // Example: with three keys, the text becomes _sqlPrefix followed by "(?,?,?)".
    val _stringBuilder = StringBuilder(_sqlPrefix).append("(")
    appendPlaceholders(_stringBuilder, _keys.size)
    _stringBuilder.append(")")
    val _stmt: SQLiteStatement = _connection.prepare(_stringBuilder.toString())
    // SQLite numbers parameters from 1, hence _index + 1. The statement is returned open, and the
    // caller must close it, either in its own finally block or through readEntries.
    _keys.forEachIndexed { _index, _key -> _stmt._bindKey(_index + 1, _key) }
    return _stmt
  }

  /**
   * Adds each participant of the conversations keyed in _map, joined through
   * DatabaseConversationParticipantCrossRef.
   */
  internal fun __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiDatabaseRoomModelDatabaseParticipantWithRelated(_connection: SQLiteConnection, _map: ArrayMap<ByteArrayWrapper, ArrayList<DatabaseParticipantWithRelated>>) {
    if (_map.isEmpty()) {
      return
    }
    // Larger maps are split to stay within SQLite's traditional limit of 999 bound parameters.
    // recursiveFetchArrayMap reruns this method on chunks of at most 999 keys, so 2500 keys run as
    // 999, 999 and 502. With true, the chunk maps hold the caller's own lists, so rows added to
    // them land in _map.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiDatabaseRoomModelDatabaseParticipantWithRelated(_connection, _tmpMap)
      }
      return
    }
    // Column 6 is the junction's conversation identifier, read back to pick the list each row
    // belongs to. A participant in several conversations yields one row, and one separate object,
    // per conversation.
    val _stmt = prepareIn(_connection, "SELECT `DatabaseParticipant`.`subject`,`isLocal`,`app`,`role`,`context`,`displayName`,_junction.`identifier` FROM `DatabaseConversationParticipantCrossRef` AS _junction INNER JOIN `DatabaseParticipant` ON (_junction.`subject` = `DatabaseParticipant`.`subject`) WHERE _junction.`identifier` IN ", _map.keys) { i, k -> bindBlob(i, k.array) }
    try {
      while (_stmt.step()) {
        // The explicit column list fixes the positions, so no name lookup is needed here, unlike
        // in the SELECT * readers.
        val _participant = DatabaseParticipant(_stmt.getText(0), _stmt.getLong(1) != 0L,
            if (_stmt.isNull(2)) null else _stmt.getText(2), if (_stmt.isNull(3)) null else _stmt.getText(3),
            if (_stmt.isNull(4)) null else _stmt.getText(4), _stmt.getText(5))
        _map.get(ByteArrayWrapper(_stmt.getBlob(6)))?.add(DatabaseParticipantWithRelated(_participant))
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Adds each pre-chat field of the conversations keyed in _map. As in PreChatFieldDao_Impl, every
   * field of a conversation gets the choice-list values of the whole conversation.
   */
  internal fun __fetchRelationshipDatabasePreChatFieldAscomSalesforceAndroidSmiDatabaseRoomModelPrechatChoicelistDatabasePreChatFieldWithChoiceList(_connection: SQLiteConnection, _map: ArrayMap<ByteArrayWrapper, ArrayList<DatabasePreChatFieldWithChoiceList>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipDatabasePreChatFieldAscomSalesforceAndroidSmiDatabaseRoomModelPrechatChoicelistDatabasePreChatFieldWithChoiceList(_connection, _tmpMap)
      }
      return
    }
    // Fields are collected first, so that their choice lists can be loaded in one batch keyed by
    // conversation before any result is built.
    val _fields: MutableList<DatabasePreChatField> = mutableListOf()
    // With no ORDER BY, fields arrive in SQLite's row order, not by their order column.
    val _stmt = prepareIn(_connection, "SELECT `name`,`order`,`type`,`required`,`maxLength`,`userInput`,`errorType`,`isHidden`,`conversationId`,`choiceListId`,`display` FROM `DatabasePreChatField` WHERE `conversationId` IN ", _map.keys) { i, k -> bindBlob(i, k.array) }
    try {
      while (_stmt.step()) {
        // PreChatFieldType.valueOf throws IllegalArgumentException for an unknown name, and order
        // and maxLength are narrowed from Long to Int.
        _fields.add(DatabasePreChatField(name = _stmt.getText(0), order = _stmt.getLong(1).toInt(),
            labels = PreChatLabels(display = _stmt.getText(10)), type = PreChatFieldType.valueOf(_stmt.getText(2)),
            required = _stmt.getLong(3) != 0L, maxLength = _stmt.getLong(4).toInt(), userInput = _stmt.getText(5),
            errorType = PreChatErrorTypeConverter.stringToStatus(_stmt.getText(6)), isHidden = _stmt.getLong(7) != 0L,
            conversationId = convertByteToUUID(_stmt.getBlob(8)), choiceListId = if (_stmt.isNull(9)) null else _stmt.getText(9)))
      }
    } finally {
      _stmt.close()
    }
    val _choiceLists = ArrayMap<ByteArrayWrapper, MutableList<DatabaseChoiceListValue>>()
    // One empty list is seeded per conversation that has fields, so conversations without fields
    // get no key and no lookup.
    _fields.forEach { _choiceLists.getOrPut(ByteArrayWrapper(convertUUIDToByte(it.conversationId))) { mutableListOf() } }
    preChatFieldDao.__fetchRelationshipDatabaseChoiceListValueAscomSalesforceAndroidSmiDatabaseRoomModelPrechatChoicelistDatabaseChoiceListValue(_connection, _choiceLists)
    for (_field in _fields) {
      val _key = ByteArrayWrapper(convertUUIDToByte(_field.conversationId))
      // getValue returns the same list object for every field of a conversation, so the fields
      // share that list and a change made through one field shows in all of them.
      _map.get(_key)?.add(DatabasePreChatFieldWithChoiceList(databasePreChatField = _field, choiceListValues = _choiceLists.getValue(_key)))
    }
  }

  /**
   * Adds the DatabaseActiveParticipant view rows of the conversations keyed in _map, each with the
   * client menu of its entry.
   */
  internal fun __fetchRelationshipDatabaseActiveParticipantAscomSalesforceAndroidSmiDatabaseRoomModelViewsDatabaseActiveParticipant(_connection: SQLiteConnection, _map: ArrayMap<ByteArrayWrapper, ArrayList<DatabaseActiveParticipant>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipDatabaseActiveParticipantAscomSalesforceAndroidSmiDatabaseRoomModelViewsDatabaseActiveParticipant(_connection, _tmpMap)
      }
      return
    }
    // The view rows are copied out before the statement closes, so their entry ids can go into one
    // batched client-menu fetch.
    val _stmt = prepareIn(_connection, "SELECT `conversationId`,`subject`,`entryId` FROM `DatabaseActiveParticipant` WHERE `conversationId` IN ", _map.keys) { i, k -> bindBlob(i, k.array) }
    val _rows = ArrayList<DatabaseActiveParticipant>()
    try {
      while (_stmt.step()) {
        _rows.add(DatabaseActiveParticipant(convertByteToUUID(_stmt.getBlob(0)), _stmt.getText(1), _stmt.getText(2)))
      }
    } finally {
      _stmt.close()
    }
    val _clientMenu = ArrayMap<String, DatabaseParticipantMenuWithRelated?>()
    // Menus are keyed by entry id and seeded with null, and an entry with no menu keeps null.
    _rows.forEach { _clientMenu.put(it.entryId, null) }
    entryDao.__fetchRelationshipDatabaseParticipantMenuAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseParticipantMenuWithRelated(_connection, _clientMenu)
    // copy keeps the view's columns and only sets clientMenu, so rows with the same entryId share
    // one menu object.
    _rows.forEach { _map.get(ByteArrayWrapper(convertUUIDToByte(it.conversationId)))?.add(it.copy(clientMenu = _clientMenu.get(it.entryId))) }
  }

  /**
   * Sets each entryId key of _map to its entry (the watermark entries).
   */
  internal fun __fetchRelationshipDatabaseConversationEntryAscomSalesforceAndroidSmiDatabaseRoomModelDatabaseConversationEntryWithRelated(_connection: SQLiteConnection, _map: ArrayMap<String, DatabaseConversationEntryWithRelated?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      // With false, the chunk maps hold single values, and recursiveFetchArrayMap copies them back
      // into _map after each chunk.
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipDatabaseConversationEntryAscomSalesforceAndroidSmiDatabaseRoomModelDatabaseConversationEntryWithRelated(_connection, _tmpMap)
      }
      return
    }
    // readEntries closes the statement. Each entry found overwrites the null seeded under its
    // entryId, and ids with no entry stay null.
    readEntries(prepareIn(_connection, "SELECT * FROM `DatabaseConversationEntry` WHERE `entryId` IN ", _map.keys) { i, k -> bindText(i, k) }, _connection)
        .forEach { _map.put(it.conversationEntry.entryId, it) }
  }

  /**
   * Sets each lastActivityTimestamp key of _map to the entry transcribed at that time. Two
   * conversations active at the same instant share the key, and the last entry read wins.
   */
  internal fun __fetchRelationshipDatabaseConversationEntryAscomSalesforceAndroidSmiDatabaseRoomModelDatabaseConversationEntryWithRelated_1(_connection: SQLiteConnection, _map: LongSparseArray<DatabaseConversationEntryWithRelated?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      // This is the same 999-key split as the ArrayMap loaders, done over the LongSparseArray
      // keys, with the chunk results copied back.
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        __fetchRelationshipDatabaseConversationEntryAscomSalesforceAndroidSmiDatabaseRoomModelDatabaseConversationEntryWithRelated_1(_connection, _tmpMap)
      }
      return
    }
    // LongSparseArray exposes no key collection, so the keys are copied out by position for
    // prepareIn.
    val _keys = List(_map.size()) { _map.keyAt(it) }
    // Each matching entry is stored under its own transcriptedTimestamp, and an entry whose
    // timestamp is NULL is skipped.
    readEntries(prepareIn(_connection, "SELECT * FROM `DatabaseConversationEntry` WHERE `transcriptedTimestamp` IN ", _keys) { i, k -> bindLong(i, k) }, _connection)
        .forEach { _entry -> _entry.conversationEntry.transcriptedTimestamp?.let { _map.put(it, _entry) } }
  }

  /**
   * Adds, per conversation keyed in _map, the unread messages of remote participants: the entries
   * of the DatabaseUnreadMessageConversationEntries view.
   */
  internal fun __fetchRelationshipDatabaseConversationEntryAscomSalesforceAndroidSmiDatabaseRoomModelDatabaseConversationEntryWithRelated_2(_connection: SQLiteConnection, _map: ArrayMap<ByteArrayWrapper, ArrayList<DatabaseConversationEntryWithRelated>>) {
    // The recursion lambda calls this same method, so each chunk runs the full query with at most
    // 999 keys.
    fetchConversationEntries(_connection, _map, "SELECT * FROM `DatabaseConversationEntry` WHERE `entryId` IN (SELECT `entryId` FROM `DatabaseUnreadMessageConversationEntries` WHERE `conversationId` IN ") {
      __fetchRelationshipDatabaseConversationEntryAscomSalesforceAndroidSmiDatabaseRoomModelDatabaseConversationEntryWithRelated_2(_connection, it)
    }
  }

  /**
   * Adds, per conversation keyed in _map, the messages of the local participant newer than the
   * outbound watermark: the outbound counterpart of the unread view.
   */
  internal fun __fetchRelationshipDatabaseConversationEntryAscomSalesforceAndroidSmiDatabaseRoomModelDatabaseConversationEntryWithRelated_3(_connection: SQLiteConnection, _map: ArrayMap<ByteArrayWrapper, ArrayList<DatabaseConversationEntryWithRelated>>) {
    // COALESCE falls back to -1 when the conversation has no outbound watermark or its entry is
    // missing, so every local message counts. With a watermark entry transcribed at 500, only
    // messages transcribed after 500 count. The watermark entry is found by its identifier column,
    // and a NULL transcriptedTimestamp never passes the comparison.
    fetchConversationEntries(_connection, _map, "SELECT * FROM `DatabaseConversationEntry` WHERE `entryId` IN (SELECT ce.entryId FROM DatabaseConversationEntry AS ce INNER JOIN DatabaseConversationEntryParticipantCrossRef AS cep ON cep.entryId = ce.entryId INNER JOIN DatabaseParticipant AS p ON p.subject = cep.subject AND p.isLocal = 1 INNER JOIN DatabaseConversation AS c ON c.identifier = ce.conversationId WHERE ce.entryType = 'Message' AND ce.transcriptedTimestamp > COALESCE((SELECT transcriptedTimestamp FROM DatabaseConversationEntry AS cew WHERE cew.identifier = c.outboundHighWatermarkEntryId), -1) AND ce.conversationId IN ") {
      __fetchRelationshipDatabaseConversationEntryAscomSalesforceAndroidSmiDatabaseRoomModelDatabaseConversationEntryWithRelated_3(_connection, it)
    }
  }

  /**
   * Runs "<_sqlPrefix>(keys))" and adds each entry to the list of its conversation.
   */
  private fun fetchConversationEntries(
    _connection: SQLiteConnection,
    _map: ArrayMap<ByteArrayWrapper, ArrayList<DatabaseConversationEntryWithRelated>>,
    _sqlPrefix: String,
    _recurse: (ArrayMap<ByteArrayWrapper, ArrayList<DatabaseConversationEntryWithRelated>>) -> Unit,
  ) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      // Chunks go back through _recurse, which is the caller's own loader, so each chunk keeps
      // that loader's query prefix.
      recursiveFetchArrayMap(_map, true, _recurse)
      return
    }
    val _stringBuilder = StringBuilder(_sqlPrefix).append("(")
    appendPlaceholders(_stringBuilder, _map.size)
    // There are two closing parentheses, one ending the IN list and one ending the subquery the
    // prefix opened. Example with two keys: "... conversationId IN (?,?))".
    _stringBuilder.append("))")
    val _stmt: SQLiteStatement = _connection.prepare(_stringBuilder.toString())
    _map.keys.forEachIndexed { _index, _key -> _stmt.bindBlob(_index + 1, _key.array) }
    // readEntries closes the statement. Entries are placed by their conversationId, and an entry
    // whose conversation is not a key is dropped by the ?. call.
    readEntries(_stmt, _connection).forEach {
      _map.get(ByteArrayWrapper(convertUUIDToByte(it.conversationEntry.conversationId)))?.add(it)
    }
  }

  /**
   * Reads the entries of the prepared statement, closes it, then loads their relations through
   * ConversationEntryDao_Impl's loaders.
   */
  private fun readEntries(_stmt: SQLiteStatement, _connection: SQLiteConnection): List<DatabaseConversationEntryWithRelated> {
    val _entries: MutableList<DatabaseConversationEntry> = mutableListOf()
    try {
      // Columns are found by name, so the statement must select all eleven, as the SELECT *
      // queries here do.
      val _column = listOf("senderDisplayName", "conversationId", "identifier", "entryType", "transcriptedTimestamp",
          "timestamp", "status", "entryId", "isDirty", "errorMessage", "errorCode").map { getColumnIndexOrThrow(_stmt, it) }
      while (_stmt.step()) {
        val _errorMessage = if (_stmt.isNull(_column[9])) null else _stmt.getText(_column[9])
        val _errorCode = if (_stmt.isNull(_column[10])) null else _stmt.getLong(_column[10]).toInt()
        // A network error exists only when either its message or its code is set, and with both
        // NULL the entry has none. Example: errorCode 500 with no message gives
        // DatabaseNetworkError(null, 500).
        _entries.add(DatabaseConversationEntry(
          _stmt.getText(_column[0]),
          convertByteToUUID(_stmt.getBlob(_column[1])),
          _stmt.getText(_column[2]),
          entryDao.__ConversationEntryType_stringToEnum(_stmt.getText(_column[3])),
          if (_stmt.isNull(_column[4])) null else _stmt.getLong(_column[4]),
          _stmt.getLong(_column[5]),
          ConversationEntryStatusConverter.intToStatus(_stmt.getLong(_column[6]).toInt()),
          if (_errorMessage == null && _errorCode == null) null else DatabaseNetworkError(_errorMessage, _errorCode),
          _stmt.getText(_column[7]),
          _stmt.getLong(_column[8]) != 0L,
        ))
      }
    } finally {
      _stmt.close()
    }
    // Most relations are keyed by entryId, but the by-identifier request message and the streaming
    // tokens are keyed by the entry's identifier column.
    val _sender = ArrayMap<String, DatabaseParticipant?>()
    val _message = ArrayMap<String, DatabaseMessageWithRelated?>()
    val _entriesRelation = ArrayMap<String, MutableList<DatabaseEntriesWithRelated>>()
    val _requestMessage = ArrayMap<String, DatabaseMessageWithRelated?>()
    val _requestMessageByIdentifier = ArrayMap<String, DatabaseMessageWithRelated?>()
    val _routingResult = ArrayMap<String, DatabaseRoutingResult?>()
    val _routingWorkResult = ArrayMap<String, DatabaseRoutingWorkResult?>()
    val _streamingTokens = ArrayMap<String, MutableList<DatabaseStreamingToken>>()
    val _unknownEntry = ArrayMap<String, DatabaseUnknownEntry?>()
    // Single-value maps start at null and list maps at an empty list, so an entry without a
    // payload of some kind reads null or empty below.
    for (_entry in _entries) {
      _sender.put(_entry.entryId, null)
      _message.put(_entry.entryId, null)
      _requestMessage.put(_entry.entryId, null)
      _routingResult.put(_entry.entryId, null)
      _routingWorkResult.put(_entry.entryId, null)
      _unknownEntry.put(_entry.entryId, null)
      _entriesRelation.getOrPut(_entry.entryId) { ArrayList() }
      _requestMessageByIdentifier.put(_entry.identifier, null)
      _streamingTokens.getOrPut(_entry.identifier) { ArrayList() }
    }
    with(entryDao) {
      __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiDatabaseRoomModelDatabaseParticipant(_connection, _sender)
      __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageDatabaseMessageWithRelated(_connection, _message)
      __fetchRelationshipDatabaseEntriesAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseEntriesWithRelated(_connection, _entriesRelation)
      // The same loader runs twice, once with entry ids and once with identifiers, and fills the
      // two request-message slots separately.
      __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageDatabaseMessageWithRelated_1(_connection, _requestMessage)
      __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageDatabaseMessageWithRelated_1(_connection, _requestMessageByIdentifier)
      __fetchRelationshipDatabaseRoutingResultAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseRoutingResult(_connection, _routingResult)
      __fetchRelationshipDatabaseRoutingWorkResultAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseRoutingWorkResult(_connection, _routingWorkResult)
      __fetchRelationshipDatabaseStreamingTokenAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadStreamingTokenDatabaseStreamingToken(_connection, _streamingTokens)
      __fetchRelationshipDatabaseUnknownEntryAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseUnknownEntry(_connection, _unknownEntry)
    }
    // Results keep the order in which the statement returned the rows.
    return _entries.map { _entry ->
      DatabaseConversationEntryWithRelated(
        _entry,
        _sender.get(_entry.entryId) ?: error("Relationship item 'sender' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'entryId' and entityColumn named 'subject'."),
        _message.get(_entry.entryId),
        _entriesRelation.getValue(_entry.entryId),
        _requestMessage.get(_entry.entryId),
        _requestMessageByIdentifier.get(_entry.identifier),
        _routingResult.get(_entry.entryId),
        _routingWorkResult.get(_entry.entryId),
        _streamingTokens.getValue(_entry.identifier),
        _unknownEntry.get(_entry.entryId),
      )
    }
  }

  public companion object {
    /**
     * bindListArgs binds placeholders 1 to 6 in the order they appear. The readers resolve columns
     * by name, so SELECT * has to keep every column readConversations asks for.
     */
    private const val CONVERSATIONS_LIST_QUERY: String = "\n            SELECT * FROM DatabaseConversation\n            WHERE\n                CASE WHEN ? THEN IFNULL(createdAt, 0) < ?\n                    ELSE IFNULL(createdAt, 0) > ? END\n                AND CASE WHEN ? IS NOT NULL THEN identifier = ?\n                    ELSE identifier = identifier END\n            ORDER BY\n                CASE WHEN ? THEN lastActivityTimestamp END DESC,\n                createdAt DESC\n        "

    /**
     * This appends placeholders 7 and 8, and both are bound to the same limit.
     */
    private const val CONVERSATIONS_LIST_LIMIT_QUERY: String = "$CONVERSATIONS_LIST_QUERY\n            LIMIT CASE WHEN ? = 0 THEN -1\n                ELSE ? END\n        "

    /**
     * Every table and view a conversation list reads, so that a write to any of them re-emits.
     */
    private val OBSERVED_TABLES: Array<String> = arrayOf("DatabaseConversationParticipantCrossRef",
        "DatabaseParticipant", "DatabaseChoiceListCrossRef", "DatabaseChoiceListValue", "DatabasePreChatField",
        "DatabaseActiveParticipant", "DatabaseUnreadMessageConversationEntries", "DatabaseConversationEntryParticipantCrossRef",
        "DatabaseAttachment", "DatabaseOptionItem", "DatabaseChoicesResponse", "DatabaseItemWithInteractionsCrossRef",
        "DatabaseItemWithInteractions", "DatabaseCarousel", "DatabaseRichLink", "DatabaseWebView",
        "DatabaseFormOptionItemCrossRef", "DatabaseSelectInput", "DatabaseDatePickerInput", "DatabaseTextInput",
        "DatabaseSingleInputSection", "DatabaseFormInputs", "DatabaseFormOptionItemSelectionCrossRef",
        "DatabaseInputValue", "DatabaseRecordResult", "DatabaseFormError", "DatabaseFormResponse",
        "DatabaseCitedReference", "DatabaseCitedInlineMetadata", "DatabaseCitedDetails", "DatabaseCitation",
        "DatabaseMessage", "DatabaseEntriesParticipantCrossRef", "DatabaseParticipantMenu", "DatabaseEntries",
        "DatabaseRoutingResult", "DatabaseRoutingWorkResult", "DatabaseStreamingToken", "DatabaseUnknownEntry",
        "DatabaseConversationEntry", "DatabaseConversation")

    /**
     * The list is empty because each converter used here is an object called directly, so none has
     * to be supplied to the database.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
