package com.salesforce.android.smi.database.room.dao

import V3.convertByteToUUID
import V3.convertUUIDToByte
import V3.getColumnIndexOrThrow
import V3.getTotalChangedRows
import V3.performSuspending

import X3.SQLiteConnection
import X3.SQLiteStatement
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import s.ArrayMap

import com.salesforce.android.smi.database.room.converters.ConversationEntryStatusConverter
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntryWithRelated
import com.salesforce.android.smi.database.room.model.DatabaseNetworkError
import com.salesforce.android.smi.database.room.model.DatabaseParticipant
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseEntriesWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingResult
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingWorkResult
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseUnknownEntry
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessageWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.streamingToken.DatabaseStreamingToken
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType

import java.util.UUID

/**
 * Room-style DAO that maps DatabaseConversationEntry rows to model objects. The list and
 * single-entry reads attach nine related objects to each entry, loading them with one bulk fetch
 * per relation instead of one query per row.
 */
public class ConversationEntryDao_Impl : ConversationEntryDao() {
  private val __db: RoomDatabase

  /**
   * Used by update(entry); its result is the number of rows the update changed.
   */
  private val __updateAdapterOfDatabaseConversationEntry:
      EntityDeleteOrUpdateAdapter<DatabaseConversationEntry>

  /**
   * Used by both save overloads. The ids it returns come back in the same order as the entries
   * passed in.
   */
  private val __insertAdapterOfDatabaseConversationEntry_1:
      EntityInsertAdapter<DatabaseConversationEntry>

  /**
   * Reads one bare entry with no related objects. The first placeholder in _sql must be the entry
   * id, and the result must expose every column looked up below. Returns null when no row matches.
   */
  private fun readConversationEntryWithId(
    _sql: String,
    id: String,
    _connection: SQLiteConnection,
  ): DatabaseConversationEntry? {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex = 1
      _stmt.bindText(_argIndex, id)
      // Columns are looked up by name, so their order in the SELECT does not matter. A missing
      // column fails here, before any row is read.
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
        // The conversation id is stored as a blob and turned back into a UUID. Binding uses
        // convertUUIDToByte, so the two helpers must stay in step.
        _tmpConversationId = convertByteToUUID(_stmt.getBlob(_columnIndexOfConversationId))
        val _tmpIdentifier: String
        _tmpIdentifier = _stmt.getText(_columnIndexOfIdentifier)
        val _tmpEntryType: ConversationEntryType
        _tmpEntryType = __ConversationEntryType_stringToEnum(_stmt.getText(_columnIndexOfEntryType))
        // transcriptedTimestamp is the only nullable timestamp. A NULL column becomes a null Long,
        // not 0.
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
        // Status is stored as an integer code and read as a Long. toInt keeps only the low 32
        // bits, so a code outside Int range would map to a different value.
        _tmp = _stmt.getLong(_columnIndexOfStatus).toInt()
        _tmpStatus = ConversationEntryStatusConverter.intToStatus(_tmp)
        val _tmpEntryId: String
        _tmpEntryId = _stmt.getText(_columnIndexOfEntryId)
        val _tmpIsDirty: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsDirty).toInt()
        // Any non-zero value counts as dirty. 1 and 2 are both true; only 0 is false.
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
        // A missing row gives null here. readConversationEntry throws in the same situation.
        _result = null
      }
      return _result
    } finally {
      // Runs on every path, including when a column lookup or a conversion throws.
      _stmt.close()
    }
  }

  /**
   * Reads one page of entries with all relations attached. _query must use six placeholders in
   * this order: conversation id, opt-in flag, lastUpdated twice, pageSize twice.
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
      _stmt.bindBlob(_argIndex,convertUUIDToByte(conversationId))
      _argIndex=2
      // The boolean is bound as 1 or 0, so the SQL must compare against integers.
      val _tmp=if(isOptIn) 1L else 0L
      _stmt.bindLong(_argIndex,_tmp)
      _argIndex=3
      // The same lastUpdated value fills positions 3 and 4 because the query refers to it twice.
      // Rebinding one position would make the two uses disagree.
      _stmt.bindLong(_argIndex,lastUpdated)
      _argIndex=4
      _stmt.bindLong(_argIndex,lastUpdated)
      _argIndex=5
      // pageSize also fills two positions, 5 and 6, for the same reason.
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
      // Each map is keyed by the parent column its relation joins on. Values start as null or as
      // an empty list, and the fetch calls below fill them in.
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
        // Maps hold each key once, so entries that share a key cause only one lookup. Sender,
        // message, entries, both routing results and unknown entry are keyed by entryId.
        val _tmpKey=_stmt.getText(_columnIndexOfEntryId)
        if (!_collectionSender.containsKey(_tmpKey)) {
          _collectionSender.put(_tmpKey, null)
        }
        val _tmpKey_1=_stmt.getText(_columnIndexOfEntryId)
        if (!_collectionMessage.containsKey(_tmpKey_1)) {
          _collectionMessage.put(_tmpKey_1, null)
        }
        val _tmpKey_2=_stmt.getText(_columnIndexOfEntryId)
        // List-valued maps never hold null, so a null get means the key is absent. Nullable-valued
        // maps must use containsKey instead, since null is their placeholder.
        if (_collectionEntries.get(_tmpKey_2) == null) {
          _collectionEntries.put(_tmpKey_2, ArrayList<DatabaseEntriesWithRelated>())
        }
        val _tmpKey_3=_stmt.getText(_columnIndexOfEntryId)
        if (!_collectionRelatedMessage.containsKey(_tmpKey_3)) {
          _collectionRelatedMessage.put(_tmpKey_3, null)
        }
        // The by-identifier message and the streaming tokens are keyed by identifier, not entryId.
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
        // Rows that share an identifier receive the same list object for their streaming tokens.
        if (_collectionStreamingTokens.get(_tmpKey_7) == null) {
          _collectionStreamingTokens.put(_tmpKey_7, ArrayList<DatabaseStreamingToken>())
        }
        val _tmpKey_8=_stmt.getText(_columnIndexOfEntryId)
        if (!_collectionUnknownEntry.containsKey(_tmpKey_8)) {
          _collectionUnknownEntry.put(_tmpKey_8, null)
        }
      }
      // Rewinds the statement so the second loop reads the same rows again. Bindings are kept, so
      // nothing is rebound.
      _stmt.reset()
      // Each fetch fills its map from the collected keys, using the same connection. A key with no
      // related row keeps its null or empty-list placeholder.
      __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiDatabaseRoomModelDatabaseParticipant(_connection,
          _collectionSender)
      __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageDatabaseMessageWithRelated(_connection,
          _collectionMessage)
      __fetchRelationshipDatabaseEntriesAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseEntriesWithRelated(_connection,
          _collectionEntries)
      // The same fetch serves both request-message maps; only the key set differs (entryId here,
      // identifier in the next call).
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
      // Second pass: builds each entry and looks its relations up by the keys gathered in the
      // first pass. Both passes must see the same rows.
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
          // Same null rule as in readConversationEntryWithId: the error is null only when both
          // message and code are null.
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
          // Sender is required. An entry with no matching participant makes error() throw
          // IllegalStateException, and the whole read fails, not just that row.
          _tmpSender = _collectionSender.get(_tmpKey_9)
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
          // getValue throws if the key is absent. It is safe only because the first pass put a
          // list under every entryId this loop reads.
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
          // Same precondition as above, for identifier keys.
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
      // No matching rows gives an empty list; no relation fetch then has any keys.
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same binding order, two-pass loading and null rules as readList. Only the name differs.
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
      _stmt.bindBlob(_argIndex,convertUUIDToByte(conversationId))
      _argIndex=2
      val _tmp=if(isOptIn) 1L else 0L
      _stmt.bindLong(_argIndex,_tmp)
      _argIndex=3
      _stmt.bindLong(_argIndex,lastUpdated)
      _argIndex=4
      _stmt.bindLong(_argIndex,lastUpdated)
      _argIndex=5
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
   * Binds only positions 1 to 4: conversation id, opt-in flag as 1 or 0, and lastUpdated twice.
   * Any later placeholders in the statement are not bound here.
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
   * Inserts one entry and returns the id the insert adapter reports.
   */
  private fun save(entry: DatabaseConversationEntry, _connection: SQLiteConnection): Long =
      __insertAdapterOfDatabaseConversationEntry_1.insertAndReturnId(_connection, entry)

  /**
   * Inserts the entries in list order and returns one id per entry, in the same order.
   */
  private fun save(entries: List<DatabaseConversationEntry>, _connection: SQLiteConnection): List<Long> =
      __insertAdapterOfDatabaseConversationEntry_1.insertAndReturnIdsList(_connection, entries)

  /**
   * Returns how many rows the update adapter changed; 0 means no stored row matched.
   */
  private fun update(entry: DatabaseConversationEntry, _connection: SQLiteConnection): Int =
      __updateAdapterOfDatabaseConversationEntry.handle(_connection, entry)

  /**
   * Sets or clears the error of one entry. Placeholders must be in this order: message, code,
   * entryId, entryId. Returns the number of rows changed.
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
      // A null message or code is bound as SQL NULL, so the stored column is cleared, not left as
      // it was.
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
      // entryId fills positions 3 and 4 because the statement refers to it twice.
      _stmt.bindText(_argIndex, entryId)
      _argIndex = 4
      _stmt.bindText(_argIndex, entryId)
      // A single step runs the write; no result rows are read.
      _stmt.step()
      // Reads the change count of the most recent write on this connection. It must be called
      // before any other write runs on it.
      return getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Sets the status of one entry. Placeholders must be in this order: status, entryId, entryId,
   * status. Returns the number of rows changed.
   */
  private fun updateStatus(
    _sql: String,
    status: ConversationEntryStatus,
    entryId: String,
    _connection: SQLiteConnection,
  ): Int {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex = 1
      // Status is stored as the converter's integer code. The same code is bound at positions 1
      // and 4.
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
   * Loads every entry in the table with all relations, using the same two-pass scheme as readList.
   * The result is empty when the table is empty.
   */
  override suspend fun readAllConversationEntries(): List<DatabaseConversationEntryWithRelated> =
      performSuspending(__db, true, true) { _connection ->
    val _sql: String = "SELECT * FROM DatabaseConversationEntry"
    // No arguments are bound; the statement selects every row.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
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
      // Rewinds for the second pass; with no bindings, the full table is read again.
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
          if (_tmpSender == null) {
            // A single entry without a sender makes this whole read throw, so no entries are
            // returned.
            error("Relationship item 'sender' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'entryId' and entityColumn named 'subject'.")
          }
          val _tmpMessage: DatabaseMessageWithRelated?
          val _tmpKey_10: String
          _tmpKey_10 = _stmt.getText(_columnIndexOfEntryId)
          _tmpMessage = _collectionMessage.get(_tmpKey_10)
          val _tmpEntries: MutableList<DatabaseEntriesWithRelated>
          val _tmpKey_11: String
          _tmpKey_11 = _stmt.getText(_columnIndexOfEntryId)
          // getValue depends on the first pass having added a list for this entryId.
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
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads one entry with all relations. Unlike readConversationEntryWithId, it never returns null:
   * a missing row throws IllegalStateException.
   */
  override suspend fun readConversationEntry(entryId: String): DatabaseConversationEntryWithRelated =
      performSuspending(__db, true, true) { _connection ->
    val _sql: String = "SELECT * FROM DatabaseConversationEntry WHERE entryId = ? LIMIT 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // The entry id is the only argument. LIMIT 1 means each map below ends up with at most one
    // key.
    _stmt.bindText(_argIndex, entryId)
    try {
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
      // Rewinds so the single row can be read again after the relations are fetched.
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
      val _result: DatabaseConversationEntryWithRelated
      // Only the first row is read; with LIMIT 1 there can be no second.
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
        if (_tmpSender == null) {
          // A missing sender throws here, just as a missing entry does below.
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
        _result = DatabaseConversationEntryWithRelated(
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
      } else {
        // Reached when no row has this entryId; error() throws IllegalStateException with this
        // message.
        error("Required value was null.")
      }
      _result
    } finally {
      // Closes the statement on both the success path and the throwing paths.
      _stmt.close()
    }
  }
}
