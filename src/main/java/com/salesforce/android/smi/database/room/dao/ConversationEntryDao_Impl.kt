/*
 * Stores conversation entries in the Room database and loads each one back with its sender,
 * message payload, participant-change entries, replies, routing results, streaming tokens and
 * unknown-entry record. Writes go through four entity adapters built in init; three bind the
 * eleven DatabaseConversationEntry columns and the delete adapter binds only entryId. Every read
 * has two passes. The first steps the main query to collect join keys into ArrayMap or
 * LongSparseArray placeholders; then the statement is reset, one __fetchRelationship method per
 * relation fills those placeholders, and a second pass builds the result objects from them. The
 * fetch methods nest the same way, so a message fetch first fills its attachments, option items,
 * carousel, form and citation maps before building its own objects. Queries run on the connection
 * supplied by performBlocking, performSuspending or createFlow; reads run in read-only
 * transactions, so all the queries of one call see the same data.
 */
package com.salesforce.android.smi.database.room.dao
import android.net.Uri
import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.paging.PagingSource
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.convertByteToUUID
import androidx.room.util.convertUUIDToByte
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.converters.ConversationEntryStatusConverter
import com.salesforce.android.smi.database.room.converters.FormatTypeConverter
import com.salesforce.android.smi.database.room.converters.MapConverter
import com.salesforce.android.smi.database.room.converters.UrlConverter
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntryWithRelated
import com.salesforce.android.smi.database.room.model.DatabaseNetworkError
import com.salesforce.android.smi.database.room.model.DatabaseParticipant
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseEntries
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseEntriesWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseParticipantMenu
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseParticipantMenuWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingResult
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingWorkResult
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseUnknownEntry
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessage
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessageWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseAttachment
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseCarousel
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseCarouselWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseItemWithInteractions
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseItemWithInteractionsWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseRichLink
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseWebView
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitation
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitationWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedDetails
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedDetailsWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedInlineMetadata
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedReference
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseFormInputs
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseFormInputsWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput.DatabaseDatePickerInput
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput.DatabaseSelectInput
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput.DatabaseSelectInput.DatabaseSelectInputWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput.DatabaseTextInput
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInputValue
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInputValueWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseSingleInputSection
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseSingleInputSectionWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormError
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormResponse
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormResponseWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseRecordResult
import com.salesforce.android.smi.database.room.model.entryPayload.streamingToken.DatabaseStreamingToken
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.MessageReason
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationClaim
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedDetailsType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedReferenceType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.InputType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.TextInput.TextContentType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.TextInput.TextInputType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.TextInput.TextKeyboardType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection.SectionType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormError
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value.ValueType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingTokenType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingTokenValidationResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingWorkType
import java.util.UUID
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * The constructor takes the RoomDatabase that every method uses; the parameter has the same name
 * as the __db property, and init copies it into that property.
 */
internal class ConversationEntryDao_Impl(
  __db: RoomDatabase,
) : ConversationEntryDao() {
  /**
   * Internal rather than private, so other code in the module can reach the same database;
   * performBlocking, performSuspending, createFlow and readPagedList all take it from here.
   */
  internal val __db: RoomDatabase

  /**
   * Backs both insert overloads with INSERT OR IGNORE, so a row that would break a uniqueness
   * constraint of the table is skipped and the stored row keeps its status, error and isDirty
   * values.
   */
  private val __insertAdapterOfDatabaseConversationEntry: EntityInsertAdapter<DatabaseConversationEntry>

  /**
   * Backs both save overloads with INSERT OR REPLACE: on a uniqueness conflict SQLite deletes the
   * old row and writes the new one, so every column, including the error fields and isDirty, takes
   * the passed entity's values.
   */
  private val __insertAdapterOfDatabaseConversationEntry_1: EntityInsertAdapter<DatabaseConversationEntry>

  /**
   * Matches rows by entryId alone; the other fields of the passed entity play no part in deleting.
   */
  private val __deleteAdapterOfDatabaseConversationEntry: EntityDeleteOrUpdateAdapter<DatabaseConversationEntry>

  /**
   * Rewrites all eleven columns of the row whose entryId equals the entity's. OR ABORT makes a
   * constraint violation fail this statement and undo the change it was making, and the error
   * reaches the caller.
   */
  private val __updateAdapterOfDatabaseConversationEntry: EntityDeleteOrUpdateAdapter<DatabaseConversationEntry>

  init {
    // Assigned first; the adapters hold no database reference of their own and receive a
    // connection on each call.
    this.__db = __db
    // The column order in this INSERT fixes the parameter numbers used in bind: 1
    // senderDisplayName, 2 conversationId, 3 identifier, 4 entryType, 5 transcriptedTimestamp, 6
    // timestamp, 7 status, 8 entryId, 9 isDirty, 10 errorMessage, 11 errorCode.
    this.__insertAdapterOfDatabaseConversationEntry = object : EntityInsertAdapter<DatabaseConversationEntry>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `DatabaseConversationEntry` (`senderDisplayName`,`conversationId`,`identifier`,`entryType`,`transcriptedTimestamp`,`timestamp`,`status`,`entryId`,`isDirty`,`errorMessage`,`errorCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      // Only transcriptedTimestamp and the two error columns can be NULL; the other eight values
      // are bound directly, so the entity must have them set.
      protected override fun bind(statement: SQLiteStatement, entity: DatabaseConversationEntry) {
        statement.bindText(1, entity.senderDisplayName)
        // conversationId is stored as the blob made by convertUUIDToByte. Readers turn it back
        // with convertByteToUUID, and readList binds its filter argument the same way, so the
        // WHERE conversationId = ? test matches only if both sides use this conversion.
        statement.bindBlob(2, convertUUIDToByte(entity.conversationId))
        statement.bindText(3, entity.identifier)
        // entryType is stored as the enum name text from __ConversationEntryType_enumToString;
        // reads map it back with __ConversationEntryType_stringToEnum, which throws on any text it
        // does not list.
        statement.bindText(4, __ConversationEntryType_enumToString(entity.entryType))
        // A null transcriptedTimestamp becomes SQL NULL, and readers check isNull before reading
        // it, so null survives the round trip instead of turning into 0.
        if (entity.transcriptedTimestamp == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, entity.transcriptedTimestamp)
        }
        statement.bindLong(6, entity.timestamp)
        // status is stored as the Int from ConversationEntryStatusConverter.statusToInt.
        // updateStatus compares these numbers in SQL, so the numbers the converter assigns decide
        // which status changes that method allows.
        statement.bindLong(7, ConversationEntryStatusConverter.statusToInt(entity.status))
        statement.bindText(8, entity.entryId)
        // SQLite has no boolean type: isDirty is stored as 1 or 0, and readers treat any non-zero
        // value as true.
        val _tmp: Int = if (entity.isDirty) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        val _tmpError: DatabaseNetworkError? = entity.error
        // The error object is split into two columns. A null error and an error with both fields
        // null produce the same row, and readers rebuild a DatabaseNetworkError only when at least
        // one column is non-null, so DatabaseNetworkError(null, null) reads back as a null error.
        if (_tmpError != null) {
          if (_tmpError.errorMessage == null) {
            statement.bindNull(10)
          } else {
            statement.bindText(10, _tmpError.errorMessage)
          }
          if (_tmpError.errorCode == null) {
            statement.bindNull(11)
          } else {
            // errorCode is widened from Int to Long for binding, and the readers narrow it back
            // with toInt().
            statement.bindLong(11, _tmpError.errorCode.toLong())
          }
        } else {
          statement.bindNull(10)
          statement.bindNull(11)
        }
      }
    }
    // Binds exactly as the OR IGNORE adapter does and differs only in the conflict clause, so a
    // change to the column list must be made in both adapters and in the update adapter.
    this.__insertAdapterOfDatabaseConversationEntry_1 = object : EntityInsertAdapter<DatabaseConversationEntry>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DatabaseConversationEntry` (`senderDisplayName`,`conversationId`,`identifier`,`entryType`,`transcriptedTimestamp`,`timestamp`,`status`,`entryId`,`isDirty`,`errorMessage`,`errorCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseConversationEntry) {
        statement.bindText(1, entity.senderDisplayName)
        statement.bindBlob(2, convertUUIDToByte(entity.conversationId))
        statement.bindText(3, entity.identifier)
        statement.bindText(4, __ConversationEntryType_enumToString(entity.entryType))
        if (entity.transcriptedTimestamp == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, entity.transcriptedTimestamp)
        }
        statement.bindLong(6, entity.timestamp)
        statement.bindLong(7, ConversationEntryStatusConverter.statusToInt(entity.status))
        statement.bindText(8, entity.entryId)
        val _tmp: Int = if (entity.isDirty) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        // The same two-column split of the error as in the OR IGNORE adapter, so both write paths
        // store errors in the same form.
        val _tmpError: DatabaseNetworkError? = entity.error
        if (_tmpError != null) {
          if (_tmpError.errorMessage == null) {
            statement.bindNull(10)
          } else {
            statement.bindText(10, _tmpError.errorMessage)
          }
          if (_tmpError.errorCode == null) {
            statement.bindNull(11)
          } else {
            statement.bindLong(11, _tmpError.errorCode.toLong())
          }
        } else {
          statement.bindNull(10)
          statement.bindNull(11)
        }
      }
    }
    // Used only by delete; the adapter's handle call returns the number of rows removed.
    this.__deleteAdapterOfDatabaseConversationEntry = object : EntityDeleteOrUpdateAdapter<DatabaseConversationEntry>() {
      protected override fun createQuery(): String =
          "DELETE FROM `DatabaseConversationEntry` WHERE `entryId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseConversationEntry) {
        // The DELETE statement has a single placeholder, so only entryId is bound.
        statement.bindText(1, entity.entryId)
      }
    }
    this.__updateAdapterOfDatabaseConversationEntry = object : EntityDeleteOrUpdateAdapter<DatabaseConversationEntry>() {
      // The SET list also writes entryId, at parameter 8, with the same value as the WHERE key at
      // 12, so an update never moves a row to another entryId.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `DatabaseConversationEntry` SET `senderDisplayName` = ?,`conversationId` = ?,`identifier` = ?,`entryType` = ?,`transcriptedTimestamp` = ?,`timestamp` = ?,`status` = ?,`entryId` = ?,`isDirty` = ?,`errorMessage` = ?,`errorCode` = ? WHERE `entryId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseConversationEntry) {
        statement.bindText(1, entity.senderDisplayName)
        statement.bindBlob(2, convertUUIDToByte(entity.conversationId))
        statement.bindText(3, entity.identifier)
        statement.bindText(4, __ConversationEntryType_enumToString(entity.entryType))
        if (entity.transcriptedTimestamp == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, entity.transcriptedTimestamp)
        }
        statement.bindLong(6, entity.timestamp)
        statement.bindLong(7, ConversationEntryStatusConverter.statusToInt(entity.status))
        statement.bindText(8, entity.entryId)
        val _tmp: Int = if (entity.isDirty) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        val _tmpError: DatabaseNetworkError? = entity.error
        if (_tmpError != null) {
          if (_tmpError.errorMessage == null) {
            statement.bindNull(10)
          } else {
            statement.bindText(10, _tmpError.errorMessage)
          }
          if (_tmpError.errorCode == null) {
            statement.bindNull(11)
          } else {
            statement.bindLong(11, _tmpError.errorCode.toLong())
          }
        } else {
          statement.bindNull(10)
          statement.bindNull(11)
        }
        // Parameter 12 is the WHERE key; when no row has this entryId the UPDATE changes nothing
        // and handle reports 0.
        statement.bindText(12, entity.entryId)
      }
    }
  }

  /**
   * Blocks the calling thread inside a write transaction and passes the entry to the private save,
   * which uses the OR REPLACE adapter; the result is the row id the adapter reports.
   */
  public override fun save(entry: DatabaseConversationEntry): Long = performBlocking(__db, false, true) { _connection ->
    return@performBlocking save(entry, _connection)
  }.toLong()

  /**
   * Suspends instead of blocking and runs in a write transaction; returns the number of rows
   * deleted, 0 when no row has obj.entryId.
   */
  public override suspend fun delete(obj: DatabaseConversationEntry): Int = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    return@performSuspending __deleteAdapterOfDatabaseConversationEntry.handle(_connection, obj)
  }

  /**
   * Uses the OR IGNORE adapter, unlike save, so inserting an entry that is already stored does not
   * overwrite its status, error or isDirty.
   */
  public override suspend fun insert(obj: DatabaseConversationEntry): Long = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    return@performSuspending __insertAdapterOfDatabaseConversationEntry.insertAndReturnId(_connection, obj)
  }

  /**
   * All entries are written in one transaction, so an exception partway through rolls back the
   * whole list; the returned ids follow the order of entries.
   */
  public override fun save(entries: List<DatabaseConversationEntry>): List<Long> = performBlocking(__db, false, true) { _connection ->
    return@performBlocking save(entries, _connection)
  }

  /**
   * Returns the number of rows changed, 0 when no stored row has obj.entryId, because the update
   * adapter never inserts.
   */
  public override suspend fun update(obj: DatabaseConversationEntry): Int = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    return@performSuspending update(obj, _connection)
  }

  /**
   * Each entry is tried in turn with OR IGNORE inside one transaction; entries that conflict are
   * skipped and the rest are still inserted.
   */
  public override suspend fun insert(obj: List<DatabaseConversationEntry>): List<Long> = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    return@performSuspending __insertAdapterOfDatabaseConversationEntry.insertAndReturnIdsList(_connection, obj)
  }

  /**
   * Loads every row of DatabaseConversationEntry across all conversations and attaches nine
   * relations to each. The query has no ORDER BY, so the list follows the order in which SQLite
   * returns rows.
   */
  override suspend fun readAllConversationEntries(): List<DatabaseConversationEntryWithRelated> =
      performSuspending(__db, true, true) { _connection ->
    val _sql: String = "SELECT * FROM DatabaseConversationEntry"
    // The statement is prepared once and stepped twice: once to collect keys and once, after
    // reset, to build the results.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Column positions are looked up by name because the query uses SELECT *;
      // getColumnIndexOrThrow fails at once when a column is missing instead of reading the wrong
      // one.
      val _columnIndexOfSenderDisplayName=getColumnIndexOrThrow(_stmt,"senderDisplayName")
      val _columnIndexOfConversationId=getColumnIndexOrThrow(_stmt,"conversationId")
      val _columnIndexOfIdentifier=getColumnIndexOrThrow(_stmt,"identifier")
      val _columnIndexOfEntryType=getColumnIndexOrThrow(_stmt,"entryType")
      val _columnIndexOfTranscriptedTimestamp=getColumnIndexOrThrow(_stmt,"transcriptedTimestamp")
      val _columnIndexOfTimestamp=getColumnIndexOrThrow(_stmt,"timestamp")
      val _columnIndexOfStatus=getColumnIndexOrThrow(_stmt,"status")
      val _columnIndexOfEntryId=getColumnIndexOrThrow(_stmt,"entryId")
      val _columnIndexOfIsDirty=getColumnIndexOrThrow(_stmt,"isDirty")
      val _columnIndexOfErrorMessage=getColumnIndexOrThrow(_stmt,"errorMessage")
      val _columnIndexOfErrorCode=getColumnIndexOrThrow(_stmt,"errorCode")
      // One map per relation, keyed by the parent value that relation joins on. Single relations
      // start with a null value and list relations with an empty list, and the fetch methods fill
      // these same map objects.
      val _collectionSender=ArrayMap<String, DatabaseParticipant?>()
      val _collectionMessage=ArrayMap<String, DatabaseMessageWithRelated?>()
      val _collectionEntries=ArrayMap<String, MutableList<DatabaseEntriesWithRelated>>()
      val _collectionRelatedMessage=ArrayMap<String, DatabaseMessageWithRelated?>()
      val _collectionRelatedMessageByIdentifier=ArrayMap<String, DatabaseMessageWithRelated?>()
      val _collectionRoutingResult=ArrayMap<String, DatabaseRoutingResult?>()
      val _collectionRoutingWorkResult=ArrayMap<String, DatabaseRoutingWorkResult?>()
      val _collectionStreamingTokens=ArrayMap<String, MutableList<DatabaseStreamingToken>>()
      val _collectionUnknownEntry=ArrayMap<String, DatabaseUnknownEntry?>()
      // First pass: gather the keys of all related rows so they can be loaded in bulk.
      while (_stmt.step()) {
        // entryId is read again for each map. The sender, message, participant-change entries,
        // reply by entryId, routing result, work result and unknown-entry relations are all keyed
        // by it.
        val _tmpKey=_stmt.getText(_columnIndexOfEntryId)
        if (!_collectionSender.containsKey(_tmpKey)) {
          _collectionSender.put(_tmpKey, null)
        }
        val _tmpKey_1=_stmt.getText(_columnIndexOfEntryId)
        if (!_collectionMessage.containsKey(_tmpKey_1)) {
          _collectionMessage.put(_tmpKey_1, null)
        }
        val _tmpKey_2=_stmt.getText(_columnIndexOfEntryId)
        // For list relations the test is get(...) == null, so one empty list is created per key
        // and later rows with the same key reuse it.
        if (_collectionEntries.get(_tmpKey_2) == null) {
          _collectionEntries.put(_tmpKey_2, ArrayList<DatabaseEntriesWithRelated>())
        }
        val _tmpKey_3=_stmt.getText(_columnIndexOfEntryId)
        if (!_collectionRelatedMessage.containsKey(_tmpKey_3)) {
          _collectionRelatedMessage.put(_tmpKey_3, null)
        }
        // This map is keyed by the entry's identifier column, not its entryId. Its fetch still
        // matches DatabaseMessage.inReplyToMessageId, so it finds a message that replies to this
        // identifier.
        val _tmpKey_4=_stmt.getText(_columnIndexOfIdentifier)
        if (!_collectionRelatedMessageByIdentifier.containsKey(_tmpKey_4)) {
          _collectionRelatedMessageByIdentifier.put(_tmpKey_4, null)
        }
        val _tmpKey_5=_stmt.getText(_columnIndexOfEntryId)
        if (!_collectionRoutingResult.containsKey(_tmpKey_5)) {
          _collectionRoutingResult.put(_tmpKey_5, null)
        }
        val _tmpKey_6=_stmt.getText(_columnIndexOfEntryId)
        if (!_collectionRoutingWorkResult.containsKey(_tmpKey_6)) {
          _collectionRoutingWorkResult.put(_tmpKey_6, null)
        }
        // Streaming tokens are keyed by identifier as well and are matched against
        // DatabaseStreamingToken.targetMessageIdentifier.
        val _tmpKey_7=_stmt.getText(_columnIndexOfIdentifier)
        if (_collectionStreamingTokens.get(_tmpKey_7) == null) {
          _collectionStreamingTokens.put(_tmpKey_7, ArrayList<DatabaseStreamingToken>())
        }
        val _tmpKey_8=_stmt.getText(_columnIndexOfEntryId)
        if (!_collectionUnknownEntry.containsKey(_tmpKey_8)) {
          _collectionUnknownEntry.put(_tmpKey_8, null)
        }
      }
      // reset moves the statement back to before its first row so the second loop sees the same
      // rows; bound parameters keep their values across a reset.
      _stmt.reset()
      // Each fetch runs its own IN (...) query on the same connection, inside the transaction
      // opened by performSuspending, and writes into the map passed to it. No fetch reads another
      // fetch's map, so the order of these calls does not change the result.
      __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiDatabaseRoomModelDatabaseParticipant(_connection,
          _collectionSender)
      __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageDatabaseMessageWithRelated(_connection,
          _collectionMessage)
      __fetchRelationshipDatabaseEntriesAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseEntriesWithRelated(_connection,
          _collectionEntries)
      // The plain message fetch above matches DatabaseMessage.entryId. The _1 variant matches
      // inReplyToMessageId, so this slot holds a message that replies to the entry, not the
      // entry's own message.
      __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageDatabaseMessageWithRelated_1(_connection,
          _collectionRelatedMessage)
      __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageDatabaseMessageWithRelated_1(_connection,
          _collectionRelatedMessageByIdentifier)
      __fetchRelationshipDatabaseRoutingResultAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseRoutingResult(_connection,
          _collectionRoutingResult)
      __fetchRelationshipDatabaseRoutingWorkResultAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseRoutingWorkResult(_connection,
          _collectionRoutingWorkResult)
      __fetchRelationshipDatabaseStreamingTokenAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadStreamingTokenDatabaseStreamingToken(_connection,
          _collectionStreamingTokens)
      __fetchRelationshipDatabaseUnknownEntryAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseUnknownEntry(_connection,
          _collectionUnknownEntry)
      // buildList collects the second pass. With no rows, the first loop leaves every map empty,
      // each fetch returns at once on its empty check, and the result is an empty list.
      val _result = buildList<DatabaseConversationEntryWithRelated> {
        while (_stmt.step()) {
          val _item: DatabaseConversationEntryWithRelated
          val _tmpEntry: DatabaseConversationEntry
          val _tmpSenderDisplayName: String
          _tmpSenderDisplayName = _stmt.getText(_columnIndexOfSenderDisplayName)
          val _tmpConversationId: UUID
          // convertByteToUUID reverses the blob written by convertUUIDToByte in the adapters.
          _tmpConversationId = convertByteToUUID(_stmt.getBlob(_columnIndexOfConversationId))
          val _tmpIdentifier: String
          _tmpIdentifier = _stmt.getText(_columnIndexOfIdentifier)
          val _tmpEntryType: ConversationEntryType
          // entryType text outside the twelve known names throws IllegalArgumentException here,
          // which ends the whole read, not just this row.
          _tmpEntryType = __ConversationEntryType_stringToEnum(_stmt.getText(_columnIndexOfEntryType))
          val _tmpTranscriptedTimestamp: Long?
          if (_stmt.isNull(_columnIndexOfTranscriptedTimestamp)) {
            _tmpTranscriptedTimestamp = null
          } else {
            _tmpTranscriptedTimestamp = _stmt.getLong(_columnIndexOfTranscriptedTimestamp)
          }
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpStatus: ConversationEntryStatus
          val _tmp: Int
          // status comes back as a Long and is narrowed to Int before
          // ConversationEntryStatusConverter.intToStatus maps it to the enum.
          _tmp = _stmt.getLong(_columnIndexOfStatus).toInt()
          _tmpStatus = ConversationEntryStatusConverter.intToStatus(_tmp)
          val _tmpEntryId: String
          _tmpEntryId = _stmt.getText(_columnIndexOfEntryId)
          val _tmpIsDirty: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDirty).toInt()
          _tmpIsDirty = _tmp_1 != 0
          val _tmpError: DatabaseNetworkError?
          val _tmpErrorMessage: String?
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpErrorMessage = null
          } else {
            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
          }
          val _tmpErrorCode: Int?
          if (_stmt.isNull(_columnIndexOfErrorCode)) {
            _tmpErrorCode = null
          } else {
            _tmpErrorCode = _stmt.getLong(_columnIndexOfErrorCode).toInt()
          }
          // Example: errorMessage NULL with errorCode 500 gives DatabaseNetworkError(null, 500);
          // only when both columns are NULL is the error null.
          if (_tmpErrorMessage != null || _tmpErrorCode != null) {
            _tmpError = DatabaseNetworkError(
              _tmpErrorMessage,
              _tmpErrorCode,
            )
          } else {
            _tmpError = null
          }
          // The constructor order differs from the column order: error comes before entryId and
          // isDirty, and the arguments are passed by position in that order.
          _tmpEntry = DatabaseConversationEntry(
            _tmpSenderDisplayName,
            _tmpConversationId,
            _tmpIdentifier,
            _tmpEntryType,
            _tmpTranscriptedTimestamp,
            _tmpTimestamp,
            _tmpStatus,
            _tmpError,
            _tmpEntryId,
            _tmpIsDirty,
          )
          val _tmpSender: DatabaseParticipant?
          val _tmpKey_9: String
          _tmpKey_9 = _stmt.getText(_columnIndexOfEntryId)
          // sender is the only required relation. If the entry has no
          // DatabaseConversationEntryParticipantCrossRef row, or that row points to a missing
          // DatabaseParticipant, the slot stays null and error(...) throws IllegalStateException
          // for the whole call.
          _tmpSender = _collectionSender.get(_tmpKey_9)
          if (_tmpSender == null) {
            error("Relationship item 'sender' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'entryId' and entityColumn named 'subject'.")
          }
          val _tmpMessage: DatabaseMessageWithRelated?
          val _tmpKey_10: String
          _tmpKey_10 = _stmt.getText(_columnIndexOfEntryId)
          // Single relations use get, so a missing child row gives null. The list relations below
          // use getValue, which cannot throw here because the first pass put a list under every
          // key.
          _tmpMessage = _collectionMessage.get(_tmpKey_10)
          val _tmpEntries: MutableList<DatabaseEntriesWithRelated>
          val _tmpKey_11: String
          _tmpKey_11 = _stmt.getText(_columnIndexOfEntryId)
          _tmpEntries = _collectionEntries.getValue(_tmpKey_11)
          val _tmpRequestMessage: DatabaseMessageWithRelated?
          val _tmpKey_12: String
          _tmpKey_12 = _stmt.getText(_columnIndexOfEntryId)
          _tmpRequestMessage = _collectionRelatedMessage.get(_tmpKey_12)
          val _tmpRequestMessageByIdentifier: DatabaseMessageWithRelated?
          val _tmpKey_13: String
          _tmpKey_13 = _stmt.getText(_columnIndexOfIdentifier)
          // identifier is read here because the first pass filled this map with identifier keys;
          // reading entryId would miss every slot.
          _tmpRequestMessageByIdentifier = _collectionRelatedMessageByIdentifier.get(_tmpKey_13)
          val _tmpRoutingResult: DatabaseRoutingResult?
          val _tmpKey_14: String
          _tmpKey_14 = _stmt.getText(_columnIndexOfEntryId)
          _tmpRoutingResult = _collectionRoutingResult.get(_tmpKey_14)
          val _tmpRoutingWorkResult: DatabaseRoutingWorkResult?
          val _tmpKey_15: String
          _tmpKey_15 = _stmt.getText(_columnIndexOfEntryId)
          _tmpRoutingWorkResult = _collectionRoutingWorkResult.get(_tmpKey_15)
          val _tmpStreamingTokens: MutableList<DatabaseStreamingToken>
          val _tmpKey_16: String
          _tmpKey_16 = _stmt.getText(_columnIndexOfIdentifier)
          // Tokens are looked up by identifier too, matching how _collectionStreamingTokens was
          // keyed.
          _tmpStreamingTokens = _collectionStreamingTokens.getValue(_tmpKey_16)
          val _tmpUnknownEntry: DatabaseUnknownEntry?
          val _tmpKey_17: String
          _tmpKey_17 = _stmt.getText(_columnIndexOfEntryId)
          _tmpUnknownEntry = _collectionUnknownEntry.get(_tmpKey_17)
          // Argument order follows DatabaseConversationEntryWithRelated's constructor: entry,
          // sender, message, participant-change entries, reply by entryId, reply by identifier,
          // routing result, work result, streaming tokens, unknown entry.
          _item = DatabaseConversationEntryWithRelated(
            _tmpEntry,
            _tmpSender,
            _tmpMessage,
            _tmpEntries,
            _tmpRequestMessage,
            _tmpRequestMessageByIdentifier,
            _tmpRoutingResult,
            _tmpRoutingWorkResult,
            _tmpStreamingTokens,
            _tmpUnknownEntry,
          )
          add(_item)
        }
      }
      _result
    } finally {
      // close runs in finally, so the statement is released even when a sender is missing or an
      // enum text cannot be parsed.
      _stmt.close()
    }
  }

  /**
   * Looks up one entry by entryId and builds it with the same nine relations as
   * readAllConversationEntries; returns null when no row matches.
   */
  override suspend fun readConversationEntry(entryId: String): DatabaseConversationEntryWithRelated? {
    // The SQL text is fixed outside performSuspending; the statement is prepared inside, on the
    // connection of the read-only transaction.
    val _sql: String = "SELECT * FROM DatabaseConversationEntry WHERE entryId = ?"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The only parameter is the entryId filter; it keeps its value across the reset after the
        // first pass, so the second step returns the same row.
        _stmt.bindText(_argIndex, entryId)
        val _columnIndexOfSenderDisplayName: Int = getColumnIndexOrThrow(_stmt, "senderDisplayName")
        val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversationId")
        val _columnIndexOfIdentifier: Int = getColumnIndexOrThrow(_stmt, "identifier")
        val _columnIndexOfEntryType: Int = getColumnIndexOrThrow(_stmt, "entryType")
        val _columnIndexOfTranscriptedTimestamp: Int = getColumnIndexOrThrow(_stmt, "transcriptedTimestamp")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfEntryId: Int = getColumnIndexOrThrow(_stmt, "entryId")
        val _columnIndexOfIsDirty: Int = getColumnIndexOrThrow(_stmt, "isDirty")
        val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "errorMessage")
        val _columnIndexOfErrorCode: Int = getColumnIndexOrThrow(_stmt, "errorCode")
        // The same nine maps as in the list readers under other local names. By the fetch each one
        // feeds: _collectionParticipant gets the entry's own message, _collectionRelatedMessages
        // the participant-change entries, _collectionRepliedTo and _collectionTransferredFrom the
        // replies by entryId and by identifier, and the _collectionPayload_ maps the routing, work
        // and unknown-entry rows.
        val _collectionSender: ArrayMap<String, DatabaseParticipant?> = ArrayMap()
        val _collectionParticipant: ArrayMap<String, DatabaseMessageWithRelated?> = ArrayMap()
        val _collectionRelatedMessages: ArrayMap<String, MutableList<DatabaseEntriesWithRelated>> = ArrayMap()
        val _collectionRepliedTo: ArrayMap<String, DatabaseMessageWithRelated?> = ArrayMap()
        val _collectionTransferredFrom: ArrayMap<String, DatabaseMessageWithRelated?> = ArrayMap()
        val _collectionPayload_5: ArrayMap<String, DatabaseRoutingResult?> = ArrayMap()
        val _collectionPayload_6: ArrayMap<String, DatabaseRoutingWorkResult?> = ArrayMap()
        val _collectionStreamingTokens: ArrayMap<String, MutableList<DatabaseStreamingToken>> = ArrayMap()
        val _collectionPayload_8: ArrayMap<String, DatabaseUnknownEntry?> = ArrayMap()
        // First pass: collect the keys of all related rows
        while (_stmt.step()) {
          val _tmpKey: String = _stmt.getText(_columnIndexOfEntryId)
          // put without a containsKey check: every returned row carries the filtered entryId, so a
          // repeated put only sets null again.
          _collectionSender.put(_tmpKey, null)
          val _tmpKey_1: String = _stmt.getText(_columnIndexOfEntryId)
          _collectionParticipant.put(_tmpKey_1, null)
          val _tmpKey_2: String = _stmt.getText(_columnIndexOfEntryId)
          // List maps keep the containsKey check, so a second row with the same key does not
          // replace the list already created.
          if (!_collectionRelatedMessages.containsKey(_tmpKey_2)) {
            _collectionRelatedMessages.put(_tmpKey_2, mutableListOf<DatabaseEntriesWithRelated>())
          }
          val _tmpKey_3: String = _stmt.getText(_columnIndexOfEntryId)
          _collectionRepliedTo.put(_tmpKey_3, null)
          val _tmpKey_4: String = _stmt.getText(_columnIndexOfIdentifier)
          // Keyed by identifier, like _collectionRelatedMessageByIdentifier in the list readers.
          _collectionTransferredFrom.put(_tmpKey_4, null)
          val _tmpKey_5: String = _stmt.getText(_columnIndexOfEntryId)
          _collectionPayload_5.put(_tmpKey_5, null)
          val _tmpKey_6: String = _stmt.getText(_columnIndexOfEntryId)
          _collectionPayload_6.put(_tmpKey_6, null)
          val _tmpKey_7: String = _stmt.getText(_columnIndexOfIdentifier)
          if (!_collectionStreamingTokens.containsKey(_tmpKey_7)) {
            _collectionStreamingTokens.put(_tmpKey_7, mutableListOf<DatabaseStreamingToken>())
          }
          val _tmpKey_8: String = _stmt.getText(_columnIndexOfEntryId)
          _collectionPayload_8.put(_tmpKey_8, null)
        }
        _stmt.reset()
        __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiDatabaseRoomModelDatabaseParticipant(_connection, _collectionSender)
        __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageDatabaseMessageWithRelated(_connection, _collectionParticipant)
        __fetchRelationshipDatabaseEntriesAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseEntriesWithRelated(_connection, _collectionRelatedMessages)
        __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageDatabaseMessageWithRelated_1(_connection, _collectionRepliedTo)
        __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageDatabaseMessageWithRelated_1(_connection, _collectionTransferredFrom)
        __fetchRelationshipDatabaseRoutingResultAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseRoutingResult(_connection, _collectionPayload_5)
        __fetchRelationshipDatabaseRoutingWorkResultAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseRoutingWorkResult(_connection, _collectionPayload_6)
        __fetchRelationshipDatabaseStreamingTokenAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadStreamingTokenDatabaseStreamingToken(_connection, _collectionStreamingTokens)
        __fetchRelationshipDatabaseUnknownEntryAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseUnknownEntry(_connection, _collectionPayload_8)
        // Only one step: the first matching row becomes the result and any later row is never
        // read.
        val _result: DatabaseConversationEntryWithRelated?
        if (_stmt.step()) {
          val _tmpEntry: DatabaseConversationEntry
          val _tmpSenderDisplayName: String
          _tmpSenderDisplayName = _stmt.getText(_columnIndexOfSenderDisplayName)
          val _tmpConversationId: UUID
          _tmpConversationId = convertByteToUUID(_stmt.getBlob(_columnIndexOfConversationId))
          val _tmpIdentifier: String
          _tmpIdentifier = _stmt.getText(_columnIndexOfIdentifier)
          val _tmpEntryType: ConversationEntryType
          _tmpEntryType = __ConversationEntryType_stringToEnum(_stmt.getText(_columnIndexOfEntryType))
          val _tmpTranscriptedTimestamp: Long?
          if (_stmt.isNull(_columnIndexOfTranscriptedTimestamp)) {
            _tmpTranscriptedTimestamp = null
          } else {
            _tmpTranscriptedTimestamp = _stmt.getLong(_columnIndexOfTranscriptedTimestamp)
          }
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpStatus: ConversationEntryStatus
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfStatus).toInt()
          _tmpStatus = ConversationEntryStatusConverter.intToStatus(_tmp)
          val _tmpEntryId: String
          _tmpEntryId = _stmt.getText(_columnIndexOfEntryId)
          val _tmpIsDirty: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDirty).toInt()
          _tmpIsDirty = _tmp_1 != 0
          val _tmpError: DatabaseNetworkError?
          if (_stmt.isNull(_columnIndexOfErrorMessage) && _stmt.isNull(_columnIndexOfErrorCode)) {
            _tmpError = null
          } else {
            val _tmpErrorMessage: String?
            if (_stmt.isNull(_columnIndexOfErrorMessage)) {
              _tmpErrorMessage = null
            } else {
              _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
            }
            val _tmpErrorCode: Int?
            if (_stmt.isNull(_columnIndexOfErrorCode)) {
              _tmpErrorCode = null
            } else {
              _tmpErrorCode = _stmt.getLong(_columnIndexOfErrorCode).toInt()
            }
            _tmpError = DatabaseNetworkError(_tmpErrorMessage,_tmpErrorCode)
          }
          _tmpEntry = DatabaseConversationEntry(_tmpSenderDisplayName,_tmpConversationId,_tmpIdentifier,_tmpEntryType,_tmpTranscriptedTimestamp,_tmpTimestamp,_tmpStatus,_tmpError,_tmpEntryId,_tmpIsDirty)
          val _tmpSender: DatabaseParticipant?
          val _tmpKey_9: String = _stmt.getText(_columnIndexOfEntryId)
          _tmpSender = _collectionSender.get(_tmpKey_9)
          // As in the list readers, a missing sender throws instead of returning null, so this
          // method can fail even when the entry row exists.
          if (_tmpSender == null) {
            error("Relationship item 'sender' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'entryId' and entityColumn named 'subject'.")
          }
          val _tmpParticipant: DatabaseMessageWithRelated?
          val _tmpKey_10: String = _stmt.getText(_columnIndexOfEntryId)
          _tmpParticipant = _collectionParticipant.get(_tmpKey_10)
          val _tmpRelatedMessages: List<DatabaseEntriesWithRelated>
          val _tmpKey_11: String = _stmt.getText(_columnIndexOfEntryId)
          _tmpRelatedMessages = _collectionRelatedMessages.getValue(_tmpKey_11)
          val _tmpRepliedTo: DatabaseMessageWithRelated?
          val _tmpKey_12: String = _stmt.getText(_columnIndexOfEntryId)
          _tmpRepliedTo = _collectionRepliedTo.get(_tmpKey_12)
          val _tmpTransferredFrom: DatabaseMessageWithRelated?
          val _tmpKey_13: String = _stmt.getText(_columnIndexOfIdentifier)
          // Looked up with identifier, the key this map was filled with in the first pass.
          _tmpTransferredFrom = _collectionTransferredFrom.get(_tmpKey_13)
          val _tmpPayload_5: DatabaseRoutingResult?
          val _tmpKey_14: String = _stmt.getText(_columnIndexOfEntryId)
          _tmpPayload_5 = _collectionPayload_5.get(_tmpKey_14)
          val _tmpPayload_6: DatabaseRoutingWorkResult?
          val _tmpKey_15: String = _stmt.getText(_columnIndexOfEntryId)
          _tmpPayload_6 = _collectionPayload_6.get(_tmpKey_15)
          val _tmpStreamingTokens: List<DatabaseStreamingToken>
          val _tmpKey_16: String = _stmt.getText(_columnIndexOfIdentifier)
          _tmpStreamingTokens = _collectionStreamingTokens.getValue(_tmpKey_16)
          val _tmpPayload_8: DatabaseUnknownEntry?
          val _tmpKey_17: String = _stmt.getText(_columnIndexOfEntryId)
          _tmpPayload_8 = _collectionPayload_8.get(_tmpKey_17)
          _result = DatabaseConversationEntryWithRelated(_tmpEntry,_tmpSender,_tmpParticipant,_tmpRelatedMessages,_tmpRepliedTo,_tmpTransferredFrom,_tmpPayload_5,_tmpPayload_6,_tmpStreamingTokens,_tmpPayload_8)
        } else {
          // No row has this entryId: the maps stay empty, every fetch returns at once, and null is
          // returned.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up by the identifier column, not entryId, and returns the bare entry without relations;
   * LIMIT 1 keeps only the first row if several share an identifier.
   */
  public override suspend fun readConversationEntryWithId(id: String): DatabaseConversationEntry? {
    return performSuspending(__db, true, true) { _connection ->
      readConversationEntryWithId("SELECT * FROM DatabaseConversationEntry WHERE identifier = ? LIMIT 1",
          id, _connection)
    }
  }

  /**
   * Returns part of one conversation's entries before or after a timestamp, newest first, each
   * with its nine relations. The SQL has six placeholders: conversationId, the direction flag, the
   * timestamp once per CASE branch, and the limit once for the zero test and once as the value.
   */
  public override suspend fun readList(
    limit: Int,
    conversationId: UUID,
    timestamp: Long,
    isOlderThanTimestamp: Boolean,
  ): List<DatabaseConversationEntryWithRelated> = performSuspending(__db, true, true) { _connection
      ->
    readList("\n            \n            SELECT * FROM DatabaseConversationEntry\n            WHERE conversationId = ?\n                AND CASE WHEN ? THEN timestamp < ?\n                    ELSE timestamp > ? END\n            ORDER BY timestamp DESC\n        \n            LIMIT CASE WHEN ? = 0 THEN -1\n                ELSE ? END\n        ",
        conversationId, isOlderThanTimestamp, timestamp, limit, _connection)
  }

  /**
   * Runs the same query and row building as readList inside createFlow. The flow runs the block
   * again and emits a new list whenever any table in the array below changes; the array lists this
   * query's table and every table its relation fetches read, so a change to a child row, such as a
   * new streaming token, also produces a new list. A table added to a relation fetch must also be
   * added here and in readPagedList, or its changes will not produce a new list.
   */
  public override fun readListAsFlow(
    limit: Int,
    conversationId: UUID,
    timestamp: Long,
    isOlderThanTimestamp: Boolean,
  ): Flow<List<DatabaseConversationEntryWithRelated>> = createFlow(__db, true,
      arrayOf("DatabaseConversationEntryParticipantCrossRef",
      "DatabaseParticipant",
      "DatabaseAttachment",
      "DatabaseOptionItem",
      "DatabaseChoicesResponse",
      "DatabaseItemWithInteractionsCrossRef",
      "DatabaseItemWithInteractions",
      "DatabaseCarousel",
      "DatabaseRichLink",
      "DatabaseWebView",
      "DatabaseFormOptionItemCrossRef",
      "DatabaseSelectInput",
      "DatabaseDatePickerInput",
      "DatabaseTextInput",
      "DatabaseSingleInputSection",
      "DatabaseFormInputs",
      "DatabaseFormOptionItemSelectionCrossRef",
      "DatabaseInputValue",
      "DatabaseRecordResult",
      "DatabaseFormError",
      "DatabaseFormResponse",
      "DatabaseCitedReference",
      "DatabaseCitedInlineMetadata",
      "DatabaseCitedDetails",
      "DatabaseCitation",
      "DatabaseMessage",
      "DatabaseEntriesParticipantCrossRef",
      "DatabaseParticipantMenu",
      "DatabaseEntries",
      "DatabaseRoutingResult",
      "DatabaseRoutingWorkResult",
      "DatabaseStreamingToken",
      "DatabaseUnknownEntry",
      "DatabaseConversationEntry")) { _connection ->
    readListAsFlow("\n            \n            SELECT * FROM DatabaseConversationEntry\n            WHERE conversationId = ?\n                AND CASE WHEN ? THEN timestamp < ?\n                    ELSE timestamp > ? END\n            ORDER BY timestamp DESC\n        \n            LIMIT CASE WHEN ? = 0 THEN -1\n                ELSE ? END\n        ",
        conversationId, isOlderThanTimestamp, timestamp, limit, _connection)
  }

  /**
   * Builds no list itself: it passes the query, this DAO, the database and the same table list as
   * readListAsFlow to ConversationEntryPagingSource.
   */
  public override fun readPagedList(
    conversationId: UUID,
    timestamp: Long,
    isOlderThanTimestamp: Boolean,
  ): PagingSource<Int, DatabaseConversationEntryWithRelated> {
    // Same WHERE and ORDER BY as readList but with no LIMIT clause, so it has four placeholders,
    // which bindReadPagedListArgs fills.
    val _sql: String = "\n            SELECT * FROM DatabaseConversationEntry\n            WHERE conversationId = ?\n                AND CASE WHEN ? THEN timestamp < ?\n                    ELSE timestamp > ? END\n            ORDER BY timestamp DESC\n        "
    // The lambda binds the arguments each time the RoomRawQuery is used, with the conversationId,
    // isOlderThanTimestamp and timestamp captured from this call.
    val _internalQuery: RoomRawQuery = RoomRawQuery(_sql) { _stmt ->
      bindReadPagedListArgs(conversationId, isOlderThanTimestamp, timestamp, _stmt)
    }
    val _db: RoomDatabase = __db
    // Same 34 table names as readListAsFlow; the two arrays must be kept equal for both readers to
    // react to the same changes.
    val _observedEntities: Array<String> = arrayOf("DatabaseConversationEntryParticipantCrossRef",
        "DatabaseParticipant",
        "DatabaseAttachment",
        "DatabaseOptionItem",
        "DatabaseChoicesResponse",
        "DatabaseItemWithInteractionsCrossRef",
        "DatabaseItemWithInteractions",
        "DatabaseCarousel",
        "DatabaseRichLink",
        "DatabaseWebView",
        "DatabaseFormOptionItemCrossRef",
        "DatabaseSelectInput",
        "DatabaseDatePickerInput",
        "DatabaseTextInput",
        "DatabaseSingleInputSection",
        "DatabaseFormInputs",
        "DatabaseFormOptionItemSelectionCrossRef",
        "DatabaseInputValue",
        "DatabaseRecordResult",
        "DatabaseFormError",
        "DatabaseFormResponse",
        "DatabaseCitedReference",
        "DatabaseCitedInlineMetadata",
        "DatabaseCitedDetails",
        "DatabaseCitation",
        "DatabaseMessage",
        "DatabaseEntriesParticipantCrossRef",
        "DatabaseParticipantMenu",
        "DatabaseEntries",
        "DatabaseRoutingResult",
        "DatabaseRoutingWorkResult",
        "DatabaseStreamingToken",
        "DatabaseUnknownEntry",
        "DatabaseConversationEntry")
    return ConversationEntryPagingSource(_internalQuery, this, _db, _observedEntities)
  }

  /**
   * Sets both error columns on every row whose entryId or identifier equals entryId; passing nulls
   * clears them. The result is the number of changed rows, which can be 2 when one row matches by
   * entryId and another by identifier.
   */
  public override suspend fun updateError(
    entryId: String,
    errorMessage: String?,
    errorCode: Int?,
  ): Int = performSuspending(__db, false, true) { _connection ->
    updateError("\n        UPDATE DatabaseConversationEntry SET errorMessage = ?, errorCode = ? WHERE (entryId = ? OR identifier = ?)\n        ",
        errorMessage, errorCode, entryId, _connection)
  }

  /**
   * Sets a new status only on rows whose stored status number is 1 or not above the new one.
   * Example: a new status stored as 3 updates rows at 1, 2 or 3 and leaves a row at 4 as it is.
   * Apart from rows stored as 1, which accept any value, the stored number never decreases.
   */
  public override suspend fun updateStatus(entryId: String, status: ConversationEntryStatus): Int =
      performSuspending(__db, false, true) { _connection ->
    updateStatus("\n        UPDATE DatabaseConversationEntry SET status = ? WHERE (entryId = ? OR identifier = ?)\n        AND (status = 1 OR status <= ?)\n        ",
        status, entryId, _connection)
  }

  /**
   * Reads the columns of one row into a bare DatabaseConversationEntry. No relation maps are
   * built, so there is no sender check and a row without a participant still loads.
   */
  private fun readConversationEntryWithId(
    _sql: String,
    id: String,
    _connection: SQLiteConnection,
  ): DatabaseConversationEntry? {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex = 1
      // Bound once at index 1; the SQL passed in must have exactly one placeholder.
      _stmt.bindText(_argIndex, id)
      val _columnIndexOfSenderDisplayName=getColumnIndexOrThrow(_stmt,"senderDisplayName")
      val _columnIndexOfConversationId=getColumnIndexOrThrow(_stmt,"conversationId")
      val _columnIndexOfIdentifier=getColumnIndexOrThrow(_stmt,"identifier")
      val _columnIndexOfEntryType=getColumnIndexOrThrow(_stmt,"entryType")
      val _columnIndexOfTranscriptedTimestamp=getColumnIndexOrThrow(_stmt,"transcriptedTimestamp")
      val _columnIndexOfTimestamp=getColumnIndexOrThrow(_stmt,"timestamp")
      val _columnIndexOfStatus=getColumnIndexOrThrow(_stmt,"status")
      val _columnIndexOfEntryId=getColumnIndexOrThrow(_stmt,"entryId")
      val _columnIndexOfIsDirty=getColumnIndexOrThrow(_stmt,"isDirty")
      val _columnIndexOfErrorMessage=getColumnIndexOrThrow(_stmt,"errorMessage")
      val _columnIndexOfErrorCode=getColumnIndexOrThrow(_stmt,"errorCode")
      val _result: DatabaseConversationEntry?
      if (_stmt.step()) {
        val _tmpSenderDisplayName: String
        _tmpSenderDisplayName = _stmt.getText(_columnIndexOfSenderDisplayName)
        val _tmpConversationId: UUID
        _tmpConversationId = convertByteToUUID(_stmt.getBlob(_columnIndexOfConversationId))
        val _tmpIdentifier: String
        _tmpIdentifier = _stmt.getText(_columnIndexOfIdentifier)
        val _tmpEntryType: ConversationEntryType
        _tmpEntryType = __ConversationEntryType_stringToEnum(_stmt.getText(_columnIndexOfEntryType))
        val _tmpTranscriptedTimestamp: Long?
        if (_stmt.isNull(_columnIndexOfTranscriptedTimestamp)) {
          _tmpTranscriptedTimestamp = null
        } else {
          _tmpTranscriptedTimestamp = _stmt.getLong(_columnIndexOfTranscriptedTimestamp)
        }
        val _tmpTimestamp: Long
        _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
        val _tmpStatus: ConversationEntryStatus
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfStatus).toInt()
        _tmpStatus = ConversationEntryStatusConverter.intToStatus(_tmp)
        val _tmpEntryId: String
        _tmpEntryId = _stmt.getText(_columnIndexOfEntryId)
        val _tmpIsDirty: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsDirty).toInt()
        _tmpIsDirty = _tmp_1 != 0
        val _tmpError: DatabaseNetworkError?
        if (_stmt.isNull(_columnIndexOfErrorMessage) && _stmt.isNull(_columnIndexOfErrorCode)) {
          _tmpError = null
        } else {
          val _tmpErrorMessage: String?
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpErrorMessage = null
          } else {
            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
          }
          val _tmpErrorCode: Int?
          if (_stmt.isNull(_columnIndexOfErrorCode)) {
            _tmpErrorCode = null
          } else {
            _tmpErrorCode = _stmt.getLong(_columnIndexOfErrorCode).toInt()
          }
          _tmpError = DatabaseNetworkError(
            _tmpErrorMessage,
            _tmpErrorCode,
          )
        }
        _result = DatabaseConversationEntry(
          _tmpSenderDisplayName,
          _tmpConversationId,
          _tmpIdentifier,
          _tmpEntryType,
          _tmpTranscriptedTimestamp,
          _tmpTimestamp,
          _tmpStatus,
          _tmpError,
          _tmpEntryId,
          _tmpIsDirty,
        )
      } else {
        _result = null
      }
      // return inside try still runs finally, so the statement is closed before the result reaches
      // the caller.
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * The public readList passes isOlderThanTimestamp as isOptIn, timestamp as lastUpdated and limit
   * as pageSize; this method binds them in the order the SQL expects and then runs the two-pass
   * load.
   */
  private fun readList(
    _query: String,
    conversationId: UUID,
    isOptIn: Boolean,
    lastUpdated: Long,
    pageSize: Int,
    _connection: SQLiteConnection,
  ): List<DatabaseConversationEntryWithRelated> {
    val _stmt=_connection.prepare(_query)
    try {
      var _argIndex=1
      // Parameter 1 is compared with the stored conversationId blob, so the UUID is converted
      // exactly as the adapters stored it.
      _stmt.bindBlob(_argIndex,convertUUIDToByte(conversationId))
      _argIndex=2
      // Parameter 2 is the CASE WHEN flag: 1 selects timestamp < lastUpdated and 0 selects
      // timestamp > lastUpdated, so rows equal to lastUpdated are left out either way. Example:
      // rows at 100, 200 and 300 with lastUpdated 250 give 200 then 100 when the flag is 1, and
      // 300 alone when it is 0, since ORDER BY timestamp DESC puts the newest first.
      val _tmp=if(isOptIn) 1L else 0L
      _stmt.bindLong(_argIndex,_tmp)
      _argIndex=3
      // The same timestamp fills parameters 3 and 4 because each CASE branch has its own
      // placeholder.
      _stmt.bindLong(_argIndex,lastUpdated)
      _argIndex=4
      _stmt.bindLong(_argIndex,lastUpdated)
      _argIndex=5
      // Parameters 5 and 6 both carry pageSize: 5 is compared with 0 and 6 becomes the limit.
      // Example: pageSize 0 gives LIMIT -1, which SQLite treats as no limit, while pageSize 1 with
      // the rows in the previous example and flag 1 returns only the row at 200.
      _stmt.bindLong(_argIndex,pageSize.toLong())
      _argIndex=6
      _stmt.bindLong(_argIndex,pageSize.toLong())
      val _columnIndexOfSenderDisplayName=getColumnIndexOrThrow(_stmt,"senderDisplayName")
      val _columnIndexOfConversationId=getColumnIndexOrThrow(_stmt,"conversationId")
      val _columnIndexOfIdentifier=getColumnIndexOrThrow(_stmt,"identifier")
      val _columnIndexOfEntryType=getColumnIndexOrThrow(_stmt,"entryType")
      val _columnIndexOfTranscriptedTimestamp=getColumnIndexOrThrow(_stmt,"transcriptedTimestamp")
      val _columnIndexOfTimestamp=getColumnIndexOrThrow(_stmt,"timestamp")
      val _columnIndexOfStatus=getColumnIndexOrThrow(_stmt,"status")
      val _columnIndexOfEntryId=getColumnIndexOrThrow(_stmt,"entryId")
      val _columnIndexOfIsDirty=getColumnIndexOrThrow(_stmt,"isDirty")
      val _columnIndexOfErrorMessage=getColumnIndexOrThrow(_stmt,"errorMessage")
      val _columnIndexOfErrorCode=getColumnIndexOrThrow(_stmt,"errorCode")
      // The same nine maps and keys as in readAllConversationEntries; any change to the relations
      // has to be repeated in that method, readConversationEntry and readListAsFlow.
      val _collectionSender=ArrayMap<String, DatabaseParticipant?>()
      val _collectionMessage=ArrayMap<String, DatabaseMessageWithRelated?>()
      val _collectionEntries=ArrayMap<String, MutableList<DatabaseEntriesWithRelated>>()
      val _collectionRelatedMessage=ArrayMap<String, DatabaseMessageWithRelated?>()
      val _collectionRelatedMessageByIdentifier=ArrayMap<String, DatabaseMessageWithRelated?>()
      val _collectionRoutingResult=ArrayMap<String, DatabaseRoutingResult?>()
      val _collectionRoutingWorkResult=ArrayMap<String, DatabaseRoutingWorkResult?>()
      val _collectionStreamingTokens=ArrayMap<String, MutableList<DatabaseStreamingToken>>()
      val _collectionUnknownEntry=ArrayMap<String, DatabaseUnknownEntry?>()
      // First pass: gather the keys of all related rows so they can be loaded in bulk.
      while (_stmt.step()) {
        val _tmpKey=_stmt.getText(_columnIndexOfEntryId)
        if (!_collectionSender.containsKey(_tmpKey)) {
          _collectionSender.put(_tmpKey, null)
        }
        val _tmpKey_1=_stmt.getText(_columnIndexOfEntryId)
        if (!_collectionMessage.containsKey(_tmpKey_1)) {
          _collectionMessage.put(_tmpKey_1, null)
        }
        val _tmpKey_2=_stmt.getText(_columnIndexOfEntryId)
        if (_collectionEntries.get(_tmpKey_2) == null) {
          _collectionEntries.put(_tmpKey_2, ArrayList<DatabaseEntriesWithRelated>())
        }
        val _tmpKey_3=_stmt.getText(_columnIndexOfEntryId)
        if (!_collectionRelatedMessage.containsKey(_tmpKey_3)) {
          _collectionRelatedMessage.put(_tmpKey_3, null)
        }
        val _tmpKey_4=_stmt.getText(_columnIndexOfIdentifier)
        if (!_collectionRelatedMessageByIdentifier.containsKey(_tmpKey_4)) {
          _collectionRelatedMessageByIdentifier.put(_tmpKey_4, null)
        }
        val _tmpKey_5=_stmt.getText(_columnIndexOfEntryId)
        if (!_collectionRoutingResult.containsKey(_tmpKey_5)) {
          _collectionRoutingResult.put(_tmpKey_5, null)
        }
        val _tmpKey_6=_stmt.getText(_columnIndexOfEntryId)
        if (!_collectionRoutingWorkResult.containsKey(_tmpKey_6)) {
          _collectionRoutingWorkResult.put(_tmpKey_6, null)
        }
        val _tmpKey_7=_stmt.getText(_columnIndexOfIdentifier)
        if (_collectionStreamingTokens.get(_tmpKey_7) == null) {
          _collectionStreamingTokens.put(_tmpKey_7, ArrayList<DatabaseStreamingToken>())
        }
        val _tmpKey_8=_stmt.getText(_columnIndexOfEntryId)
        if (!_collectionUnknownEntry.containsKey(_tmpKey_8)) {
          _collectionUnknownEntry.put(_tmpKey_8, null)
        }
      }
      // Reset keeps all six bound values, so the second pass returns the same rows as the first.
      _stmt.reset()
      __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiDatabaseRoomModelDatabaseParticipant(_connection,
          _collectionSender)
      __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageDatabaseMessageWithRelated(_connection,
          _collectionMessage)
      __fetchRelationshipDatabaseEntriesAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseEntriesWithRelated(_connection,
          _collectionEntries)
      __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageDatabaseMessageWithRelated_1(_connection,
          _collectionRelatedMessage)
      __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageDatabaseMessageWithRelated_1(_connection,
          _collectionRelatedMessageByIdentifier)
      __fetchRelationshipDatabaseRoutingResultAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseRoutingResult(_connection,
          _collectionRoutingResult)
      __fetchRelationshipDatabaseRoutingWorkResultAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseRoutingWorkResult(_connection,
          _collectionRoutingWorkResult)
      __fetchRelationshipDatabaseStreamingTokenAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadStreamingTokenDatabaseStreamingToken(_connection,
          _collectionStreamingTokens)
      __fetchRelationshipDatabaseUnknownEntryAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseUnknownEntry(_connection,
          _collectionUnknownEntry)
      // The list keeps the ORDER BY timestamp DESC order because rows are added in the order they
      // are stepped.
      val _result = buildList<DatabaseConversationEntryWithRelated> {
        while (_stmt.step()) {
          val _item: DatabaseConversationEntryWithRelated
          val _tmpEntry: DatabaseConversationEntry
          val _tmpSenderDisplayName: String
          _tmpSenderDisplayName = _stmt.getText(_columnIndexOfSenderDisplayName)
          val _tmpConversationId: UUID
          _tmpConversationId = convertByteToUUID(_stmt.getBlob(_columnIndexOfConversationId))
          val _tmpIdentifier: String
          _tmpIdentifier = _stmt.getText(_columnIndexOfIdentifier)
          val _tmpEntryType: ConversationEntryType
          _tmpEntryType = __ConversationEntryType_stringToEnum(_stmt.getText(_columnIndexOfEntryType))
          val _tmpTranscriptedTimestamp: Long?
          if (_stmt.isNull(_columnIndexOfTranscriptedTimestamp)) {
            _tmpTranscriptedTimestamp = null
          } else {
            _tmpTranscriptedTimestamp = _stmt.getLong(_columnIndexOfTranscriptedTimestamp)
          }
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpStatus: ConversationEntryStatus
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfStatus).toInt()
          _tmpStatus = ConversationEntryStatusConverter.intToStatus(_tmp_1)
          val _tmpEntryId: String
          _tmpEntryId = _stmt.getText(_columnIndexOfEntryId)
          val _tmpIsDirty: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDirty).toInt()
          _tmpIsDirty = _tmp_2 != 0
          val _tmpError: DatabaseNetworkError?
          val _tmpErrorMessage: String?
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpErrorMessage = null
          } else {
            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
          }
          val _tmpErrorCode: Int?
          if (_stmt.isNull(_columnIndexOfErrorCode)) {
            _tmpErrorCode = null
          } else {
            _tmpErrorCode = _stmt.getLong(_columnIndexOfErrorCode).toInt()
          }
          if (_tmpErrorMessage != null || _tmpErrorCode != null) {
            _tmpError = DatabaseNetworkError(
              _tmpErrorMessage,
              _tmpErrorCode,
            )
          } else {
            _tmpError = null
          }
          _tmpEntry = DatabaseConversationEntry(
            _tmpSenderDisplayName,
            _tmpConversationId,
            _tmpIdentifier,
            _tmpEntryType,
            _tmpTranscriptedTimestamp,
            _tmpTimestamp,
            _tmpStatus,
            _tmpError,
            _tmpEntryId,
            _tmpIsDirty,
          )
          val _tmpSender: DatabaseParticipant?
          val _tmpKey_9: String
          _tmpKey_9 = _stmt.getText(_columnIndexOfEntryId)
          _tmpSender = _collectionSender.get(_tmpKey_9)
          // A page that contains one entry without a sender makes the whole page fail, not just
          // that entry.
          if (_tmpSender == null) {
            error("Relationship item 'sender' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'entryId' and entityColumn named 'subject'.")
          }
          val _tmpMessage: DatabaseMessageWithRelated?
          val _tmpKey_10: String
          _tmpKey_10 = _stmt.getText(_columnIndexOfEntryId)
          _tmpMessage = _collectionMessage.get(_tmpKey_10)
          val _tmpEntries: MutableList<DatabaseEntriesWithRelated>
          val _tmpKey_11: String
          _tmpKey_11 = _stmt.getText(_columnIndexOfEntryId)
          _tmpEntries = _collectionEntries.getValue(_tmpKey_11)
          val _tmpRequestMessage: DatabaseMessageWithRelated?
          val _tmpKey_12: String
          _tmpKey_12 = _stmt.getText(_columnIndexOfEntryId)
          _tmpRequestMessage = _collectionRelatedMessage.get(_tmpKey_12)
          val _tmpRequestMessageByIdentifier: DatabaseMessageWithRelated?
          val _tmpKey_13: String
          _tmpKey_13 = _stmt.getText(_columnIndexOfIdentifier)
          _tmpRequestMessageByIdentifier = _collectionRelatedMessageByIdentifier.get(_tmpKey_13)
          val _tmpRoutingResult: DatabaseRoutingResult?
          val _tmpKey_14: String
          _tmpKey_14 = _stmt.getText(_columnIndexOfEntryId)
          _tmpRoutingResult = _collectionRoutingResult.get(_tmpKey_14)
          val _tmpRoutingWorkResult: DatabaseRoutingWorkResult?
          val _tmpKey_15: String
          _tmpKey_15 = _stmt.getText(_columnIndexOfEntryId)
          _tmpRoutingWorkResult = _collectionRoutingWorkResult.get(_tmpKey_15)
          val _tmpStreamingTokens: MutableList<DatabaseStreamingToken>
          val _tmpKey_16: String
          _tmpKey_16 = _stmt.getText(_columnIndexOfIdentifier)
          _tmpStreamingTokens = _collectionStreamingTokens.getValue(_tmpKey_16)
          val _tmpUnknownEntry: DatabaseUnknownEntry?
          val _tmpKey_17: String
          _tmpKey_17 = _stmt.getText(_columnIndexOfEntryId)
          _tmpUnknownEntry = _collectionUnknownEntry.get(_tmpKey_17)
          _item = DatabaseConversationEntryWithRelated(
            _tmpEntry,
            _tmpSender,
            _tmpMessage,
            _tmpEntries,
            _tmpRequestMessage,
            _tmpRequestMessageByIdentifier,
            _tmpRoutingResult,
            _tmpRoutingWorkResult,
            _tmpStreamingTokens,
            _tmpUnknownEntry,
          )
          add(_item)
        }
      }
      // return inside try still runs finally, so the statement is closed after the list is built.
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * This is the block createFlow runs again after each change in the observed tables. Its body
   * matches readList, so a change to how rows are built must be repeated in
   * readAllConversationEntries, readConversationEntry, readList and here.
   */
  private fun readListAsFlow(
    _query: String,
    conversationId: UUID,
    isOptIn: Boolean,
    lastUpdated: Long,
    pageSize: Int,
    _connection: SQLiteConnection,
  ): List<DatabaseConversationEntryWithRelated> {
    val _stmt=_connection.prepare(_query)
    try {
      var _argIndex=1
      // Bound the same way as in readList, so both readers select the same conversation for the
      // same UUID.
      _stmt.bindBlob(_argIndex,convertUUIDToByte(conversationId))
      _argIndex=2
      val _tmp=if(isOptIn) 1L else 0L
      _stmt.bindLong(_argIndex,_tmp)
      _argIndex=3
      _stmt.bindLong(_argIndex,lastUpdated)
      _argIndex=4
      _stmt.bindLong(_argIndex,lastUpdated)
      _argIndex=5
      // As in readList, pageSize 0 turns into LIMIT -1 and so into every matching row.
      _stmt.bindLong(_argIndex,pageSize.toLong())
      _argIndex=6
      _stmt.bindLong(_argIndex,pageSize.toLong())
      val _columnIndexOfSenderDisplayName=getColumnIndexOrThrow(_stmt,"senderDisplayName")
      val _columnIndexOfConversationId=getColumnIndexOrThrow(_stmt,"conversationId")
      val _columnIndexOfIdentifier=getColumnIndexOrThrow(_stmt,"identifier")
      val _columnIndexOfEntryType=getColumnIndexOrThrow(_stmt,"entryType")
      val _columnIndexOfTranscriptedTimestamp=getColumnIndexOrThrow(_stmt,"transcriptedTimestamp")
      val _columnIndexOfTimestamp=getColumnIndexOrThrow(_stmt,"timestamp")
      val _columnIndexOfStatus=getColumnIndexOrThrow(_stmt,"status")
      val _columnIndexOfEntryId=getColumnIndexOrThrow(_stmt,"entryId")
      val _columnIndexOfIsDirty=getColumnIndexOrThrow(_stmt,"isDirty")
      val _columnIndexOfErrorMessage=getColumnIndexOrThrow(_stmt,"errorMessage")
      val _columnIndexOfErrorCode=getColumnIndexOrThrow(_stmt,"errorCode")
      val _collectionSender=ArrayMap<String, DatabaseParticipant?>()
      val _collectionMessage=ArrayMap<String, DatabaseMessageWithRelated?>()
      val _collectionEntries=ArrayMap<String, MutableList<DatabaseEntriesWithRelated>>()
      val _collectionRelatedMessage=ArrayMap<String, DatabaseMessageWithRelated?>()
      val _collectionRelatedMessageByIdentifier=ArrayMap<String, DatabaseMessageWithRelated?>()
      val _collectionRoutingResult=ArrayMap<String, DatabaseRoutingResult?>()
      val _collectionRoutingWorkResult=ArrayMap<String, DatabaseRoutingWorkResult?>()
      val _collectionStreamingTokens=ArrayMap<String, MutableList<DatabaseStreamingToken>>()
      val _collectionUnknownEntry=ArrayMap<String, DatabaseUnknownEntry?>()
      // First pass: gather the keys of all related rows so they can be loaded in bulk.
      while (_stmt.step()) {
        val _tmpKey=_stmt.getText(_columnIndexOfEntryId)
        if (!_collectionSender.containsKey(_tmpKey)) {
          _collectionSender.put(_tmpKey, null)
        }
        val _tmpKey_1=_stmt.getText(_columnIndexOfEntryId)
        if (!_collectionMessage.containsKey(_tmpKey_1)) {
          _collectionMessage.put(_tmpKey_1, null)
        }
        val _tmpKey_2=_stmt.getText(_columnIndexOfEntryId)
        if (_collectionEntries.get(_tmpKey_2) == null) {
          _collectionEntries.put(_tmpKey_2, ArrayList<DatabaseEntriesWithRelated>())
        }
        val _tmpKey_3=_stmt.getText(_columnIndexOfEntryId)
        if (!_collectionRelatedMessage.containsKey(_tmpKey_3)) {
          _collectionRelatedMessage.put(_tmpKey_3, null)
        }
        val _tmpKey_4=_stmt.getText(_columnIndexOfIdentifier)
        if (!_collectionRelatedMessageByIdentifier.containsKey(_tmpKey_4)) {
          _collectionRelatedMessageByIdentifier.put(_tmpKey_4, null)
        }
        val _tmpKey_5=_stmt.getText(_columnIndexOfEntryId)
        if (!_collectionRoutingResult.containsKey(_tmpKey_5)) {
          _collectionRoutingResult.put(_tmpKey_5, null)
        }
        val _tmpKey_6=_stmt.getText(_columnIndexOfEntryId)
        if (!_collectionRoutingWorkResult.containsKey(_tmpKey_6)) {
          _collectionRoutingWorkResult.put(_tmpKey_6, null)
        }
        val _tmpKey_7=_stmt.getText(_columnIndexOfIdentifier)
        if (_collectionStreamingTokens.get(_tmpKey_7) == null) {
          _collectionStreamingTokens.put(_tmpKey_7, ArrayList<DatabaseStreamingToken>())
        }
        val _tmpKey_8=_stmt.getText(_columnIndexOfEntryId)
        if (!_collectionUnknownEntry.containsKey(_tmpKey_8)) {
          _collectionUnknownEntry.put(_tmpKey_8, null)
        }
      }
      // Reset keeps the bindings, so each new run of the flow block steps the same filtered rows
      // twice.
      _stmt.reset()
      __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiDatabaseRoomModelDatabaseParticipant(_connection,
          _collectionSender)
      __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageDatabaseMessageWithRelated(_connection,
          _collectionMessage)
      __fetchRelationshipDatabaseEntriesAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseEntriesWithRelated(_connection,
          _collectionEntries)
      __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageDatabaseMessageWithRelated_1(_connection,
          _collectionRelatedMessage)
      __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageDatabaseMessageWithRelated_1(_connection,
          _collectionRelatedMessageByIdentifier)
      __fetchRelationshipDatabaseRoutingResultAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseRoutingResult(_connection,
          _collectionRoutingResult)
      __fetchRelationshipDatabaseRoutingWorkResultAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseRoutingWorkResult(_connection,
          _collectionRoutingWorkResult)
      __fetchRelationshipDatabaseStreamingTokenAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadStreamingTokenDatabaseStreamingToken(_connection,
          _collectionStreamingTokens)
      __fetchRelationshipDatabaseUnknownEntryAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseUnknownEntry(_connection,
          _collectionUnknownEntry)
      val _result = buildList<DatabaseConversationEntryWithRelated> {
        while (_stmt.step()) {
          val _item: DatabaseConversationEntryWithRelated
          val _tmpEntry: DatabaseConversationEntry
          val _tmpSenderDisplayName: String
          _tmpSenderDisplayName = _stmt.getText(_columnIndexOfSenderDisplayName)
          val _tmpConversationId: UUID
          _tmpConversationId = convertByteToUUID(_stmt.getBlob(_columnIndexOfConversationId))
          val _tmpIdentifier: String
          _tmpIdentifier = _stmt.getText(_columnIndexOfIdentifier)
          val _tmpEntryType: ConversationEntryType
          _tmpEntryType = __ConversationEntryType_stringToEnum(_stmt.getText(_columnIndexOfEntryType))
          val _tmpTranscriptedTimestamp: Long?
          if (_stmt.isNull(_columnIndexOfTranscriptedTimestamp)) {
            _tmpTranscriptedTimestamp = null
          } else {
            _tmpTranscriptedTimestamp = _stmt.getLong(_columnIndexOfTranscriptedTimestamp)
          }
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpStatus: ConversationEntryStatus
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfStatus).toInt()
          _tmpStatus = ConversationEntryStatusConverter.intToStatus(_tmp_1)
          val _tmpEntryId: String
          _tmpEntryId = _stmt.getText(_columnIndexOfEntryId)
          val _tmpIsDirty: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsDirty).toInt()
          _tmpIsDirty = _tmp_2 != 0
          val _tmpError: DatabaseNetworkError?
          val _tmpErrorMessage: String?
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpErrorMessage = null
          } else {
            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
          }
          val _tmpErrorCode: Int?
          if (_stmt.isNull(_columnIndexOfErrorCode)) {
            _tmpErrorCode = null
          } else {
            _tmpErrorCode = _stmt.getLong(_columnIndexOfErrorCode).toInt()
          }
          if (_tmpErrorMessage != null || _tmpErrorCode != null) {
            _tmpError = DatabaseNetworkError(
              _tmpErrorMessage,
              _tmpErrorCode,
            )
          } else {
            _tmpError = null
          }
          _tmpEntry = DatabaseConversationEntry(
            _tmpSenderDisplayName,
            _tmpConversationId,
            _tmpIdentifier,
            _tmpEntryType,
            _tmpTranscriptedTimestamp,
            _tmpTimestamp,
            _tmpStatus,
            _tmpError,
            _tmpEntryId,
            _tmpIsDirty,
          )
          val _tmpSender: DatabaseParticipant?
          val _tmpKey_9: String
          _tmpKey_9 = _stmt.getText(_columnIndexOfEntryId)
          _tmpSender = _collectionSender.get(_tmpKey_9)
          // A missing sender makes this run of the block throw, and that exception goes to the
          // flow's collector instead of a new list.
          if (_tmpSender == null) {
            error("Relationship item 'sender' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'entryId' and entityColumn named 'subject'.")
          }
          val _tmpMessage: DatabaseMessageWithRelated?
          val _tmpKey_10: String
          _tmpKey_10 = _stmt.getText(_columnIndexOfEntryId)
          _tmpMessage = _collectionMessage.get(_tmpKey_10)
          val _tmpEntries: MutableList<DatabaseEntriesWithRelated>
          val _tmpKey_11: String
          _tmpKey_11 = _stmt.getText(_columnIndexOfEntryId)
          _tmpEntries = _collectionEntries.getValue(_tmpKey_11)
          val _tmpRequestMessage: DatabaseMessageWithRelated?
          val _tmpKey_12: String
          _tmpKey_12 = _stmt.getText(_columnIndexOfEntryId)
          _tmpRequestMessage = _collectionRelatedMessage.get(_tmpKey_12)
          val _tmpRequestMessageByIdentifier: DatabaseMessageWithRelated?
          val _tmpKey_13: String
          _tmpKey_13 = _stmt.getText(_columnIndexOfIdentifier)
          _tmpRequestMessageByIdentifier = _collectionRelatedMessageByIdentifier.get(_tmpKey_13)
          val _tmpRoutingResult: DatabaseRoutingResult?
          val _tmpKey_14: String
          _tmpKey_14 = _stmt.getText(_columnIndexOfEntryId)
          _tmpRoutingResult = _collectionRoutingResult.get(_tmpKey_14)
          val _tmpRoutingWorkResult: DatabaseRoutingWorkResult?
          val _tmpKey_15: String
          _tmpKey_15 = _stmt.getText(_columnIndexOfEntryId)
          _tmpRoutingWorkResult = _collectionRoutingWorkResult.get(_tmpKey_15)
          val _tmpStreamingTokens: MutableList<DatabaseStreamingToken>
          val _tmpKey_16: String
          _tmpKey_16 = _stmt.getText(_columnIndexOfIdentifier)
          _tmpStreamingTokens = _collectionStreamingTokens.getValue(_tmpKey_16)
          val _tmpUnknownEntry: DatabaseUnknownEntry?
          val _tmpKey_17: String
          _tmpKey_17 = _stmt.getText(_columnIndexOfEntryId)
          _tmpUnknownEntry = _collectionUnknownEntry.get(_tmpKey_17)
          _item = DatabaseConversationEntryWithRelated(
            _tmpEntry,
            _tmpSender,
            _tmpMessage,
            _tmpEntries,
            _tmpRequestMessage,
            _tmpRequestMessageByIdentifier,
            _tmpRoutingResult,
            _tmpRoutingWorkResult,
            _tmpStreamingTokens,
            _tmpUnknownEntry,
          )
          add(_item)
        }
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Binds the four placeholders of the paged query: the conversationId blob, the direction flag as
   * 1 or 0, and the timestamp once per CASE branch. There is nothing to bind for a limit because
   * that query has no LIMIT clause.
   */
  private fun bindReadPagedListArgs(
    conversationId: UUID,
    isOptIn: Boolean,
    lastUpdated: Long,
    _stmt: SQLiteStatement,
  ) {
    var _argIndex = 1
    _stmt.bindBlob(_argIndex, convertUUIDToByte(conversationId))
    _argIndex = 2
    val _tmp = if (isOptIn) 1L else 0L
    _stmt.bindLong(_argIndex, _tmp)
    _argIndex = 3
    _stmt.bindLong(_argIndex, lastUpdated)
    _argIndex = 4
    _stmt.bindLong(_argIndex, lastUpdated)
  }

  /**
   * Both save overloads use the OR REPLACE adapter; the public ones add only the blocking write
   * transaction.
   */
  private fun save(entry: DatabaseConversationEntry, _connection: SQLiteConnection): Long =
      __insertAdapterOfDatabaseConversationEntry_1.insertAndReturnId(_connection, entry)

  private fun save(entries: List<DatabaseConversationEntry>, _connection: SQLiteConnection): List<Long> =
      __insertAdapterOfDatabaseConversationEntry_1.insertAndReturnIdsList(_connection, entries)

  /**
   * Returns the count from the update adapter's handle, the number of rows whose entryId matched.
   */
  private fun update(entry: DatabaseConversationEntry, _connection: SQLiteConnection): Int =
      __updateAdapterOfDatabaseConversationEntry.handle(_connection, entry)

  /**
   * entryId is bound twice, at parameters 3 and 4, so a value equal to either a row's entryId or
   * its identifier selects that row.
   */
  private fun updateError(
    _sql: String,
    errorMessage: String?,
    errorCode: Int?,
    entryId: String,
    _connection: SQLiteConnection,
  ): Int {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex = 1
      // A null errorMessage or errorCode is written as SQL NULL, which is how an error is cleared;
      // with both NULL, readers report no error at all.
      if (errorMessage == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, errorMessage)
      }
      _argIndex = 2
      if (errorCode == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, errorCode.toLong())
      }
      _argIndex = 3
      _stmt.bindText(_argIndex, entryId)
      _argIndex = 4
      _stmt.bindText(_argIndex, entryId)
      // step runs the UPDATE; getTotalChangedRows then reads the change count from the connection,
      // so nothing else may write on that connection in between.
      _stmt.step()
      return getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  private fun updateStatus(
    _sql: String,
    status: ConversationEntryStatus,
    entryId: String,
    _connection: SQLiteConnection,
  ): Int {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex = 1
      // The status number is bound twice: at 1 as the new value and at 4 as the upper bound the
      // stored value must not exceed.
      _stmt.bindLong(_argIndex, ConversationEntryStatusConverter.statusToInt(status).toLong())
      _argIndex = 2
      _stmt.bindText(_argIndex, entryId)
      _argIndex = 3
      _stmt.bindText(_argIndex, entryId)
      _argIndex = 4
      _stmt.bindLong(_argIndex, ConversationEntryStatusConverter.statusToInt(status).toLong())
      _stmt.step()
      return getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Only InlineMetadata is known; any other stored text throws IllegalArgumentException and fails
   * the whole read that reached this row.
   */
  private fun __CitedDetailsType_stringToEnum(_value: String): CitedDetailsType = when (_value) {
    "InlineMetadata" -> CitedDetailsType.InlineMetadata
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Only Link is known for citedReferenceType; any other text throws.
   */
  private fun __CitedReferenceType_stringToEnum(_value: String): CitedReferenceType = when (_value) {
    "Link" -> CitedReferenceType.Link
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Maps the six message type names stored in DatabaseMessage.messageType. The matching is exact
   * text equality, so a name stored in another case throws.
   */
  private fun __ConversationEntryMessageType_stringToEnum(_value: String): Message.ConversationEntryMessageType = when (_value) {
    "FormResponseMessage" -> Message.ConversationEntryMessageType.FormResponseMessage
    "ChoicesMessage" -> Message.ConversationEntryMessageType.ChoicesMessage
    "StaticContentMessage" -> Message.ConversationEntryMessageType.StaticContentMessage
    "StreamingToken" -> Message.ConversationEntryMessageType.StreamingToken
    "ChoicesResponseMessage" -> Message.ConversationEntryMessageType.ChoicesResponseMessage
    "FormMessage" -> Message.ConversationEntryMessageType.FormMessage
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * An exhaustive when with no else branch: a new ConversationEntryType constant stops compilation
   * until it gets a string here. The same string must also be added to
   * __ConversationEntryType_stringToEnum, or rows written with it will not read back.
   */
  private fun __ConversationEntryType_enumToString(_value: ConversationEntryType): String = when (_value) {
    ConversationEntryType.Message -> "Message"
    ConversationEntryType.ParticipantChanged -> "ParticipantChanged"
    ConversationEntryType.TypingIndicator -> "TypingIndicator"
    ConversationEntryType.TypingStartedIndicator -> "TypingStartedIndicator"
    ConversationEntryType.TypingStoppedIndicator -> "TypingStoppedIndicator"
    ConversationEntryType.ProgressIndicator -> "ProgressIndicator"
    ConversationEntryType.DeliveryAcknowledgement -> "DeliveryAcknowledgement"
    ConversationEntryType.ReadAcknowledgement -> "ReadAcknowledgement"
    ConversationEntryType.RoutingResult -> "RoutingResult"
    ConversationEntryType.RoutingWorkResult -> "RoutingWorkResult"
    ConversationEntryType.StreamingToken -> "StreamingToken"
    ConversationEntryType.UnknownEntry -> "UnknownEntry"
  }

  /**
   * Internal rather than private, unlike the other text-to-enum methods. The text must equal what
   * __ConversationEntryType_enumToString wrote, case included.
   */
  internal fun __ConversationEntryType_stringToEnum(_value: String): ConversationEntryType = when (_value) {
    "Message" -> ConversationEntryType.Message
    "ProgressIndicator" -> ConversationEntryType.ProgressIndicator
    "TypingStoppedIndicator" -> ConversationEntryType.TypingStoppedIndicator
    "UnknownEntry" -> ConversationEntryType.UnknownEntry
    "RoutingResult" -> ConversationEntryType.RoutingResult
    "DeliveryAcknowledgement" -> ConversationEntryType.DeliveryAcknowledgement
    "StreamingToken" -> ConversationEntryType.StreamingToken
    "ParticipantChanged" -> ConversationEntryType.ParticipantChanged
    "ReadAcknowledgement" -> ConversationEntryType.ReadAcknowledgement
    "TypingStartedIndicator" -> ConversationEntryType.TypingStartedIndicator
    "TypingIndicator" -> ConversationEntryType.TypingIndicator
    "RoutingWorkResult" -> ConversationEntryType.RoutingWorkResult
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Maps the four form error types stored in DatabaseFormError.errorType; any other text throws.
   */
  private fun __ErrorType_stringToEnum(_value: String): FormError.ErrorType = when (_value) {
    "InternalServerError" -> FormError.ErrorType.InternalServerError
    "InvalidFormResponse" -> FormError.ErrorType.InvalidFormResponse
    "ApiResultErrorCode" -> FormError.ErrorType.ApiResultErrorCode
    "FormRequestExpired" -> FormError.ErrorType.FormRequestExpired
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Maps the three result types stored in DatabaseFormResponse.resultType.
   */
  private fun __FormResultType_stringToEnum(_value: String): FormResult.FormResultType = when (_value) {
    "FormInputsResponse" -> FormResult.FormResultType.FormInputsResponse
    "FormRecordsResult" -> FormResult.FormResultType.FormRecordsResult
    "FormErrorResult" -> FormResult.FormResultType.FormErrorResult
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Shared by the date picker, select and text input fetches; an unknown inputType in any of those
   * tables throws during the message load.
   */
  private fun __InputType_stringToEnum(_value: String): Input.InputType = when (_value) {
    "DatePickerInput" -> Input.InputType.DatePickerInput
    "OptionPickerInput" -> Input.InputType.OptionPickerInput
    "TextInput" -> Input.InputType.TextInput
    "SelectInput" -> Input.InputType.SelectInput
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Maps DatabaseInputValue.inputValueType, which is read without a NULL check, so a value is
   * always expected there.
   */
  private fun __InputValueType_stringToEnum(_value: String): InputValue.InputValueType = when (_value) {
    "SingleInputValue" -> InputValue.InputValueType.SingleInputValue
    "SelectedOptionsInputValue" -> InputValue.InputValueType.SelectedOptionsInputValue
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Called only when messageReason is non-NULL; a NULL column gives a null reason without reaching
   * this method.
   */
  private fun __MessageReason_stringToEnum(_value: String): MessageReason = when (_value) {
    "AutomatedResponse" -> MessageReason.AutomatedResponse
    "Consent" -> MessageReason.Consent
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Maps DatabaseEntries.operation; Unknown is one of the accepted stored names, not a fallback
   * for unlisted text, which still throws.
   */
  private fun __ParticipantChangedOperation_stringToEnum(_value: String): ParticipantChangedOperation = when (_value) {
    "Unknown" -> ParticipantChangedOperation.Unknown
    "Add" -> ParticipantChangedOperation.Add
    "Remove" -> ParticipantChangedOperation.Remove
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * RoutingFailureType has its own None and Unknown names; text outside the five listed still
   * throws instead of mapping to Unknown.
   */
  private fun __RoutingFailureType_stringToEnum(_value: String): RoutingFailureType = when (_value) {
    "Cancelled" -> RoutingFailureType.Cancelled
    "SubmissionError" -> RoutingFailureType.SubmissionError
    "RoutingError" -> RoutingFailureType.RoutingError
    "None" -> RoutingFailureType.None
    "Unknown" -> RoutingFailureType.Unknown
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Maps DatabaseRoutingResult.routingType to one of four names; Unknown is again a stored value,
   * not a fallback.
   */
  private fun __RoutingType_stringToEnum(_value: String): RoutingType = when (_value) {
    "Conference" -> RoutingType.Conference
    "Initial" -> RoutingType.Initial
    "Transfer" -> RoutingType.Transfer
    "Unknown" -> RoutingType.Unknown
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Eight work types are accepted, including Unknown; any other text in
   * DatabaseRoutingWorkResult.workType throws.
   */
  private fun __RoutingWorkType_stringToEnum(_value: String): RoutingWorkType = when (_value) {
    "Accepted" -> RoutingWorkType.Accepted
    "Cancelled" -> RoutingWorkType.Cancelled
    "TransferError" -> RoutingWorkType.TransferError
    "Transferred" -> RoutingWorkType.Transferred
    "Assigned" -> RoutingWorkType.Assigned
    "Declined" -> RoutingWorkType.Declined
    "Unknown" -> RoutingWorkType.Unknown
    "Closed" -> RoutingWorkType.Closed
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Only SingleInputSection is known, so every DatabaseSingleInputSection row must carry that
   * sectionType text.
   */
  private fun __SectionType_stringToEnum(_value: String): InputSection.SectionType = when (_value) {
    "SingleInputSection" -> InputSection.SectionType.SingleInputSection
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Maps DatabaseStreamingToken.tokenType; the when is a statement with a return in each branch
   * and the else branch throws.
   */
  private fun __StreamingTokenType_stringToEnum(_value: String): StreamingTokenType {
    when (_value) {
      "StreamingTokenValidation" -> return StreamingTokenType.StreamingTokenValidation
      "MessageStreamingToken" -> return StreamingTokenType.MessageStreamingToken
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }
  }

  /**
   * Matching is exact and case-sensitive: "URL" is accepted while "Url" would throw. Called only
   * for a non-NULL textContentType.
   */
  private fun __TextContentType_stringToEnum(_value: String): TextContentType {
    when (_value) {
      "StreetAddressLine1" -> return TextContentType.StreetAddressLine1
      "StreetAddressLine2" -> return TextContentType.StreetAddressLine2
      "Location" -> return TextContentType.Location
      "OrganizationName" -> return TextContentType.OrganizationName
      "Password" -> return TextContentType.Password
      "NameSuffix" -> return TextContentType.NameSuffix
      "MiddleName" -> return TextContentType.MiddleName
      "NamePrefix" -> return TextContentType.NamePrefix
      "Sublocality" -> return TextContentType.Sublocality
      "AddressState" -> return TextContentType.AddressState
      "AddressCity" -> return TextContentType.AddressCity
      "CountryName" -> return TextContentType.CountryName
      "Nickname" -> return TextContentType.Nickname
      "Name" -> return TextContentType.Name
      "URL" -> return TextContentType.URL
      "TelephoneNumber" -> return TextContentType.TelephoneNumber
      "NewPassword" -> return TextContentType.NewPassword
      "Username" -> return TextContentType.Username
      "OneTimeCode" -> return TextContentType.OneTimeCode
      "PostalCode" -> return TextContentType.PostalCode
      "GivenName" -> return TextContentType.GivenName
      "EmailAddress" -> return TextContentType.EmailAddress
      "AddressCityAndState" -> return TextContentType.AddressCityAndState
      "FamilyName" -> return TextContentType.FamilyName
      "JobTitle" -> return TextContentType.JobTitle
      "CreditCardNumber" -> return TextContentType.CreditCardNumber
      "FullStreetAddress" -> return TextContentType.FullStreetAddress
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }
  }

  /**
   * Called only when textInputType is non-NULL; Singleline and Multiline are the only accepted
   * texts.
   */
  private fun __TextInputType_stringToEnum(_value: String): TextInputType {
    when (_value) {
      "Singleline" -> return TextInputType.Singleline
      "Multiline" -> return TextInputType.Multiline
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }
  }

  /**
   * "EmailAddress" and "URL" appear both here and in __TextContentType_stringToEnum, but map to
   * constants of different enums; the column being read decides which method is called.
   */
  private fun __TextKeyboardType_stringToEnum(_value: String): TextKeyboardType {
    when (_value) {
      "Default" -> return TextKeyboardType.Default
      "NumbersAndPunctuation" -> return TextKeyboardType.NumbersAndPunctuation
      "DecimalPad" -> return TextKeyboardType.DecimalPad
      "NumberPad" -> return TextKeyboardType.NumberPad
      "PhonePad" -> return TextKeyboardType.PhonePad
      "NamePhonePad" -> return TextKeyboardType.NamePhonePad
      "EmailAddress" -> return TextKeyboardType.EmailAddress
      "AsciiCapable" -> return TextKeyboardType.AsciiCapable
      "Twitter" -> return TextKeyboardType.Twitter
      "WebSearch" -> return TextKeyboardType.WebSearch
      "URL" -> return TextKeyboardType.URL
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }
  }

  /**
   * Used only by the input value fetch and only for a non-NULL valueType.
   */
  private fun __ValueType_stringToEnum(_value: String): ValueType {
    when (_value) {
      "DateValue" -> return ValueType.DateValue
      "TextValue" -> return ValueType.TextValue
      "DoubleValue" -> return ValueType.DoubleValue
      "IntegerValue" -> return ValueType.IntegerValue
      "UrlValue" -> return ValueType.UrlValue
      "DateTimeValue" -> return ValueType.DateTimeValue
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }
  }

  /**
   * Loads the attachments of the keys of _map. Every matching attachment is appended to the list
   * already stored under its parentEntryId.
   */
  private fun __fetchRelationshipDatabaseAttachmentAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseAttachment_1(_connection: SQLiteConnection, _map: ArrayMap<String, MutableList<DatabaseAttachment>>) {
    // _map is changed in place: the lists already stored under its keys receive the rows, so the
    // caller keeps using its own list objects.
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    // Above 999 keys, recursiveFetchArrayMap splits _map into smaller maps and this method runs on
    // each. true marks a list relation, so the rows land in the lists already held by _map; false
    // in the single-value fetches means each part's results are copied back into _map.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipDatabaseAttachmentAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseAttachment_1(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder = StringBuilder()
    // appendPlaceholders adds one ? per key, separated by commas; with 3 keys the SQL ends in IN
    // (?,?,?), and the loop below binds the keys from index 1 in key-set order.
    _stringBuilder.append("SELECT `id`,`name`,`mimeType`,`url`,`parentEntryId` FROM `DatabaseAttachment` WHERE `parentEntryId` IN (")
    val _inputSize = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // getColumnIndex returns -1 when the result has no such column; the method then returns with
      // the lists still empty, and the finally block still closes the statement.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentEntryId")
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed positions follow the SELECT list above; reordering that list means changing
      // these numbers too.
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfName: Int = 1
      val _cursorIndexOfMimeType: Int = 2
      val _cursorIndexOfUrl: Int = 3
      val _cursorIndexOfParentEntryId: Int = 4
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        // Each row is appended to the list stored under the parentEntryId it carries; a row whose
        // key has no list in _map is skipped.
        val _tmpRelation: MutableList<DatabaseAttachment>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: DatabaseAttachment
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_cursorIndexOfName)
          val _tmpMimeType: String
          _tmpMimeType = _stmt.getText(_cursorIndexOfMimeType)
          val _tmpUrl: String?
          if (_stmt.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(_cursorIndexOfUrl)
          }
          val _tmpParentEntryId: String
          _tmpParentEntryId = _stmt.getText(_cursorIndexOfParentEntryId)
          _item_1 = DatabaseAttachment(_tmpId,_tmpName,_tmpMimeType,_tmpUrl,_tmpParentEntryId)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills each key with its DatabaseCarousel plus a DatabaseItemWithInteractions list and a
   * DatabaseAttachment list. A carousel row holds only parentEntryId, and both child lists are
   * looked up by that value, so the carousel's attachments are the rows whose parentEntryId equals
   * the message's entryId.
   */
  private fun __fetchRelationshipDatabaseCarouselAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseCarouselWithRelated(_connection: SQLiteConnection, _map: ArrayMap<String, DatabaseCarouselWithRelated?>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      // false marks a single-value relation: each part's carousel objects are copied back into
      // _map.
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipDatabaseCarouselAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseCarouselWithRelated(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `parentEntryId` FROM `DatabaseCarousel` WHERE `parentEntryId` IN (")
    val _inputSize = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentEntryId")
      if (_itemKeyIndex == -1) {
        return
      }
      // Both child maps are keyed by the carousel's parentEntryId from column 0, and each gets one
      // empty list per carousel before its fetch runs.
      val _collectionItems: ArrayMap<String, MutableList<DatabaseItemWithInteractionsWithRelated>> = ArrayMap<String, MutableList<DatabaseItemWithInteractionsWithRelated>>()
      val _collectionAttachments: ArrayMap<String, MutableList<DatabaseAttachment>> = ArrayMap<String, MutableList<DatabaseAttachment>>()
      while (_stmt.step()) {
        var _tmp: String
        _tmp = _stmt.getText(0)
        if (!_collectionItems.containsKey(_tmp)) {
          _collectionItems.put(_tmp, ArrayList<DatabaseItemWithInteractionsWithRelated>())
        }
        var _tmp_1: String
        _tmp_1 = _stmt.getText(0)
        if (!_collectionAttachments.containsKey(_tmp_1)) {
          _collectionAttachments.put(_tmp_1, ArrayList<DatabaseAttachment>())
        }
      }
      // Reset keeps the bound keys, so the second loop steps the same carousel rows after the
      // child fetches.
      _stmt.reset()
      __fetchRelationshipDatabaseItemWithInteractionsAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseItemWithInteractionsWithRelated(_connection, _collectionItems)
      __fetchRelationshipDatabaseAttachmentAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseAttachment_1(_connection, _collectionAttachments)
      val _cursorIndexOfParentEntryId: Int = 0
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: DatabaseCarouselWithRelated
          val _tmpCarousel: DatabaseCarousel
          val _tmpParentEntryId: String
          _tmpParentEntryId = _stmt.getText(_cursorIndexOfParentEntryId)
          _tmpCarousel = DatabaseCarousel(_tmpParentEntryId)
          // getValue cannot throw here: the first pass created a list for every parentEntryId the
          // query returned.
          val _tmpItemsList: List<DatabaseItemWithInteractionsWithRelated> = _collectionItems.getValue(_stmt.getText(_cursorIndexOfParentEntryId))
          val _tmpAttachmentsList: List<DatabaseAttachment> = _collectionAttachments.getValue(_stmt.getText(_cursorIndexOfParentEntryId))
          _item_1 = DatabaseCarouselWithRelated(_tmpCarousel,_tmpItemsList,_tmpAttachmentsList)
          // If several carousel rows shared a parentEntryId, each put would replace the one before
          // and the row stepped last would stay.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends DatabaseCitationWithRelated objects to the list of each parentEntryId. A citation's
   * numeric id links it to exactly one DatabaseCitedReference, which must exist, and to at most
   * one DatabaseCitedDetailsWithRelated, which may be missing.
   */
  private fun __fetchRelationshipDatabaseCitationAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentCitationDatabaseCitationWithRelated(_connection: SQLiteConnection, _map: ArrayMap<String, MutableList<DatabaseCitationWithRelated>>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipDatabaseCitationAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentCitationDatabaseCitationWithRelated(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder = StringBuilder()
    // The citation table is queried for only its two columns, parentEntryId at 0 and id at 1, and
    // the code below reads them by those fixed positions.
    _stringBuilder.append("SELECT `parentEntryId`,`id` FROM `DatabaseCitation` WHERE `parentEntryId` IN (")
    val _inputSize = _keySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentEntryId")
      if (_itemKeyIndex == -1) {
        return
      }
      // The children of a citation are keyed by the Long id in column 1, so these maps are
      // LongSparseArray instead of ArrayMap.
      val _collectionCitedReference: LongSparseArray<DatabaseCitedReference?> = LongSparseArray<DatabaseCitedReference?>()
      val _collectionCitedDetails: LongSparseArray<DatabaseCitedDetailsWithRelated?> = LongSparseArray<DatabaseCitedDetailsWithRelated?>()
      while (_stmt.step()) {
        val _key: Long = _stmt.getLong(1)
        _collectionCitedReference.put(_key, null)
        val _key_1: Long = _stmt.getLong(1)
        _collectionCitedDetails.put(_key_1, null)
      }
      _stmt.reset()
      __fetchRelationshipDatabaseCitedReferenceAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentCitationDatabaseCitedReference(_connection, _collectionCitedReference)
      __fetchRelationshipDatabaseCitedDetailsAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentCitationDatabaseCitedDetailsWithRelated(_connection, _collectionCitedDetails)
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<DatabaseCitationWithRelated>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: DatabaseCitationWithRelated
          val _tmpCitation: DatabaseCitation
          val _tmpParentEntryId: String
          _tmpParentEntryId = _stmt.getText(0)
          val _tmpId: Long
          _tmpId = _stmt.getLong(1)
          _tmpCitation = DatabaseCitation(_tmpParentEntryId,_tmpId)
          val _tmpCitedReference: DatabaseCitedReference?
          val _key_2: Long = _stmt.getLong(1)
          _tmpCitedReference = _collectionCitedReference.get(_key_2)
          // A citation id with no DatabaseCitedReference row throws IllegalStateException, which
          // fails the read of every entry in the call.
          if (_tmpCitedReference == null) {
            error("Relationship item 'citedReference' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'parentId'.")
          }
          val _tmpCitedDetails: DatabaseCitedDetailsWithRelated?
          val _key_3: Long = _stmt.getLong(1)
          // Cited details are optional: an id with no DatabaseCitedDetails row gives null.
          _tmpCitedDetails = _collectionCitedDetails.get(_key_3)
          _item_1 = DatabaseCitationWithRelated(_tmpCitation,_tmpCitedReference,_tmpCitedDetails)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Builds one DatabaseCitedDetailsWithRelated per citation id, with its inline metadata list
   * loaded by the same id through parentId.
   */
  private fun __fetchRelationshipDatabaseCitedDetailsAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentCitationDatabaseCitedDetailsWithRelated(_connection: SQLiteConnection, _map: LongSparseArray<DatabaseCitedDetailsWithRelated?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        __fetchRelationshipDatabaseCitedDetailsAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentCitationDatabaseCitedDetailsWithRelated(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `parentId`,`citedDetailsType` FROM `DatabaseCitedDetails` WHERE `parentId` IN (")
    val _inputSize = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound in the array's index order with keyAt, since a LongSparseArray has no key set
    // to iterate.
    for (i in 0..<_map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _collectionMetadata: LongSparseArray<MutableList<DatabaseCitedInlineMetadata>> = LongSparseArray<MutableList<DatabaseCitedInlineMetadata>>()
      while (_stmt.step()) {
        val _key: Long = _stmt.getLong(0)
        if (!_collectionMetadata.containsKey(_key)) {
          _collectionMetadata.put(_key, ArrayList<DatabaseCitedInlineMetadata>())
        }
      }
      _stmt.reset()
      __fetchRelationshipDatabaseCitedInlineMetadataAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentCitationDatabaseCitedInlineMetadata(_connection, _collectionMetadata)
      val _cursorIndexOfParentId: Int = 0
      val _cursorIndexOfCitedDetailsType: Int = 1
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: DatabaseCitedDetailsWithRelated
          val _tmpCitedDetails: DatabaseCitedDetails
          val _tmpParentId: Long
          _tmpParentId = _stmt.getLong(_cursorIndexOfParentId)
          val _tmpCitedDetailsType: CitedDetailsType
          // Only InlineMetadata is accepted for citedDetailsType; anything else throws.
          _tmpCitedDetailsType = __CitedDetailsType_stringToEnum(_stmt.getText(_cursorIndexOfCitedDetailsType))
          _tmpCitedDetails = DatabaseCitedDetails(_tmpParentId,_tmpCitedDetailsType)
          // The first pass created a list for every parentId returned, so this lookup finds one;
          // checkNotNull would throw IllegalStateException otherwise.
          val _tmpMetadataList: List<DatabaseCitedInlineMetadata> = checkNotNull(_collectionMetadata.get(_stmt.getLong(_cursorIndexOfParentId)))
          _item_1 = DatabaseCitedDetailsWithRelated(_tmpCitedDetails,_tmpMetadataList)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends DatabaseCitedInlineMetadata rows to the list of their parentId.
   */
  private fun __fetchRelationshipDatabaseCitedInlineMetadataAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentCitationDatabaseCitedInlineMetadata(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<DatabaseCitedInlineMetadata>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshipDatabaseCitedInlineMetadataAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentCitationDatabaseCitedInlineMetadata(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `parentId`,`citedLocationOffset`,`id`,`claimStartOffset`,`claimEndOffset` FROM `DatabaseCitedInlineMetadata` WHERE `parentId` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    val _limit: Int = _map.size()
    for (i in 0 until _limit) {
      _stmt.bindLong(_argIndex, _map.keyAt(i))
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfCursor: Int = 0
      val _columnIndexOfCursor_1: Int = 1
      val _columnIndexOfCursor_2: Int = 2
      val _columnIndexOfCursor_3: Int = 3
      val _columnIndexOfCursor_4: Int = 4
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<DatabaseCitedInlineMetadata>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: DatabaseCitedInlineMetadata
          val _tmpParentId: Long
          _tmpParentId = _stmt.getLong(_columnIndexOfCursor)
          val _tmpCitedLocationOffset: Int
          // citedLocationOffset is stored as an integer and narrowed to Int.
          _tmpCitedLocationOffset = _stmt.getLong(_columnIndexOfCursor_1).toInt()
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfCursor_2)
          val _tmpClaim: CitationClaim?
          if (_stmt.isNull(_columnIndexOfCursor_3) && _stmt.isNull(_columnIndexOfCursor_4)) {
            _tmpClaim = null
          } else {
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfCursor_3).toInt()
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfCursor_4).toInt()
            _tmpClaim = CitationClaim(
              claimStartOffset = _tmp_1,
              claimEndOffset = _tmp_2,
            )
          }
          _item_1 = DatabaseCitedInlineMetadata(
            parentId = _tmpParentId,
            claim = _tmpClaim,
            citedLocationOffset = _tmpCitedLocationOffset,
            id = _tmpId,
          )
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * One DatabaseCitedReference per parentId; url is read as non-null text, while recordId and
   * label may be NULL.
   */
  private fun __fetchRelationshipDatabaseCitedReferenceAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentCitationDatabaseCitedReference(_connection: SQLiteConnection, _map: LongSparseArray<DatabaseCitedReference?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        __fetchRelationshipDatabaseCitedReferenceAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentCitationDatabaseCitedReference(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `parentId`,`citedReferenceType`,`url`,`recordId`,`label` FROM `DatabaseCitedReference` WHERE `parentId` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    val _limit: Int = _map.size()
    for (i in 0 until _limit) {
      _stmt.bindLong(_argIndex, _map.keyAt(i))
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfCursor: Int = 0
      val _columnIndexOfCursor_1: Int = 1
      val _columnIndexOfCursor_2: Int = 2
      val _columnIndexOfCursor_3: Int = 3
      val _columnIndexOfCursor_4: Int = 4
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: DatabaseCitedReference
          val _tmpParentId: Long
          _tmpParentId = _stmt.getLong(_columnIndexOfCursor)
          val _tmpCitedReferenceType: CitedReferenceType
          _tmpCitedReferenceType = __CitedReferenceType_stringToEnum(_stmt.getText(_columnIndexOfCursor_1))
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfCursor_2)
          val _tmpRecordId: String?
          if (_stmt.isNull(_columnIndexOfCursor_3)) {
            _tmpRecordId = null
          } else {
            _tmpRecordId = _stmt.getText(_columnIndexOfCursor_3)
          }
          val _tmpLabel: String?
          if (_stmt.isNull(_columnIndexOfCursor_4)) {
            _tmpLabel = null
          } else {
            _tmpLabel = _stmt.getText(_columnIndexOfCursor_4)
          }
          _item_1 = DatabaseCitedReference(
            parentId = _tmpParentId,
            citedReferenceType = _tmpCitedReferenceType,
            url = _tmpUrl,
            recordId = _tmpRecordId,
            label = _tmpLabel,
          )
          // A reference replaces the null placeholder for its parentId; a citation id with no row
          // keeps null, which the citation fetch turns into an error.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Maps each section id to the DatabaseDatePickerInput whose parentSectionId equals it; a section
   * without a date picker keeps null.
   */
  private fun __fetchRelationshipDatabaseDatePickerInputAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormInputDatabaseInputDatabaseDatePickerInput(_connection: SQLiteConnection, _map: LongSparseArray<DatabaseInput.DatabaseDatePickerInput?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        __fetchRelationshipDatabaseDatePickerInputAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormInputDatabaseInputDatabaseDatePickerInput(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `parentSectionId`,`id`,`label`,`hintText`,`required`,`dateFormat`,`startDate`,`minimumDate`,`maximumDate`,`inputType` FROM `DatabaseDatePickerInput` WHERE `parentSectionId` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    val _limit: Int = _map.size()
    for (i in 0 until _limit) {
      _stmt.bindLong(_argIndex, _map.keyAt(i))
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentSectionId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfCursor: Int = 0
      val _columnIndexOfCursor_1: Int = 1
      val _columnIndexOfCursor_2: Int = 2
      val _columnIndexOfCursor_3: Int = 3
      val _columnIndexOfCursor_4: Int = 4
      val _columnIndexOfCursor_5: Int = 5
      val _columnIndexOfCursor_6: Int = 6
      val _columnIndexOfCursor_7: Int = 7
      val _columnIndexOfCursor_8: Int = 8
      val _columnIndexOfCursor_9: Int = 9
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: DatabaseInput.DatabaseDatePickerInput
          val _tmpParentSectionId: Long
          _tmpParentSectionId = _stmt.getLong(_columnIndexOfCursor)
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfCursor_1)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfCursor_2)
          val _tmpHintText: String?
          if (_stmt.isNull(_columnIndexOfCursor_3)) {
            _tmpHintText = null
          } else {
            _tmpHintText = _stmt.getText(_columnIndexOfCursor_3)
          }
          val _tmpRequired: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfCursor_4)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCursor_4).toInt()
          }
          // required has three states: NULL stays null, 0 is false and any other number is true.
          _tmpRequired = _tmp?.let { it != 0 }
          val _tmpDateFormat: String?
          if (_stmt.isNull(_columnIndexOfCursor_5)) {
            _tmpDateFormat = null
          } else {
            _tmpDateFormat = _stmt.getText(_columnIndexOfCursor_5)
          }
          val _tmpStartDate: String?
          if (_stmt.isNull(_columnIndexOfCursor_6)) {
            _tmpStartDate = null
          } else {
            _tmpStartDate = _stmt.getText(_columnIndexOfCursor_6)
          }
          val _tmpMinimumDate: String?
          if (_stmt.isNull(_columnIndexOfCursor_7)) {
            _tmpMinimumDate = null
          } else {
            _tmpMinimumDate = _stmt.getText(_columnIndexOfCursor_7)
          }
          val _tmpMaximumDate: String?
          if (_stmt.isNull(_columnIndexOfCursor_8)) {
            _tmpMaximumDate = null
          } else {
            _tmpMaximumDate = _stmt.getText(_columnIndexOfCursor_8)
          }
          val _tmpInputType: Input.InputType
          // inputType is stored in this table as well, and it must be one of the four names
          // __InputType_stringToEnum accepts.
          _tmpInputType = __InputType_stringToEnum(_stmt.getText(_columnIndexOfCursor_9))
          _item_1 = DatabaseInput.DatabaseDatePickerInput(
            parentSectionId = _tmpParentSectionId,
            id = _tmpId,
            label = _tmpLabel,
            hintText = _tmpHintText,
            required = _tmpRequired,
            dateFormat = _tmpDateFormat,
            startDate = _tmpStartDate,
            minimumDate = _tmpMinimumDate,
            maximumDate = _tmpMaximumDate,
            inputType = _tmpInputType,
          )
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends one DatabaseEntriesWithRelated per DatabaseEntries row to the list of its entryId.
   * Each one gets a required participant found through its unitId and an optional menu found
   * through its entryId.
   */
  internal fun __fetchRelationshipDatabaseEntriesAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseEntriesWithRelated(_connection: SQLiteConnection, _map: ArrayMap<String, MutableList<DatabaseEntriesWithRelated>>) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipDatabaseEntriesAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseEntriesWithRelated(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `entryId`,`operation`,`displayName`,`unitId` FROM `DatabaseEntries` WHERE `entryId` IN (")
    val _inputSize: Int = __mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "entryId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _collectionParticipant: LongSparseArray<DatabaseParticipant?> = LongSparseArray<DatabaseParticipant?>()
      val _collectionMenu: ArrayMap<String, DatabaseParticipantMenuWithRelated?> = ArrayMap<String, DatabaseParticipantMenuWithRelated?>()
      while (_stmt.step()) {
        val _tmpKey_1: Long
        // Participants are keyed by the numeric unitId in column 3 and menus by entryId in column
        // 0; a repeated key only sets null again.
        _tmpKey_1 = _stmt.getLong(3)
        _collectionParticipant.put(_tmpKey_1, null)
        val _tmpKey: String
        _tmpKey = _stmt.getText(0)
        _collectionMenu.put(_tmpKey, null)
      }
      _stmt.reset()
      // The participant lookup goes through DatabaseEntriesParticipantCrossRef by unitId, not
      // through the cross-ref the entry's sender uses.
      __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiDatabaseRoomModelDatabaseParticipant_1(_connection, _collectionParticipant)
      __fetchRelationshipDatabaseParticipantMenuAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseParticipantMenuWithRelated(_connection, _collectionMenu)
      val _columnIndexOfCursor: Int = 0
      val _columnIndexOfCursor_1: Int = 1
      val _columnIndexOfCursor_2: Int = 2
      val _columnIndexOfCursor_3: Int = 3
      while (_stmt.step()) {
        val _tmpKey_2: String
        _tmpKey_2 = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<DatabaseEntriesWithRelated>? = _map.get(_tmpKey_2)
        if (_tmpRelation != null) {
          val _item_1: DatabaseEntriesWithRelated
          val _tmpEntries: DatabaseEntries
          val _tmpEntryId: String
          _tmpEntryId = _stmt.getText(_columnIndexOfCursor)
          val _tmpOperation: ParticipantChangedOperation
          _tmpOperation = __ParticipantChangedOperation_stringToEnum(_stmt.getText(_columnIndexOfCursor_1))
          val _tmpDisplayName: String
          _tmpDisplayName = _stmt.getText(_columnIndexOfCursor_2)
          val _tmpUnitId: Long
          _tmpUnitId = _stmt.getLong(_columnIndexOfCursor_3)
          _tmpEntries = DatabaseEntries(
            entryId = _tmpEntryId,
            operation = _tmpOperation,
            displayName = _tmpDisplayName,
            unitId = _tmpUnitId,
          )
          val _tmpParticipant: DatabaseParticipant?
          _tmpParticipant = _collectionParticipant.get(_stmt.getLong(3))
          if (_tmpParticipant == null) {
            // A unitId with no DatabaseEntriesParticipantCrossRef row leading to a
            // DatabaseParticipant throws IllegalStateException, which fails the whole entry read.
            error("Relationship item 'participant' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'unitId' and entityColumn named 'subject'.")
          }
          val _tmpParticipantMenu: DatabaseParticipantMenuWithRelated?
          _tmpParticipantMenu = _collectionMenu.get(_stmt.getText(0))
          _item_1 = DatabaseEntriesWithRelated(
            entries = _tmpEntries,
            participant = _tmpParticipant,
            participantMenu = _tmpParticipantMenu,
          )
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends DatabaseFormError rows to the list of their parentEntryId; here errorCode is nullable
   * text, unlike the Int errorCode column of the entry table.
   */
  private fun __fetchRelationshipDatabaseFormErrorAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormResponseDatabaseFormError(_connection: SQLiteConnection, _map: ArrayMap<String, MutableList<DatabaseFormError>>) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipDatabaseFormErrorAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormResponseDatabaseFormError(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `parentEntryId`,`errorType`,`errorMessage`,`errorCode` FROM `DatabaseFormError` WHERE `parentEntryId` IN (")
    val _inputSize: Int = __mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentEntryId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfCursor: Int = 0
      val _columnIndexOfCursor_1: Int = 1
      val _columnIndexOfCursor_2: Int = 2
      val _columnIndexOfCursor_3: Int = 3
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<DatabaseFormError>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: DatabaseFormError
          val _tmpParentEntryId: String
          _tmpParentEntryId = _stmt.getText(_columnIndexOfCursor)
          val _tmpErrorType: FormError.ErrorType
          // errorType must be one of the four names __ErrorType_stringToEnum accepts.
          _tmpErrorType = __ErrorType_stringToEnum(_stmt.getText(_columnIndexOfCursor_1))
          val _tmpErrorMessage: String
          _tmpErrorMessage = _stmt.getText(_columnIndexOfCursor_2)
          val _tmpErrorCode: String?
          if (_stmt.isNull(_columnIndexOfCursor_3)) {
            _tmpErrorCode = null
          } else {
            _tmpErrorCode = _stmt.getText(_columnIndexOfCursor_3)
          }
          _item_1 = DatabaseFormError(
            parentEntryId = _tmpParentEntryId,
            errorType = _tmpErrorType,
            errorMessage = _tmpErrorMessage,
            errorCode = _tmpErrorCode,
          )
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Builds one DatabaseFormInputsWithRelated per parentEntryId, with its
   * DatabaseSingleInputSection list loaded by the same parentEntryId.
   */
  private fun __fetchRelationshipDatabaseFormInputsAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormInputDatabaseFormInputsWithRelated(_connection: SQLiteConnection, _map: ArrayMap<String, DatabaseFormInputsWithRelated?>) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipDatabaseFormInputsAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormInputDatabaseFormInputsWithRelated(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `parentEntryId`,`formTitle`,`message` FROM `DatabaseFormInputs` WHERE `parentEntryId` IN (")
    val _inputSize: Int = __mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentEntryId")
      if (_itemKeyIndex == -1) {
        return
      }
      // Sections are keyed by the form's parentEntryId from column 0, which is also the key of
      // _map.
      val _collection: ArrayMap<String, MutableList<DatabaseSingleInputSectionWithRelated>> = ArrayMap<String, MutableList<DatabaseSingleInputSectionWithRelated>>()
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(0)
        if (!_collection.containsKey(_tmpKey)) {
          _collection.put(_tmpKey, ArrayList<DatabaseSingleInputSectionWithRelated>())
        }
      }
      _stmt.reset()
      __fetchRelationshipDatabaseSingleInputSectionAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormInputDatabaseSingleInputSectionWithRelated(_connection, _collection)
      val _columnIndexOfCursor: Int = 0
      val _columnIndexOfCursor_1: Int = 1
      val _columnIndexOfCursor_2: Int = 2
      while (_stmt.step()) {
        val _tmpKey_1: String
        _tmpKey_1 = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_tmpKey_1)) {
          val _item_1: DatabaseFormInputsWithRelated
          val _tmpFormInputs: DatabaseFormInputs
          val _tmpParentEntryId: String
          _tmpParentEntryId = _stmt.getText(_columnIndexOfCursor)
          val _tmpFormTitle: String
          _tmpFormTitle = _stmt.getText(_columnIndexOfCursor_1)
          val _tmpMessage: String
          _tmpMessage = _stmt.getText(_columnIndexOfCursor_2)
          _tmpFormInputs = DatabaseFormInputs(
            parentEntryId = _tmpParentEntryId,
            formTitle = _tmpFormTitle,
            message = _tmpMessage,
          )
          val _tmpInputSections: MutableList<DatabaseSingleInputSectionWithRelated>
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(0)
          // getValue finds the list created in the first pass for this parentEntryId, empty when
          // the form has no sections.
          _tmpInputSections = _collection.getValue(_tmpKey_2)
          _item_1 = DatabaseFormInputsWithRelated(
            base = _tmpFormInputs,
            sections = _tmpInputSections,
          )
          _map.put(_tmpKey_1, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Builds one response per parentEntryId with three child lists, input values, record results and
   * form errors, all keyed by the response's parentEntryId.
   */
  private fun __fetchRelationshipDatabaseFormResponseAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormResponseDatabaseFormResponseWithRelated(
    _connection: SQLiteConnection,
    _map: ArrayMap<String, DatabaseFormResponseWithRelated?>,
  ) {
    // Checks the map itself instead of a key set; it returns early in the same way when no parent
    // supplied a key.
    if (_map.isEmpty()) {
      return
    }
    // SQLite limits bound variables, so large key sets are fetched in chunks.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap -> __fetchRelationshipDatabaseFormResponseAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormResponseDatabaseFormResponseWithRelated(_connection, _tmpMap) }
      return
    }
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `parentEntryId`,`resultType`,`formTitle` FROM `DatabaseFormResponse` WHERE `parentEntryId` IN (")
    val _inputSize = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound in the order of _map.keys, the same order the placeholder count was taken
    // from.
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentEntryId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfParentEntryId: Int = 0
      val _columnIndexOfResultType: Int = 1
      val _columnIndexOfFormTitle: Int = 2
      val _collectionFormUserInputs: ArrayMap<String, MutableList<DatabaseInputValueWithRelated>> =
          ArrayMap<String, MutableList<DatabaseInputValueWithRelated>>()
      val _collectionRecordResults: ArrayMap<String, MutableList<DatabaseRecordResult>> =
          ArrayMap<String, MutableList<DatabaseRecordResult>>()
      val _collectionFormErrors: ArrayMap<String, MutableList<DatabaseFormError>> =
          ArrayMap<String, MutableList<DatabaseFormError>>()
      // Each returned response gets an empty list in all three child maps before any child fetch
      // runs.
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_columnIndexOfParentEntryId)
        if (!_collectionFormUserInputs.containsKey(_tmpKey)) {
          _collectionFormUserInputs.put(_tmpKey, ArrayList())
        }
        val _tmpKey_1: String = _stmt.getText(_columnIndexOfParentEntryId)
        if (!_collectionRecordResults.containsKey(_tmpKey_1)) {
          _collectionRecordResults.put(_tmpKey_1, ArrayList())
        }
        val _tmpKey_2: String = _stmt.getText(_columnIndexOfParentEntryId)
        if (!_collectionFormErrors.containsKey(_tmpKey_2)) {
          _collectionFormErrors.put(_tmpKey_2, ArrayList())
        }
      }
      _stmt.reset()
      __fetchRelationshipDatabaseInputValueAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormInputDatabaseInputValueWithRelated(_connection,
          _collectionFormUserInputs)
      __fetchRelationshipDatabaseRecordResultAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormResponseDatabaseRecordResult(_connection,
          _collectionRecordResults)
      __fetchRelationshipDatabaseFormErrorAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormResponseDatabaseFormError(_connection,
          _collectionFormErrors)
      while (_stmt.step()) {
        val _key: String = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_key)) {
          val _item_1: DatabaseFormResponseWithRelated?
          val _tmpFormResponse: DatabaseFormResponse
          val _tmpParentEntryId: String
          _tmpParentEntryId = _stmt.getText(_columnIndexOfParentEntryId)
          val _tmpResultType: FormResult.FormResultType
          // resultType must be one of the three names __FormResultType_stringToEnum accepts;
          // formTitle may be NULL.
          _tmpResultType = __FormResultType_stringToEnum(_stmt.getText(_columnIndexOfResultType))
          val _tmpFormTitle: String?
          if (_stmt.isNull(_columnIndexOfFormTitle)) {
            _tmpFormTitle = null
          } else {
            _tmpFormTitle = _stmt.getText(_columnIndexOfFormTitle)
          }
          _tmpFormResponse = DatabaseFormResponse(_tmpParentEntryId,_tmpResultType,_tmpFormTitle)
          val _tmpFormUserInputs: MutableList<DatabaseInputValueWithRelated>?
          _tmpFormUserInputs = _collectionFormUserInputs.getValue(_stmt.getText(_columnIndexOfParentEntryId))
          val _tmpRecordResults: MutableList<DatabaseRecordResult>?
          _tmpRecordResults = _collectionRecordResults.getValue(_stmt.getText(_columnIndexOfParentEntryId))
          val _tmpFormErrors: MutableList<DatabaseFormError>?
          _tmpFormErrors = _collectionFormErrors.getValue(_stmt.getText(_columnIndexOfParentEntryId))
          _item_1 =
              DatabaseFormResponseWithRelated(_tmpFormResponse,_tmpFormUserInputs,_tmpRecordResults,_tmpFormErrors)
          // A response replaces the null placeholder of its key; a message with no
          // DatabaseFormResponse row keeps null.
          _map[_key] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends DatabaseInputValueWithRelated objects to the lists of their parentEntryId. Each
   * value's selected options come from DatabaseFormOptionItemSelectionCrossRef through the value's
   * numeric id.
   */
  private fun __fetchRelationshipDatabaseInputValueAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormInputDatabaseInputValueWithRelated(
    _connection: SQLiteConnection,
    _map: ArrayMap<String, MutableList<DatabaseInputValueWithRelated>>,
  ) {
    if (_map.isEmpty()) {
      return
    }
    // SQLite limits bound variables, so large key sets are fetched in chunks.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap -> __fetchRelationshipDatabaseInputValueAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormInputDatabaseInputValueWithRelated(_connection, _tmpMap) }
      return
    }
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `parentEntryId`,`inputValueType`,`inputValueId`,`inputValueLabel`,`valueType`,`value`,`id` FROM `DatabaseInputValue` WHERE `parentEntryId` IN (")
    val _inputSize = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentEntryId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfParentEntryId: Int = 0
      val _columnIndexOfInputValueType: Int = 1
      val _columnIndexOfInputValueId: Int = 2
      val _columnIndexOfInputValueLabel: Int = 3
      val _columnIndexOfValueType: Int = 4
      val _columnIndexOfValue: Int = 5
      val _columnIndexOfId: Int = 6
      val _collectionOptionItems: LongSparseArray<MutableList<DatabaseOptionItem>> =
          LongSparseArray<MutableList<DatabaseOptionItem>>()
      while (_stmt.step()) {
        val _tmpKey: Long
        // Option lists are keyed by the input value's own id in column 6, not by its
        // parentEntryId.
        _tmpKey = _stmt.getLong(_columnIndexOfId)
        if (!_collectionOptionItems.containsKey(_tmpKey)) {
          _collectionOptionItems.put(_tmpKey, ArrayList())
        }
      }
      _stmt.reset()
      __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem_4(_connection,
          _collectionOptionItems)
      while (_stmt.step()) {
        val _key: String = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<DatabaseInputValueWithRelated>? = _map[_key]
        if (_tmpRelation != null) {
          val _item_1: DatabaseInputValueWithRelated
          val _tmpInputValue: DatabaseInputValue
          // The arguments follow column order: parentEntryId, inputValueType, inputValueId,
          // nullable inputValueLabel, nullable valueType, nullable value, id. A NULL valueType
          // skips __ValueType_stringToEnum instead of throwing.
          _tmpInputValue = DatabaseInputValue(_stmt.getText(_columnIndexOfParentEntryId),__InputValueType_stringToEnum(_stmt.getText(_columnIndexOfInputValueType)),_stmt.getText(_columnIndexOfInputValueId),if (_stmt.isNull(_columnIndexOfInputValueLabel)) null else _stmt.getText(_columnIndexOfInputValueLabel),if (_stmt.isNull(_columnIndexOfValueType)) null else __ValueType_stringToEnum(_stmt.getText(_columnIndexOfValueType)),if (_stmt.isNull(_columnIndexOfValue)) null else _stmt.getText(_columnIndexOfValue),_stmt.getLong(_columnIndexOfId))
          val _tmpOptionItems: MutableList<DatabaseOptionItem>
          val _tmpKey_1: Long
          _tmpKey_1 = _stmt.getLong(_columnIndexOfId)
          // The error(...) call would throw IllegalStateException, but the first pass put a list
          // under every id the query returned.
          _tmpOptionItems = _collectionOptionItems.get(_tmpKey_1) ?:
              error("Required value was null.")
          _item_1 = DatabaseInputValueWithRelated(_tmpInputValue,_tmpOptionItems)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends items to the lists of their parentEntryId; each item's options are loaded through
   * DatabaseItemWithInteractionsCrossRef by its numeric itemId.
   */
  private fun __fetchRelationshipDatabaseItemWithInteractionsAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseItemWithInteractionsWithRelated(
    _connection: SQLiteConnection,
    _map: ArrayMap<String, MutableList<DatabaseItemWithInteractionsWithRelated>>,
  ) {
    if (_map.isEmpty()) {
      return
    }
    // SQLite limits bound variables, so large key sets are fetched in chunks.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap -> __fetchRelationshipDatabaseItemWithInteractionsAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseItemWithInteractionsWithRelated(_connection, _tmpMap) }
      return
    }
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `parentEntryId`,`title`,`subTitle`,`imageId`,`itemId` FROM `DatabaseItemWithInteractions` WHERE `parentEntryId` IN (")
    val _inputSize = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentEntryId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfParentEntryId: Int = 0
      val _columnIndexOfTitle: Int = 1
      val _columnIndexOfSubTitle: Int = 2
      val _columnIndexOfImageId: Int = 3
      val _columnIndexOfItemId: Int = 4
      val _collectionOptionItems: LongSparseArray<MutableList<DatabaseOptionItem>> =
          LongSparseArray<MutableList<DatabaseOptionItem>>()
      while (_stmt.step()) {
        val _tmpKey: Long
        // Option lists are keyed by itemId from column 4, the value the _2 option fetch matches on
        // its junction.
        _tmpKey = _stmt.getLong(_columnIndexOfItemId)
        if (!_collectionOptionItems.containsKey(_tmpKey)) {
          _collectionOptionItems.put(_tmpKey, ArrayList())
        }
      }
      _stmt.reset()
      __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem_2(_connection,
          _collectionOptionItems)
      while (_stmt.step()) {
        val _key: String = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<DatabaseItemWithInteractionsWithRelated>? = _map[_key]
        if (_tmpRelation != null) {
          val _item_1: DatabaseItemWithInteractionsWithRelated
          val _tmpInteractions: DatabaseItemWithInteractions
          // subTitle is the only nullable column; title and imageId are read as non-null text.
          _tmpInteractions =
              DatabaseItemWithInteractions(_stmt.getText(_columnIndexOfParentEntryId),_stmt.getText(_columnIndexOfTitle),if (_stmt.isNull(_columnIndexOfSubTitle)) null else _stmt.getText(_columnIndexOfSubTitle),_stmt.getText(_columnIndexOfImageId),_stmt.getLong(_columnIndexOfItemId))
          val _tmpOptionItems: MutableList<DatabaseOptionItem>
          val _tmpKey_1: Long
          _tmpKey_1 = _stmt.getLong(_columnIndexOfItemId)
          _tmpOptionItems = _collectionOptionItems.get(_tmpKey_1) ?:
              error("Required value was null.")
          _item_1 = DatabaseItemWithInteractionsWithRelated(_tmpInteractions,_tmpOptionItems)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills each entryId with the DatabaseMessage row of that entryId and nine child relations keyed
   * by the same entryId: attachments, option items by parentId, option items through
   * DatabaseChoicesResponse, carousel, rich link, web view, form inputs, form response and
   * citations.
   */
  internal fun __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageDatabaseMessageWithRelated(
    _connection: SQLiteConnection,
    _map: ArrayMap<String, DatabaseMessageWithRelated?>,
  ) {
    if (_map.isEmpty()) {
      return
    }
    // SQLite limits bound variables, so large key sets are fetched in chunks.
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap -> __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageDatabaseMessageWithRelated(_connection, _tmpMap) }
      return
    }
    val _stringBuilder = StringBuilder()
    // The key column entryId is first in the SELECT list, so _itemKeyIndex and
    // _columnIndexOfEntryId both point at position 0.
    _stringBuilder.append("SELECT `entryId`,`messageType`,`formatType`,`text`,`inReplyToMessageId`,`messageReason`,`identifier`,`wasRevised` FROM `DatabaseMessage` WHERE `entryId` IN (")
    val _inputSize = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "entryId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfEntryId: Int = 0
      val _columnIndexOfMessageType: Int = 1
      val _columnIndexOfFormatType: Int = 2
      val _columnIndexOfText: Int = 3
      val _columnIndexOfInReplyToMessageId: Int = 4
      val _columnIndexOfMessageReason: Int = 5
      val _columnIndexOfIdentifier: Int = 6
      val _columnIndexOfWasRevised: Int = 7
      val _collectionAttachments: ArrayMap<String, MutableList<DatabaseAttachment>> =
          ArrayMap<String, MutableList<DatabaseAttachment>>()
      val _collectionMedias: ArrayMap<String, MutableList<DatabaseOptionItem>> =
          ArrayMap<String, MutableList<DatabaseOptionItem>>()
      val _collectionAnnotations: ArrayMap<String, MutableList<DatabaseOptionItem>> =
          ArrayMap<String, MutableList<DatabaseOptionItem>>()
      val _collectionCarousels: ArrayMap<String, DatabaseCarouselWithRelated?> =
          ArrayMap<String, DatabaseCarouselWithRelated?>()
      val _collectionRichLinks: ArrayMap<String, DatabaseRichLink?> =
          ArrayMap<String, DatabaseRichLink?>()
      val _collectionWebViews: ArrayMap<String, DatabaseWebView?> =
          ArrayMap<String, DatabaseWebView?>()
      val _collectionFormInputs: ArrayMap<String, DatabaseFormInputsWithRelated?> =
          ArrayMap<String, DatabaseFormInputsWithRelated?>()
      val _collectionFormResponses: ArrayMap<String, DatabaseFormResponseWithRelated?> =
          ArrayMap<String, DatabaseFormResponseWithRelated?>()
      val _collectionCitations: ArrayMap<String, MutableList<DatabaseCitationWithRelated>> =
          ArrayMap<String, MutableList<DatabaseCitationWithRelated>>()
      // Every child map uses the message's entryId as its key; list maps get one empty list and
      // single maps a null.
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_columnIndexOfEntryId)
        if (!_collectionAttachments.containsKey(_tmpKey)) {
          _collectionAttachments.put(_tmpKey, ArrayList())
        }
        val _tmpKey_1: String = _stmt.getText(_columnIndexOfEntryId)
        if (!_collectionMedias.containsKey(_tmpKey_1)) {
          _collectionMedias.put(_tmpKey_1, ArrayList())
        }
        val _tmpKey_2: String = _stmt.getText(_columnIndexOfEntryId)
        if (!_collectionAnnotations.containsKey(_tmpKey_2)) {
          _collectionAnnotations.put(_tmpKey_2, ArrayList())
        }
        val _tmpKey_3: String = _stmt.getText(_columnIndexOfEntryId)
        _collectionCarousels.put(_tmpKey_3,  null)
        val _tmpKey_4: String = _stmt.getText(_columnIndexOfEntryId)
        _collectionRichLinks.put(_tmpKey_4,  null)
        val _tmpKey_5: String = _stmt.getText(_columnIndexOfEntryId)
        _collectionWebViews.put(_tmpKey_5,  null)
        val _tmpKey_6: String = _stmt.getText(_columnIndexOfEntryId)
        _collectionFormInputs.put(_tmpKey_6, null)
        val _tmpKey_7: String = _stmt.getText(_columnIndexOfEntryId)
        _collectionFormResponses.put(_tmpKey_7, null)
        val _tmpKey_8: String = _stmt.getText(_columnIndexOfEntryId)
        if (!_collectionCitations.containsKey(_tmpKey_8)) {
          _collectionCitations.put(_tmpKey_8, ArrayList())
        }
      }
      _stmt.reset()
      __fetchRelationshipDatabaseAttachmentAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseAttachment_1(_connection,
          _collectionAttachments)
      // medias are option items whose parentId equals the message's entryId.
      __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem(_connection,
          _collectionMedias)
      // annotations are option items reached through DatabaseChoicesResponse rows that carry the
      // message's entryId.
      __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem_1(_connection,
          _collectionAnnotations)
      __fetchRelationshipDatabaseCarouselAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseCarouselWithRelated(_connection,
          _collectionCarousels)
      __fetchRelationshipDatabaseRichLinkAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseRichLink(_connection,
          _collectionRichLinks)
      __fetchRelationshipDatabaseWebViewAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseWebView(_connection,
          _collectionWebViews)
      __fetchRelationshipDatabaseFormInputsAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormInputDatabaseFormInputsWithRelated(_connection,
          _collectionFormInputs)
      __fetchRelationshipDatabaseFormResponseAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormResponseDatabaseFormResponseWithRelated(_connection,
          _collectionFormResponses)
      __fetchRelationshipDatabaseCitationAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentCitationDatabaseCitationWithRelated(_connection,
          _collectionCitations)
      while (_stmt.step()) {
        val _key: String = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_key)) {
          val _item_1: DatabaseMessageWithRelated
          val _tmpMessage: DatabaseMessage
          val _tmpEntryId: String
          _tmpEntryId = _stmt.getText(_columnIndexOfEntryId)
          val _tmpMessageType: Message.ConversationEntryMessageType
          _tmpMessageType = __ConversationEntryMessageType_stringToEnum(_stmt.getText(_columnIndexOfMessageType))
          val _tmpFormatType: MessageFormat.FormatType
          // formatType goes through FormatTypeConverter; text, inReplyToMessageId, messageReason
          // and wasRevised may be NULL.
          _tmpFormatType = FormatTypeConverter.stringToType(_stmt.getText(_columnIndexOfFormatType))
          val _tmpText: String?
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText)
          }
          val _tmpInReplyToMessageId: String?
          if (_stmt.isNull(_columnIndexOfInReplyToMessageId)) {
            _tmpInReplyToMessageId = null
          } else {
            _tmpInReplyToMessageId = _stmt.getText(_columnIndexOfInReplyToMessageId)
          }
          val _tmpMessageReason: MessageReason?
          if (_stmt.isNull(_columnIndexOfMessageReason)) {
            _tmpMessageReason = null
          } else {
            _tmpMessageReason = __MessageReason_stringToEnum(_stmt.getText(_columnIndexOfMessageReason))
          }
          val _tmpIdentifier: String
          _tmpIdentifier = _stmt.getText(_columnIndexOfIdentifier)
          val _tmpWasRevised: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfWasRevised)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfWasRevised).toInt()
          }
          // wasRevised has three states: NULL stays null, 0 is false and any other number is true.
          _tmpWasRevised = _tmp?.let { it != 0 }
          _tmpMessage =
              DatabaseMessage(_tmpEntryId,_tmpMessageType,_tmpFormatType,_tmpText,_tmpInReplyToMessageId,_tmpMessageReason,_tmpIdentifier,_tmpWasRevised)
          val _tmpAttachments: MutableList<DatabaseAttachment>?
          _tmpAttachments = _collectionAttachments.getValue(_stmt.getText(_columnIndexOfEntryId))
          val _tmpMedias: MutableList<DatabaseOptionItem>?
          _tmpMedias = _collectionMedias.getValue(_stmt.getText(_columnIndexOfEntryId))
          val _tmpAnnotations: MutableList<DatabaseOptionItem>?
          _tmpAnnotations = _collectionAnnotations.getValue(_stmt.getText(_columnIndexOfEntryId))
          val _tmpCarousel: DatabaseCarouselWithRelated?
          _tmpCarousel = _collectionCarousels.get(_stmt.getText(_columnIndexOfEntryId))
          val _tmpRichLink: DatabaseRichLink?
          _tmpRichLink = _collectionRichLinks.get(_stmt.getText(_columnIndexOfEntryId))
          val _tmpWebView: DatabaseWebView?
          _tmpWebView = _collectionWebViews.get(_stmt.getText(_columnIndexOfEntryId))
          val _tmpFormInputs: DatabaseFormInputsWithRelated?
          _tmpFormInputs = _collectionFormInputs.get(_stmt.getText(_columnIndexOfEntryId))
          val _tmpFormResponse: DatabaseFormResponseWithRelated?
          _tmpFormResponse = _collectionFormResponses.get(_stmt.getText(_columnIndexOfEntryId))
          val _tmpCitations: MutableList<DatabaseCitationWithRelated>?
          _tmpCitations = _collectionCitations.getValue(_stmt.getText(_columnIndexOfEntryId))
          _item_1 =
              DatabaseMessageWithRelated(_tmpMessage,_tmpAttachments,_tmpMedias,_tmpAnnotations,_tmpCarousel,_tmpRichLink,_tmpWebView,_tmpFormInputs,_tmpFormResponse,_tmpCitations)
          // Replaces the null placeholder; an entryId with no DatabaseMessage row keeps null,
          // which the callers pass on as an entry without a message.
          _map[_key] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills each key with a DatabaseMessage whose inReplyToMessageId equals that key, so the keys
   * are ids being replied to, not the ids of the messages returned. The nine child relations are
   * keyed by each returned message's own entryId in column 0.
   */
  internal fun __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageDatabaseMessageWithRelated_1(_connection: SQLiteConnection, _map: ArrayMap<String, DatabaseMessageWithRelated?>) {
    val _mapKeySet: Collection<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageDatabaseMessageWithRelated_1(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `entryId`,`messageType`,`formatType`,`text`,`inReplyToMessageId`,`messageReason`,`identifier`,`wasRevised` FROM `DatabaseMessage` WHERE `inReplyToMessageId` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // inReplyToMessageId is a nullable column, so the second pass checks it for NULL before
      // using it as a key.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "inReplyToMessageId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _collectionAttachment: ArrayMap<String, MutableList<DatabaseAttachment>> = ArrayMap<String, MutableList<DatabaseAttachment>>()
      val _collectionOptions: ArrayMap<String, MutableList<DatabaseOptionItem>> =
          ArrayMap<String, MutableList<DatabaseOptionItem>>()
      val _collectionChoices: ArrayMap<String, MutableList<DatabaseOptionItem>> =
          ArrayMap<String, MutableList<DatabaseOptionItem>>()
      val _collectionAssociatedCarousel: ArrayMap<String, DatabaseCarouselWithRelated?> =
          ArrayMap<String, DatabaseCarouselWithRelated?>()
      val _collectionRichLink: ArrayMap<String, DatabaseRichLink?> = ArrayMap<String,
          DatabaseRichLink?>()
      val _collectionWebView: ArrayMap<String, DatabaseWebView?> = ArrayMap<String,
          DatabaseWebView?>()
      val _collectionForms: ArrayMap<String, DatabaseFormInputsWithRelated?> =
          ArrayMap<String, DatabaseFormInputsWithRelated?>()
      val _collectionFormResponse: ArrayMap<String, DatabaseFormResponseWithRelated?> =
          ArrayMap<String, DatabaseFormResponseWithRelated?>()
      val _collectionCitations: ArrayMap<String, MutableList<DatabaseCitationWithRelated>> =
          ArrayMap<String, MutableList<DatabaseCitationWithRelated>>()
      // Keys here come from column 0, the replying message's entryId, so the children attach to
      // that message and not to the parent key in _map.
      while (_stmt.step()) {
        val _key: String
        _key = _stmt.getText(0)
        if (!_collectionAttachment.containsKey(_key)) {
          _collectionAttachment.put(_key, ArrayList<DatabaseAttachment>())
        }
        val _key_1: String
        _key_1 = _stmt.getText(0)
        if (!_collectionOptions.containsKey(_key_1)) {
          _collectionOptions.put(_key_1, ArrayList<DatabaseOptionItem>())
        }
        val _key_2: String
        _key_2 = _stmt.getText(0)
        if (!_collectionChoices.containsKey(_key_2)) {
          _collectionChoices.put(_key_2, ArrayList<DatabaseOptionItem>())
        }
        val _key_3: String
        _key_3 = _stmt.getText(0)
        _collectionAssociatedCarousel.put(_key_3, null)
        val _key_4: String
        _key_4 = _stmt.getText(0)
        _collectionRichLink.put(_key_4, null)
        val _key_5: String
        _key_5 = _stmt.getText(0)
        _collectionWebView.put(_key_5, null)
        val _key_6: String
        _key_6 = _stmt.getText(0)
        _collectionForms.put(_key_6, null)
        val _key_7: String
        _key_7 = _stmt.getText(0)
        _collectionFormResponse.put(_key_7, null)
        val _key_8: String
        _key_8 = _stmt.getText(0)
        if (!_collectionCitations.containsKey(_key_8)) {
          _collectionCitations.put(_key_8, ArrayList<DatabaseCitationWithRelated>())
        }
      }
      _stmt.reset()
      __fetchRelationshipDatabaseAttachmentAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseAttachment_1(_connection,
          _collectionAttachment)
      __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem(_connection,
          _collectionOptions)
      __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem_1(_connection,
          _collectionChoices)
      __fetchRelationshipDatabaseCarouselAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseCarouselWithRelated(_connection,
          _collectionAssociatedCarousel)
      __fetchRelationshipDatabaseRichLinkAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseRichLink(_connection,
          _collectionRichLink)
      __fetchRelationshipDatabaseWebViewAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseWebView(_connection,
          _collectionWebView)
      __fetchRelationshipDatabaseFormInputsAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormInputDatabaseFormInputsWithRelated(_connection,
          _collectionForms)
      __fetchRelationshipDatabaseFormResponseAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormResponseDatabaseFormResponseWithRelated(_connection,
          _collectionFormResponse)
      __fetchRelationshipDatabaseCitationAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentCitationDatabaseCitationWithRelated(_connection,
          _collectionCitations)
      while (_stmt.step()) {
        val _tmpKey: String?
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex)
        }
        val _item_1: DatabaseMessageWithRelated?
        if (_tmpKey != null) {
          if (_map.containsKey(_tmpKey)) {
            val _tmp: DatabaseMessage
            val _tmpEntryId: String
            _tmpEntryId = _stmt.getText(0)
            val _tmpMessageType: Message.ConversationEntryMessageType
            _tmpMessageType = __ConversationEntryMessageType_stringToEnum(_stmt.getText(1))
            val _tmpFormatType: MessageFormat.FormatType
            val _tmp_1: String
            _tmp_1 = _stmt.getText(2)
            _tmpFormatType = FormatTypeConverter.stringToType(_tmp_1)
            val _tmpText: String?
            if (_stmt.isNull(3)) {
              _tmpText = null
            } else {
              _tmpText = _stmt.getText(3)
            }
            val _tmpInReplyToMessageId: String?
            if (_stmt.isNull(4)) {
              _tmpInReplyToMessageId = null
            } else {
              _tmpInReplyToMessageId = _stmt.getText(4)
            }
            val _tmpMessageReason: MessageReason?
            if (_stmt.isNull(5)) {
              _tmpMessageReason = null
            } else {
              _tmpMessageReason = __MessageReason_stringToEnum(_stmt.getText(5))
            }
            val _tmpIdentifier: String
            _tmpIdentifier = _stmt.getText(6)
            val _tmpWasRevised: Boolean?
            val _tmp_2: Int?
            if (_stmt.isNull(7)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getLong(7).toInt()
            }
            _tmpWasRevised = _tmp_2?.let { it != 0 }
            _tmp = DatabaseMessage(_tmpEntryId, _tmpMessageType, _tmpFormatType, _tmpText,
                _tmpInReplyToMessageId, _tmpMessageReason, _tmpIdentifier, _tmpWasRevised)
            val _tmpAttachments: MutableList<DatabaseAttachment>?
            val _tmpKey_1: String
            _tmpKey_1 = _stmt.getText(0)
            _tmpAttachments = _collectionAttachment.getValue(_tmpKey_1)
            val _tmpOptions: MutableList<DatabaseOptionItem>?
            val _tmpKey_2: String
            _tmpKey_2 = _stmt.getText(0)
            _tmpOptions = _collectionOptions.getValue(_tmpKey_2)
            val _tmpChoices: MutableList<DatabaseOptionItem>?
            val _tmpKey_3: String
            _tmpKey_3 = _stmt.getText(0)
            _tmpChoices = _collectionChoices.getValue(_tmpKey_3)
            val _tmpAssociatedCarousel: DatabaseCarouselWithRelated?
            val _tmpKey_4: String
            _tmpKey_4 = _stmt.getText(0)
            // The cast only restates the map's value type; a missing child is still null.
            _tmpAssociatedCarousel = _collectionAssociatedCarousel.get(_tmpKey_4) as DatabaseCarouselWithRelated?
            val _tmpRichLink: DatabaseRichLink?
            val _tmpKey_5: String
            _tmpKey_5 = _stmt.getText(0)
            _tmpRichLink = _collectionRichLink.get(_tmpKey_5) as DatabaseRichLink?
            val _tmpWebView: DatabaseWebView?
            val _tmpKey_6: String
            _tmpKey_6 = _stmt.getText(0)
            _tmpWebView = _collectionWebView.get(_tmpKey_6) as DatabaseWebView?
            val _tmpForm: DatabaseFormInputsWithRelated?
            val _tmpKey_7: String
            _tmpKey_7 = _stmt.getText(0)
            _tmpForm = _collectionForms.get(_tmpKey_7) as DatabaseFormInputsWithRelated?
            val _tmpFormResponse: DatabaseFormResponseWithRelated?
            val _tmpKey_8: String
            _tmpKey_8 = _stmt.getText(0)
            _tmpFormResponse = _collectionFormResponse.get(_tmpKey_8) as DatabaseFormResponseWithRelated?
            val _tmpCitations: MutableList<DatabaseCitationWithRelated>?
            val _tmpKey_9: String
            _tmpKey_9 = _stmt.getText(0)
            _tmpCitations = _collectionCitations.getValue(_tmpKey_9)
            _item_1 = DatabaseMessageWithRelated(_tmp, _tmpAttachments, _tmpOptions, _tmpChoices,
                _tmpAssociatedCarousel, _tmpRichLink, _tmpWebView, _tmpForm, _tmpFormResponse,
                _tmpCitations)
            // Several messages replying to the same key each replace the one before, so the map
            // keeps the message stepped last.
            _map.put(_tmpKey, _item_1)
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends DatabaseOptionItem rows whose parentId equals a key in _map; it serves message medias,
   * reply options and participant menu items.
   */
  private fun __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem(_connection: SQLiteConnection, _map: ArrayMap<String, MutableList<DatabaseOptionItem>>) {
    val _mapKeySet: Collection<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `optionId`,`title`,`type`,`sortId`,`optionValue`,`parentId` FROM `DatabaseOptionItem` WHERE `parentId` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentId")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<DatabaseOptionItem>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: DatabaseOptionItem
          val _tmpOptionId: String
          _tmpOptionId = _stmt.getText(0)
          val _tmpTitle: String?
          if (_stmt.isNull(1)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(1)
          }
          val _tmpType: MessageFormat.FormatType
          val _tmp: String
          _tmp = _stmt.getText(2)
          _tmpType = FormatTypeConverter.stringToType(_tmp)
          val _tmpSortId: Int
          // sortId is stored as an integer and narrowed to Int; the query has no ORDER BY, so
          // lists keep the order in which rows come back.
          _tmpSortId = _stmt.getLong(3).toInt()
          val _tmpValue: String?
          if (_stmt.isNull(4)) {
            _tmpValue = null
          } else {
            _tmpValue = _stmt.getText(4)
          }
          val _tmpParentId: String
          _tmpParentId = _stmt.getText(5)
          _item_1 = DatabaseOptionItem(_tmpOptionId, _tmpTitle, _tmpType, _tmpSortId, _tmpValue,
              _tmpParentId)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  private fun __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem_1(_connection: SQLiteConnection, _map: ArrayMap<String, MutableList<DatabaseOptionItem>>) {
    val _mapKeySet: Collection<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem_1(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Joins through DatabaseChoicesResponse on optionId, and the list key is the junction row's
    // entryId, so one option item can land in the lists of several entries.
    _stringBuilder.append("SELECT `DatabaseOptionItem`.`optionId` AS `optionId`,`DatabaseOptionItem`.`title` AS `title`,`DatabaseOptionItem`.`type` AS `type`,`DatabaseOptionItem`.`sortId` AS `sortId`,`DatabaseOptionItem`.`optionValue` AS `optionValue`,`DatabaseOptionItem`.`parentId` AS `parentId`,_junction.`entryId` FROM `DatabaseChoicesResponse` AS _junction INNER JOIN `DatabaseOptionItem` ON (_junction.`optionId` = `DatabaseOptionItem`.`optionId`) WHERE _junction.`entryId` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // _junction.entryId
      val _itemKeyIndex: Int = 6
      // The key column is fixed at position 6, the junction column placed after the six option
      // columns.
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<DatabaseOptionItem>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: DatabaseOptionItem
          val _tmpOptionId: String
          _tmpOptionId = _stmt.getText(0)
          val _tmpTitle: String?
          if (_stmt.isNull(1)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(1)
          }
          val _tmpType: MessageFormat.FormatType
          val _tmp: String
          _tmp = _stmt.getText(2)
          _tmpType = FormatTypeConverter.stringToType(_tmp)
          val _tmpSortId: Int
          _tmpSortId = _stmt.getLong(3).toInt()
          val _tmpValue: String?
          if (_stmt.isNull(4)) {
            _tmpValue = null
          } else {
            _tmpValue = _stmt.getText(4)
          }
          val _tmpParentId: String
          _tmpParentId = _stmt.getText(5)
          _item_1 = DatabaseOptionItem(_tmpOptionId, _tmpTitle, _tmpType, _tmpSortId, _tmpValue,
              _tmpParentId)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Option items for DatabaseItemWithInteractions, joined through
   * DatabaseItemWithInteractionsCrossRef on parentId and grouped by the junction's Long itemId.
   */
  private fun __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem_2(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<DatabaseOptionItem>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem_2(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `DatabaseOptionItem`.`optionId` AS `optionId`,`DatabaseOptionItem`.`title` AS `title`,`DatabaseOptionItem`.`type` AS `type`,`DatabaseOptionItem`.`sortId` AS `sortId`,`DatabaseOptionItem`.`optionValue` AS `optionValue`,`DatabaseOptionItem`.`parentId` AS `parentId`,_junction.`itemId` FROM `DatabaseItemWithInteractionsCrossRef` AS _junction INNER JOIN `DatabaseOptionItem` ON (_junction.`parentId` = `DatabaseOptionItem`.`parentId`) WHERE _junction.`itemId` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    val _mapKeySetSize: Int = _map.size()
    for (_mapIndex in 0 until _mapKeySetSize) {
      // Each key is bound as a Long, matching the numeric itemId column of the junction.
      _stmt.bindLong(_argIndex, _map.keyAt(_mapIndex))
      _argIndex++
    }
    try {
      // _junction.itemId
      val _itemKeyIndex: Int = 6
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<DatabaseOptionItem>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item: DatabaseOptionItem
          val _tmpOptionId: String
          _tmpOptionId = _stmt.getText(0)
          val _tmpTitle: String?
          if (_stmt.isNull(1)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(1)
          }
          val _tmpType: MessageFormat.FormatType
          val _tmp: String
          _tmp = _stmt.getText(2)
          _tmpType = FormatTypeConverter.stringToType(_tmp)
          val _tmpSortId: Int
          _tmpSortId = _stmt.getLong(3).toInt()
          val _tmpValue: String?
          if (_stmt.isNull(4)) {
            _tmpValue = null
          } else {
            _tmpValue = _stmt.getText(4)
          }
          val _tmpParentId: String
          _tmpParentId = _stmt.getText(5)
          _item = DatabaseOptionItem(_tmpOptionId, _tmpTitle, _tmpType, _tmpSortId, _tmpValue,
              _tmpParentId)
          _tmpRelation.add(_item)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Options of select inputs, joined through DatabaseFormOptionItemCrossRef on parentId and
   * grouped by the junction's Long parentSectionId.
   */
  private fun __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem_3(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<DatabaseOptionItem>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem_3(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `DatabaseOptionItem`.`optionId` AS `optionId`,`DatabaseOptionItem`.`title` AS `title`,`DatabaseOptionItem`.`type` AS `type`,`DatabaseOptionItem`.`sortId` AS `sortId`,`DatabaseOptionItem`.`optionValue` AS `optionValue`,`DatabaseOptionItem`.`parentId` AS `parentId`,_junction.`parentSectionId` FROM `DatabaseFormOptionItemCrossRef` AS _junction INNER JOIN `DatabaseOptionItem` ON (_junction.`parentId` = `DatabaseOptionItem`.`parentId`) WHERE _junction.`parentSectionId` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    val _mapKeySetSize: Int = _map.size()
    for (_mapIndex in 0 until _mapKeySetSize) {
      _stmt.bindLong(_argIndex, _map.keyAt(_mapIndex))
      _argIndex++
    }
    try {
      // _junction.parentSectionId
      val _itemKeyIndex: Int = 6
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<DatabaseOptionItem>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item: DatabaseOptionItem
          val _tmpOptionId: String
          _tmpOptionId = _stmt.getText(0)
          val _tmpTitle: String?
          if (_stmt.isNull(1)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(1)
          }
          val _tmpType: MessageFormat.FormatType
          val _tmp: String
          _tmp = _stmt.getText(2)
          _tmpType = FormatTypeConverter.stringToType(_tmp)
          val _tmpSortId: Int
          _tmpSortId = _stmt.getLong(3).toInt()
          val _tmpValue: String?
          if (_stmt.isNull(4)) {
            _tmpValue = null
          } else {
            _tmpValue = _stmt.getText(4)
          }
          val _tmpParentId: String
          _tmpParentId = _stmt.getText(5)
          _item = DatabaseOptionItem(_tmpOptionId, _tmpTitle, _tmpType, _tmpSortId, _tmpValue,
              _tmpParentId)
          _tmpRelation.add(_item)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Selected options of input values, joined through DatabaseFormOptionItemSelectionCrossRef on
   * optionId and grouped by the junction's Long id.
   */
  private fun __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem_4(
    _connection: SQLiteConnection,
    _map: LongSparseArray<MutableList<DatabaseOptionItem>>
  ) {
    if (_map.isEmpty()) return
    // Too many keys for one query: fetch in batches
    if (_map.size() > 999) {
      // true marks a list relation, so each part appends into the lists already held by _map.
      recursiveFetchLongSparseArray(_map, isRelationCollection = true) {
        __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem_4(_connection, it)
      }
      return
    }
    val _sql: String = buildString {
      append("SELECT `DatabaseOptionItem`.`optionId` AS `optionId`,`DatabaseOptionItem`.`title` AS `title`,`DatabaseOptionItem`.`type` AS `type`,`DatabaseOptionItem`.`sortId` AS `sortId`,`DatabaseOptionItem`.`optionValue` AS `optionValue`,`DatabaseOptionItem`.`parentId` AS `parentId`,_junction.`id` FROM `DatabaseFormOptionItemSelectionCrossRef` AS _junction INNER JOIN `DatabaseOptionItem` ON (_junction.`optionId` = `DatabaseOptionItem`.`optionId`) WHERE _junction.`id` IN (")
      val _inputSize: Int = _map.size()
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    val _limit: Int = _map.size()
    for (_i in 0 until _limit) {
      val _key: Long = _map.keyAt(_i)
      _stmt.bindLong(_argIndex, _key)
      _argIndex++
    }
    try {
      while (_stmt.step()) {
        // getLong already returns a Long, so the toLong() call changes nothing.
        val _key: Long = _stmt.getLong(6).toLong()
        val _tmpRelation: MutableList<DatabaseOptionItem>? = _map.get(_key)
        if (_tmpRelation != null) {
          val _tmp: DatabaseOptionItem
          val _tmpOptionId: String
          _tmpOptionId = _stmt.getText(0)
          val _tmpTitle: String?
          if (_stmt.isNull(1)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(1)
          }
          val _tmpType: MessageFormat.FormatType
          _tmpType = FormatTypeConverter.stringToType(_stmt.getText(2))
          val _tmpSortId: Int
          _tmpSortId = _stmt.getLong(3).toInt()
          val _tmpOptionValue: String?
          if (_stmt.isNull(4)) {
            _tmpOptionValue = null
          } else {
            _tmpOptionValue = _stmt.getText(4)
          }
          val _tmpParentId: String
          _tmpParentId = _stmt.getText(5)
          _tmp =
            DatabaseOptionItem(_tmpOptionId,_tmpTitle,_tmpType,_tmpSortId,_tmpOptionValue,_tmpParentId)
          _tmpRelation.add(_tmp)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills each entryId with the DatabaseParticipant reached through
   * DatabaseConversationEntryParticipantCrossRef; if an entry has several cross-ref rows, the
   * participant stepped last is kept.
   */
  internal fun __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiDatabaseRoomModelDatabaseParticipant(
    _connection: SQLiteConnection,
    _map: ArrayMap<String, DatabaseParticipant?>
  ) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) return
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, isRelationCollection = false) {
        __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiDatabaseRoomModelDatabaseParticipant(_connection, it)
      }
      return
    }
    val _sql: String = buildString {
      append("SELECT `DatabaseParticipant`.`subject` AS `subject`,`DatabaseParticipant`.`isLocal` AS `isLocal`,`DatabaseParticipant`.`app` AS `app`,`DatabaseParticipant`.`role` AS `role`,`DatabaseParticipant`.`context` AS `context`,`DatabaseParticipant`.`displayName` AS `displayName`,_junction.`entryId` FROM `DatabaseConversationEntryParticipantCrossRef` AS _junction INNER JOIN `DatabaseParticipant` ON (_junction.`subject` = `DatabaseParticipant`.`subject`) WHERE _junction.`entryId` IN (")
      val _inputSize: Int = _keySet.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      while (_stmt.step()) {
        // Position 6 is the junction's entryId, the column after the six participant columns.
        val _key: String = _stmt.getText(6)
        if (_map.containsKey(_key)) {
          val _tmp: DatabaseParticipant
          val _tmpSubject: String
          _tmpSubject = _stmt.getText(0)
          val _tmpIsLocal: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(1).toInt()
          // isLocal is non-null: 0 is false and any other value is true; app, role and context may
          // be NULL.
          _tmpIsLocal = _tmp_1 != 0
          val _tmpApp: String?
          if (_stmt.isNull(2)) {
            _tmpApp = null
          } else {
            _tmpApp = _stmt.getText(2)
          }
          val _tmpRole: String?
          if (_stmt.isNull(3)) {
            _tmpRole = null
          } else {
            _tmpRole = _stmt.getText(3)
          }
          val _tmpContext: String?
          if (_stmt.isNull(4)) {
            _tmpContext = null
          } else {
            _tmpContext = _stmt.getText(4)
          }
          val _tmpDisplayName: String
          _tmpDisplayName = _stmt.getText(5)
          _tmp =
            DatabaseParticipant(_tmpSubject,_tmpIsLocal,_tmpApp,_tmpRole,_tmpContext,_tmpDisplayName)
          _map.put(_key, _tmp)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * The same participant columns, reached through DatabaseEntriesParticipantCrossRef and keyed by
   * the Long unitId of a DatabaseEntries row.
   */
  private fun __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiDatabaseRoomModelDatabaseParticipant_1(
    _connection: SQLiteConnection,
    _map: LongSparseArray<DatabaseParticipant?>
  ) {
    if (_map.isEmpty()) return
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, isRelationCollection = false) {
        __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiDatabaseRoomModelDatabaseParticipant_1(_connection, it)
      }
      return
    }
    val _sql: String = buildString {
      append("SELECT `DatabaseParticipant`.`subject` AS `subject`,`DatabaseParticipant`.`isLocal` AS `isLocal`,`DatabaseParticipant`.`app` AS `app`,`DatabaseParticipant`.`role` AS `role`,`DatabaseParticipant`.`context` AS `context`,`DatabaseParticipant`.`displayName` AS `displayName`,_junction.`unitId` FROM `DatabaseEntriesParticipantCrossRef` AS _junction INNER JOIN `DatabaseParticipant` ON (_junction.`subject` = `DatabaseParticipant`.`subject`) WHERE _junction.`unitId` IN (")
      val _inputSize: Int = _map.size()
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    val _limit: Int = _map.size()
    for (_i in 0 until _limit) {
      val _key: Long = _map.keyAt(_i)
      _stmt.bindLong(_argIndex, _key)
      _argIndex++
    }
    try {
      while (_stmt.step()) {
        // Position 6 is the junction's unitId.
        val _key: Long = _stmt.getLong(6).toLong()
        if (_map.containsKey(_key)) {
          val _tmp: DatabaseParticipant
          val _tmpSubject: String
          _tmpSubject = _stmt.getText(0)
          val _tmpIsLocal: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(1).toInt()
          _tmpIsLocal = _tmp_1 != 0
          val _tmpApp: String?
          if (_stmt.isNull(2)) {
            _tmpApp = null
          } else {
            _tmpApp = _stmt.getText(2)
          }
          val _tmpRole: String?
          if (_stmt.isNull(3)) {
            _tmpRole = null
          } else {
            _tmpRole = _stmt.getText(3)
          }
          val _tmpContext: String?
          if (_stmt.isNull(4)) {
            _tmpContext = null
          } else {
            _tmpContext = _stmt.getText(4)
          }
          val _tmpDisplayName: String
          _tmpDisplayName = _stmt.getText(5)
          _tmp =
            DatabaseParticipant(_tmpSubject,_tmpIsLocal,_tmpApp,_tmpRole,_tmpContext,_tmpDisplayName)
          _map.put(_key, _tmp)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Builds a DatabaseParticipantMenuWithRelated for each entryId that has a
   * DatabaseParticipantMenu row; its items are the option items whose parentId equals that
   * entryId.
   */
  internal fun __fetchRelationshipDatabaseParticipantMenuAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseParticipantMenuWithRelated(
    _connection: SQLiteConnection,
    _map: ArrayMap<String, DatabaseParticipantMenuWithRelated?>
  ) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) return
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, isRelationCollection = false) {
        __fetchRelationshipDatabaseParticipantMenuAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseParticipantMenuWithRelated(_connection, it)
      }
      return
    }
    val _sql: String = buildString {
      append("SELECT `entryId` FROM `DatabaseParticipantMenu` WHERE `entryId` IN (")
      val _inputSize: Int = _keySet.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "entryId")
      if (_itemKeyIndex == -1) {
        return
      }
      // First pass collects the keys of the menu items, second pass builds the results
      val _relationCollectionMap: ArrayMap<String, MutableList<DatabaseOptionItem>> =
        ArrayMap<String, MutableList<DatabaseOptionItem>>()
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(0)
        if (!_relationCollectionMap.containsKey(_tmpKey)) {
          _relationCollectionMap.put(_tmpKey, ArrayList<DatabaseOptionItem>())
        }
      }
      _stmt.reset()
      // The menu items use the plain option fetch by parentId, the same one that loads message
      // medias.
      __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem(_connection,
        _relationCollectionMap)
      while (_stmt.step()) {
        val _key: String = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_key)) {
          val _item_1: DatabaseParticipantMenuWithRelated
          val _tmpMenu: DatabaseParticipantMenu
          val _tmpEntryId: String
          _tmpEntryId = _stmt.getText(0)
          _tmpMenu = DatabaseParticipantMenu(_tmpEntryId)
          val _tmpMenuItemsCollection: MutableList<DatabaseOptionItem>
          val _key_1: String
          _key_1 = _stmt.getText(0)
          // getValue finds the list created for this entryId in the first pass, empty when the
          // menu has no items.
          _tmpMenuItemsCollection =
            _relationCollectionMap.getValue(_key_1)
          _item_1 = DatabaseParticipantMenuWithRelated(_tmpMenu,_tmpMenuItemsCollection)
          _map.put(_key, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends DatabaseRecordResult rows to the list of their parentEntryId; isCreated is non-null
   * and resultMessage may be NULL.
   */
  private fun __fetchRelationshipDatabaseRecordResultAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormResponseDatabaseRecordResult(
    _connection: SQLiteConnection,
    _map: ArrayMap<String, MutableList<DatabaseRecordResult>>
  ) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) return
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, isRelationCollection = true) {
        __fetchRelationshipDatabaseRecordResultAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormResponseDatabaseRecordResult(_connection, it)
      }
      return
    }
    val _sql: String = buildString {
      append("SELECT `parentEntryId`,`recordReferenceId`,`isCreated`,`resultMessage` FROM `DatabaseRecordResult` WHERE `parentEntryId` IN (")
      val _inputSize: Int = _keySet.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentEntryId")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _key: String = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<DatabaseRecordResult>? = _map.get(_key)
        if (_tmpRelation != null) {
          val _tmp: DatabaseRecordResult
          val _tmpParentEntryId: String
          _tmpParentEntryId = _stmt.getText(0)
          val _tmpRecordReferenceId: String
          _tmpRecordReferenceId = _stmt.getText(1)
          val _tmpIsCreated: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(2).toInt()
          _tmpIsCreated = _tmp_1 != 0
          val _tmpResultMessage: String?
          if (_stmt.isNull(3)) {
            _tmpResultMessage = null
          } else {
            _tmpResultMessage = _stmt.getText(3)
          }
          _tmp =
            DatabaseRecordResult(_tmpParentEntryId,_tmpRecordReferenceId,_tmpIsCreated,_tmpResultMessage)
          _tmpRelation.add(_tmp)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * One rich link per parentEntryId; description is the only column that may be NULL, and the
   * others are read as non-null text.
   */
  private fun __fetchRelationshipDatabaseRichLinkAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseRichLink(
    _connection: SQLiteConnection,
    _map: ArrayMap<String, DatabaseRichLink?>
  ) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) return
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, isRelationCollection = false) {
        __fetchRelationshipDatabaseRichLinkAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseRichLink(_connection, it)
      }
      return
    }
    val _sql: String = buildString {
      append("SELECT `imageId`,`title`,`url`,`assetUrl`,`mimeType`,`description`,`name`,`parentEntryId` FROM `DatabaseRichLink` WHERE `parentEntryId` IN (")
      val _inputSize: Int = _keySet.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentEntryId")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _key: String = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_key)) {
          val _tmp: DatabaseRichLink
          val _tmpImageId: String
          _tmpImageId = _stmt.getText(0)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(1)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(2)
          val _tmpAssetUrl: String
          _tmpAssetUrl = _stmt.getText(3)
          val _tmpMimeType: String
          _tmpMimeType = _stmt.getText(4)
          val _tmpDescription: String?
          if (_stmt.isNull(5)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(5)
          }
          val _tmpName: String
          _tmpName = _stmt.getText(6)
          val _tmpParentEntryId: String
          _tmpParentEntryId = _stmt.getText(7)
          _tmp =
            DatabaseRichLink(_tmpImageId,_tmpTitle,_tmpUrl,_tmpAssetUrl,_tmpMimeType,_tmpDescription,_tmpName,_tmpParentEntryId)
          _map.put(_key, _tmp)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * One routing result per parentEntryId; the two wait-time columns are combined into one
   * EstimatedWaitTime object.
   */
  internal fun __fetchRelationshipDatabaseRoutingResultAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseRoutingResult(
    _connection: SQLiteConnection,
    _map: ArrayMap<String, DatabaseRoutingResult?>
  ) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) return
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, isRelationCollection = false) {
        __fetchRelationshipDatabaseRoutingResultAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseRoutingResult(_connection, it)
      }
      return
    }
    val _sql: String = buildString {
      append("SELECT `id`,`recordId`,`failureType`,`routingType`,`failureReason`,`parentEntryId`,`isEWTRequested`,`estimatedWaitTimeInSeconds` FROM `DatabaseRoutingResult` WHERE `parentEntryId` IN (")
      val _inputSize: Int = _keySet.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _keySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentEntryId")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _key: String = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_key)) {
          val _tmp: DatabaseRoutingResult
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpRecordId: String
          _tmpRecordId = _stmt.getText(1)
          val _tmpFailureType: RoutingFailureType
          // failureType must be one of the five names __RoutingFailureType_stringToEnum accepts.
          _tmpFailureType = __RoutingFailureType_stringToEnum(_stmt.getText(2))
          val _tmpRoutingType: RoutingType?
          _tmpRoutingType = __RoutingType_stringToEnum(_stmt.getText(3))
          val _tmpFailureReason: String
          _tmpFailureReason = _stmt.getText(4)
          val _tmpParentEntryId: String
          _tmpParentEntryId = _stmt.getText(5)
          val _tmpEstimatedWaitTime: EstimatedWaitTime?
          if (_stmt.isNull(6) && _stmt.isNull(7)) {
            _tmpEstimatedWaitTime = null
          } else {
            val _tmp_1: Int?
            if (_stmt.isNull(6)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getLong(6).toInt()
            }
            val _tmpIsEWTRequested: Boolean?
            _tmpIsEWTRequested = _tmp_1?.let { it != 0 }
            val _tmpEstimatedWaitTimeInSeconds: Int?
            if (_stmt.isNull(7)) {
              _tmpEstimatedWaitTimeInSeconds = null
            } else {
              _tmpEstimatedWaitTimeInSeconds = _stmt.getLong(7).toInt()
            }
            _tmpEstimatedWaitTime =
                EstimatedWaitTime(_tmpIsEWTRequested,_tmpEstimatedWaitTimeInSeconds)
          }
          _tmp =
              DatabaseRoutingResult(_tmpId,_tmpRecordId,_tmpFailureType,_tmpRoutingType,_tmpFailureReason,_tmpEstimatedWaitTime,_tmpParentEntryId)
          _map.put(_key, _tmp)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * One work result per parentEntryId; workType must be one of the eight names
   * __RoutingWorkType_stringToEnum accepts.
   */
  internal fun __fetchRelationshipDatabaseRoutingWorkResultAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseRoutingWorkResult(_connection: SQLiteConnection,
      _map: ArrayMap<String, DatabaseRoutingWorkResult?>) {
    val _mapIndex = _map.keys
    if (_mapIndex.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap -> __fetchRelationshipDatabaseRoutingWorkResultAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseRoutingWorkResult(_connection, _tmpMap) }
      return
    }
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`workType`,`parentEntryId` FROM `DatabaseRoutingWorkResult` WHERE `parentEntryId` IN (")
    val _inputSize = _mapIndex.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    val _stmt = _connection.prepare(_sql)
    var _argIndex = 1
    for (_item: String in _mapIndex) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex = getColumnIndex(_stmt, "parentEntryId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId = 0
      val _columnIndexOfWorkType = 1
      val _columnIndexOfParentEntryId = 2
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: DatabaseRoutingWorkResult
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpWorkType: RoutingWorkType
          _tmpWorkType = __RoutingWorkType_stringToEnum(_stmt.getText(_columnIndexOfWorkType))
          val _tmpParentEntryId: String
          _tmpParentEntryId = _stmt.getText(_columnIndexOfParentEntryId)
          _item_1 = DatabaseRoutingWorkResult(_tmpId,_tmpWorkType,_tmpParentEntryId)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Maps each section id to the DatabaseSelectInput whose parentSectionId equals it, together with
   * its option items loaded by the same parentSectionId.
   */
  private fun __fetchRelationshipDatabaseSelectInputAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormInputDatabaseInputDatabaseSelectInputDatabaseSelectInputWithRelated(_connection: SQLiteConnection,
      _map: LongSparseArray<DatabaseSelectInputWithRelated?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap -> __fetchRelationshipDatabaseSelectInputAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormInputDatabaseInputDatabaseSelectInputDatabaseSelectInputWithRelated(_connection, _tmpMap) }
      return
    }
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `parentSectionId`,`id`,`label`,`hintText`,`required`,`multipleSelection`,`selectedOptionIndex`,`inputType` FROM `DatabaseSelectInput` WHERE `parentSectionId` IN (")
    val _inputSize = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    val _stmt = _connection.prepare(_sql)
    var _argIndex = 1
    for (_idx in 0..<_map.size()) {
      val _item: Long = _map.keyAt(_idx)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex = getColumnIndex(_stmt, "parentSectionId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfParentSectionId = 0
      val _columnIndexOfId = 1
      val _columnIndexOfLabel = 2
      val _columnIndexOfHintText = 3
      val _columnIndexOfRequired = 4
      val _columnIndexOfMultipleSelection = 5
      val _columnIndexOfSelectedOptionIndex = 6
      val _columnIndexOfInputType = 7
      val _collectionOptionItem: LongSparseArray<MutableList<DatabaseOptionItem>> = LongSparseArray()
      while (_stmt.step()) {
        val _tmpParentSectionId: Long
        // Option lists are keyed by parentSectionId, which is also the key of _map, so each select
        // input and its options share one key.
        _tmpParentSectionId = _stmt.getLong(_columnIndexOfParentSectionId)
        if (!_collectionOptionItem.containsKey(_tmpParentSectionId)) {
          _collectionOptionItem.put(_tmpParentSectionId, ArrayList<DatabaseOptionItem>())
        }
      }
      _stmt.reset()
      __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem_3(_connection,
          _collectionOptionItem)
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: DatabaseSelectInputWithRelated
          val _tmpInput: DatabaseSelectInput
          val _tmpParentSectionId_1: Long
          _tmpParentSectionId_1 = _stmt.getLong(_columnIndexOfParentSectionId)
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpHintText: String?
          if (_stmt.isNull(_columnIndexOfHintText)) {
            _tmpHintText = null
          } else {
            _tmpHintText = _stmt.getText(_columnIndexOfHintText)
          }
          val _tmpRequired: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfRequired)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfRequired).toInt()
          }
          _tmpRequired = _tmp?.let { it != 0 }
          val _tmpMultipleSelection: Boolean
          // multipleSelection is non-null, unlike required, so it reads 0 as false and any other
          // number as true.
          _tmpMultipleSelection = _stmt.getLong(_columnIndexOfMultipleSelection).toInt() != 0
          val _tmpSelectedOptionIndex: Int?
          if (_stmt.isNull(_columnIndexOfSelectedOptionIndex)) {
            _tmpSelectedOptionIndex = null
          } else {
            _tmpSelectedOptionIndex = _stmt.getLong(_columnIndexOfSelectedOptionIndex).toInt()
          }
          val _tmpInputType: InputType
          _tmpInputType = __InputType_stringToEnum(_stmt.getText(_columnIndexOfInputType))
          _tmpInput = DatabaseSelectInput(_tmpParentSectionId_1,_tmpId,_tmpLabel,_tmpHintText,_tmpRequired,_tmpMultipleSelection,_tmpSelectedOptionIndex,_tmpInputType)
          val _tmpOptionsCollection: List<DatabaseOptionItem>?
          _tmpOptionsCollection = _collectionOptionItem.get(_stmt.getLong(_columnIndexOfParentSectionId))
          // The first pass created a list for every parentSectionId returned, so this check finds
          // one; error would throw IllegalStateException otherwise.
          if (_tmpOptionsCollection == null) {
            error("Required value was null.")
          }
          _item_1 = DatabaseSelectInputWithRelated(_tmpInput,_tmpOptionsCollection)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends sections to the list of their parentEntryId; each section's Long id is the key for its
   * select, date picker and text input, any of which may be missing.
   */
  private fun __fetchRelationshipDatabaseSingleInputSectionAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormInputDatabaseSingleInputSectionWithRelated(_connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<DatabaseSingleInputSectionWithRelated>>) {
    val _mapIndex = _map.keys
    if (_mapIndex.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap -> __fetchRelationshipDatabaseSingleInputSectionAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormInputDatabaseSingleInputSectionWithRelated(_connection, _tmpMap) }
      return
    }
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `parentEntryId`,`nextSectionInputId`,`submitForm`,`sectionType`,`id` FROM `DatabaseSingleInputSection` WHERE `parentEntryId` IN (")
    val _inputSize = _mapIndex.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    val _stmt = _connection.prepare(_sql)
    var _argIndex = 1
    for (_item: String in _mapIndex) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex = getColumnIndex(_stmt, "parentEntryId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfNextSectionInputId = 1
      val _columnIndexOfSubmitForm = 2
      val _columnIndexOfSectionType = 3
      val _columnIndexOfId = 4
      val _collectionSelectInput: LongSparseArray<DatabaseSelectInputWithRelated?> = LongSparseArray()
      val _collectionDatepickerInput: LongSparseArray<DatabaseDatePickerInput?> = LongSparseArray()
      val _collectionTextInput: LongSparseArray<DatabaseTextInput?> = LongSparseArray()
      // Every section id gets a slot in all three input maps, and each fetch fills only the slots
      // whose id has a row in its own table, leaving the other slots null.
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_columnIndexOfId)
        _collectionSelectInput.put(_tmpKey, null)
        val _tmpKey_1: Long
        _tmpKey_1 = _stmt.getLong(_columnIndexOfId)
        _collectionDatepickerInput.put(_tmpKey_1, null)
        val _tmpKey_2: Long
        _tmpKey_2 = _stmt.getLong(_columnIndexOfId)
        _collectionTextInput.put(_tmpKey_2, null)
      }
      _stmt.reset()
      __fetchRelationshipDatabaseSelectInputAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormInputDatabaseInputDatabaseSelectInputDatabaseSelectInputWithRelated(_connection,
          _collectionSelectInput)
      __fetchRelationshipDatabaseDatePickerInputAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormInputDatabaseInputDatabaseDatePickerInput(_connection,
          _collectionDatepickerInput)
      __fetchRelationshipDatabaseTextInputAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormInputDatabaseInputDatabaseTextInput(_connection,
          _collectionTextInput)
      while (_stmt.step()) {
        val _tmpKey_3: String
        _tmpKey_3 = _stmt.getText(_itemKeyIndex)
        val _tmpRelationCollection: MutableList<DatabaseSingleInputSectionWithRelated>? =
            _map[_tmpKey_3]
        if (_tmpRelationCollection != null) {
          val _item_1: DatabaseSingleInputSectionWithRelated
          val _tmpSection: DatabaseSingleInputSection
          val _tmpParentEntryId: String
          // Column 0 is read by position for parentEntryId, the same column _itemKeyIndex points
          // to.
          _tmpParentEntryId = _stmt.getText(0)
          val _tmpNextSectionInputId: String?
          if (_stmt.isNull(_columnIndexOfNextSectionInputId)) {
            _tmpNextSectionInputId = null
          } else {
            _tmpNextSectionInputId = _stmt.getText(_columnIndexOfNextSectionInputId)
          }
          val _tmpSubmitForm: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfSubmitForm)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfSubmitForm).toInt()
          }
          // submitForm has three states: NULL stays null, 0 is false and any other number is true.
          _tmpSubmitForm = _tmp?.let { it != 0 }
          val _tmpSectionType: SectionType
          _tmpSectionType = __SectionType_stringToEnum(_stmt.getText(_columnIndexOfSectionType))
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _tmpSection = DatabaseSingleInputSection(_tmpParentEntryId,_tmpNextSectionInputId,_tmpSubmitForm,_tmpSectionType,_tmpId)
          val _tmpRelation: DatabaseSelectInputWithRelated?
          _tmpRelation = _collectionSelectInput.get(_stmt.getLong(_columnIndexOfId))
          val _tmpRelation_1: DatabaseDatePickerInput?
          _tmpRelation_1 = _collectionDatepickerInput.get(_stmt.getLong(_columnIndexOfId))
          val _tmpRelation_2: DatabaseTextInput?
          _tmpRelation_2 = _collectionTextInput.get(_stmt.getLong(_columnIndexOfId))
          _item_1 =
              DatabaseSingleInputSectionWithRelated(_tmpSection,_tmpRelation,_tmpRelation_1,_tmpRelation_2)
          _tmpRelationCollection.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends streaming tokens to the list of their targetMessageIdentifier, which the callers fill
   * with entry identifiers. The query has no ORDER BY, so tokens arrive in the order SQLite
   * returns them, not sorted by sequenceNumber.
   */
  internal fun __fetchRelationshipDatabaseStreamingTokenAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadStreamingTokenDatabaseStreamingToken(_connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<DatabaseStreamingToken>>) {
    val _mapIndex = _map.keys
    if (_mapIndex.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap -> __fetchRelationshipDatabaseStreamingTokenAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadStreamingTokenDatabaseStreamingToken(_connection, _tmpMap) }
      return
    }
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `tokenType`,`sequenceNumber`,`timestamp`,`targetMessageIdentifier`,`batchNumber`,`turnId`,`text`,`valid`,`reason` FROM `DatabaseStreamingToken` WHERE `targetMessageIdentifier` IN (")
    val _inputSize = _mapIndex.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    val _stmt = _connection.prepare(_sql)
    var _argIndex = 1
    for (_item: String in _mapIndex) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex = getColumnIndex(_stmt, "targetMessageIdentifier")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfTokenType = 0
      val _columnIndexOfSequenceNumber = 1
      val _columnIndexOfTimestamp = 2
      val _columnIndexOfTargetMessageIdentifier = 3
      val _columnIndexOfBatchNumber = 4
      val _columnIndexOfTurnId = 5
      val _columnIndexOfText = 6
      val _columnIndexOfValid = 7
      val _columnIndexOfReason = 8
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        val _tmpRelationCollection: MutableList<DatabaseStreamingToken>? = _map[_tmpKey]
        if (_tmpRelationCollection != null) {
          val _item_1: DatabaseStreamingToken
          val _tmpTokenType: StreamingTokenType
          _tmpTokenType = __StreamingTokenType_stringToEnum(_stmt.getText(_columnIndexOfTokenType))
          val _tmpSequenceNumber: Int
          // sequenceNumber and batchNumber are stored as integers and narrowed to Int.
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
          val _tmpResult: StreamingTokenValidationResult?
          val _tmpValid: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfValid) && _stmt.isNull(_columnIndexOfReason)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfValid).toInt()
          }
          // The validation result is null only when valid and reason are both NULL. If valid is
          // NULL but reason is not, getLong reads 0, so the result is
          // StreamingTokenValidationResult(false, reason).
          _tmpValid = _tmp?.let { it != 0 }
          if (_tmpValid != null) {
            val _tmpReason: String?
            if (_stmt.isNull(_columnIndexOfReason)) {
              _tmpReason = null
            } else {
              _tmpReason = _stmt.getText(_columnIndexOfReason)
            }
            _tmpResult =
                StreamingTokenValidationResult(_tmpValid,_tmpReason)
          } else {
            _tmpResult = null
          }
          _item_1 =
              DatabaseStreamingToken(_tmpTokenType,_tmpSequenceNumber,_tmpTimestamp,_tmpTargetMessageIdentifier,_tmpBatchNumber,_tmpTurnId,_tmpText,_tmpResult)
          _tmpRelationCollection.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Maps each section id to the DatabaseTextInput whose parentSectionId equals it. Of its twelve
   * columns, parentSectionId, id, label and inputType are required and the rest may be NULL.
   */
  private fun __fetchRelationshipDatabaseTextInputAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormInputDatabaseInputDatabaseTextInput(_connection: SQLiteConnection,
      _map: LongSparseArray<DatabaseTextInput?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap -> __fetchRelationshipDatabaseTextInputAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormInputDatabaseInputDatabaseTextInput(_connection, _tmpMap) }
      return
    }
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `parentSectionId`,`id`,`label`,`hintText`,`required`,`textInputType`,`placeholder`,`prefixText`,`maximumCharacterCount`,`textContentType`,`keyboardType`,`inputType` FROM `DatabaseTextInput` WHERE `parentSectionId` IN (")
    val _inputSize = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    val _stmt = _connection.prepare(_sql)
    var _argIndex = 1
    for (_idx in 0..<_map.size()) {
      val _item: Long = _map.keyAt(_idx)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex = getColumnIndex(_stmt, "parentSectionId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfParentSectionId = 0
      val _columnIndexOfId = 1
      val _columnIndexOfLabel = 2
      val _columnIndexOfHintText = 3
      val _columnIndexOfRequired = 4
      val _columnIndexOfTextInputType = 5
      val _columnIndexOfPlaceholder = 6
      val _columnIndexOfPrefixText = 7
      val _columnIndexOfMaximumCharacterCount = 8
      val _columnIndexOfTextContentType = 9
      val _columnIndexOfKeyboardType = 10
      val _columnIndexOfInputType = 11
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: DatabaseTextInput
          val _tmpParentSectionId: Long
          _tmpParentSectionId = _stmt.getLong(_columnIndexOfParentSectionId)
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpHintText: String?
          if (_stmt.isNull(_columnIndexOfHintText)) {
            _tmpHintText = null
          } else {
            _tmpHintText = _stmt.getText(_columnIndexOfHintText)
          }
          val _tmpRequired: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfRequired)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfRequired).toInt()
          }
          _tmpRequired = _tmp?.let { it != 0 }
          val _tmpTextInputType: TextInputType?
          if (_stmt.isNull(_columnIndexOfTextInputType)) {
            _tmpTextInputType = null
          } else {
            _tmpTextInputType =
                __TextInputType_stringToEnum(_stmt.getText(_columnIndexOfTextInputType))
          }
          val _tmpPlaceholder: String?
          if (_stmt.isNull(_columnIndexOfPlaceholder)) {
            _tmpPlaceholder = null
          } else {
            _tmpPlaceholder = _stmt.getText(_columnIndexOfPlaceholder)
          }
          val _tmpPrefixText: String?
          if (_stmt.isNull(_columnIndexOfPrefixText)) {
            _tmpPrefixText = null
          } else {
            _tmpPrefixText = _stmt.getText(_columnIndexOfPrefixText)
          }
          val _tmpMaximumCharacterCount: Int?
          if (_stmt.isNull(_columnIndexOfMaximumCharacterCount)) {
            _tmpMaximumCharacterCount = null
          } else {
            // maximumCharacterCount is narrowed from Long to Int; a NULL column stays null rather
            // than becoming 0.
            _tmpMaximumCharacterCount = _stmt.getLong(_columnIndexOfMaximumCharacterCount).toInt()
          }
          val _tmpTextContentType: TextContentType?
          if (_stmt.isNull(_columnIndexOfTextContentType)) {
            _tmpTextContentType = null
          } else {
            _tmpTextContentType =
                __TextContentType_stringToEnum(_stmt.getText(_columnIndexOfTextContentType))
          }
          val _tmpKeyboardType: TextKeyboardType?
          if (_stmt.isNull(_columnIndexOfKeyboardType)) {
            _tmpKeyboardType = null
          } else {
            _tmpKeyboardType =
                __TextKeyboardType_stringToEnum(_stmt.getText(_columnIndexOfKeyboardType))
          }
          val _tmpInputType: InputType
          _tmpInputType = __InputType_stringToEnum(_stmt.getText(_columnIndexOfInputType))
          _item_1 =
              DatabaseTextInput(_tmpParentSectionId,_tmpId,_tmpLabel,_tmpHintText,_tmpRequired,_tmpTextInputType,_tmpPlaceholder,_tmpPrefixText,_tmpMaximumCharacterCount,_tmpTextContentType,_tmpKeyboardType,_tmpInputType)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * One DatabaseUnknownEntry per parentEntryId, holding only its id and parentEntryId.
   */
  internal fun __fetchRelationshipDatabaseUnknownEntryAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseUnknownEntry(_connection: SQLiteConnection, _map: ArrayMap<String, DatabaseUnknownEntry?>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    // Too many keys for one query: fetch in chunks
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipDatabaseUnknownEntryAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseUnknownEntry(_connection, _tmpMap)
      }
      return
    }
    val _stmtBuilder: StringBuilder = StringBuilder()
    _stmtBuilder.append("SELECT `id`,`parentEntryId` FROM `DatabaseUnknownEntry` WHERE `parentEntryId` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stmtBuilder, _inputSize)
    _stmtBuilder.append(")")
    val _sql: String = _stmtBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentEntryId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfParentEntryId: Int = 1
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: DatabaseUnknownEntry
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpParentEntryId: String
          _tmpParentEntryId = _stmt.getText(_columnIndexOfParentEntryId)
          _item_1 = DatabaseUnknownEntry(_tmpId,_tmpParentEntryId)
          // An unknown entry replaces the null placeholder of its parentEntryId; entries without
          // one keep null.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * One web view per parentEntryId. url and formattedUrl become android Uri values through
   * UrlConverter, and the two parameter maps are parsed from text by MapConverter.
   */
  private fun __fetchRelationshipDatabaseWebViewAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseWebView(_connection: SQLiteConnection, _map: ArrayMap<String, DatabaseWebView?>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    // Too many keys for one query: fetch in chunks
    if (_map.size > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipDatabaseWebViewAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseWebView(_connection, _tmpMap)
      }
      return
    }
    val _stmtBuilder: StringBuilder = StringBuilder()
    _stmtBuilder.append("SELECT `id`,`title`,`url`,`queryParams`,`pathParams`,`parentEntryId`,`formattedUrl` FROM `DatabaseWebView` WHERE `parentEntryId` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stmtBuilder, _inputSize)
    _stmtBuilder.append(")")
    val _sql: String = _stmtBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentEntryId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfTitle: Int = 1
      val _columnIndexOfUrl: Int = 2
      val _columnIndexOfQueryParams: Int = 3
      val _columnIndexOfPathParams: Int = 4
      val _columnIndexOfParentEntryId: Int = 5
      val _columnIndexOfFormattedUrl: Int = 6
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: DatabaseWebView
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpUrl: Uri?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfUrl)
          }
          // The NULL test happens here, and UrlConverter.stringToAndroidUri receives the nullable
          // text, null for a NULL column.
          _tmpUrl = UrlConverter.stringToAndroidUri(_tmp)
          val _tmpQueryParams: Map<String, String?>
          // queryParams and pathParams are read as non-null text and must be in a form
          // MapConverter.stringToMap can parse.
          _tmpQueryParams = MapConverter.stringToMap(_stmt.getText(_columnIndexOfQueryParams))
          val _tmpPathParams: Map<String, String?>
          _tmpPathParams = MapConverter.stringToMap(_stmt.getText(_columnIndexOfPathParams))
          val _tmpParentEntryId: String
          _tmpParentEntryId = _stmt.getText(_columnIndexOfParentEntryId)
          val _tmpFormattedUrl: Uri?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfFormattedUrl)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfFormattedUrl)
          }
          _tmpFormattedUrl = UrlConverter.stringToAndroidUri(_tmp_2)
          _item_1 = DatabaseWebView(_tmpId,_tmpTitle,_tmpUrl,_tmpQueryParams,_tmpPathParams,_tmpParentEntryId,_tmpFormattedUrl)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * getRequiredConverters returns an empty list; the converters used above are called through
   * their type names, not through instances.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
