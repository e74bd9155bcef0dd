/*
 * Reads one conversation entry row by its entryId and assembles it, with all of its related
 * records, into a DatabaseConversationEntryWithRelated. The read makes two passes over the same
 * prepared statement. The first pass collects relationship keys into one map per relation, and the
 * fetch helpers then fill each map with a single bulk load. The second pass builds the entry from
 * the row and looks up each relation by key. Most relations are keyed by entryId, but the request
 * message by identifier and the streaming tokens are keyed by the row's identifier column.
 */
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
 * Implements ConversationEntryDao over the RoomDatabase held in __db, reading related rows through
 * per-relation fetch helpers that fill key maps in place.
 */
public class ConversationEntryDao_Impl : ConversationEntryDao() {
  private val __db: RoomDatabase

  private val __updateAdapterOfDatabaseConversationEntry:
      EntityDeleteOrUpdateAdapter<DatabaseConversationEntry>

  private val __insertAdapterOfDatabaseConversationEntry_1:
      EntityInsertAdapter<DatabaseConversationEntry>

  /**
   * Returns the single entry whose entryId matches, with sender, message, child entries, request
   * messages, routing results, streaming tokens and unknown-entry payload attached. It throws
   * instead of returning null, both when no row matches and when the required sender is absent.
   * The prepared statement is closed on every path.
   */
  override suspend fun readConversationEntry(entryId: String): DatabaseConversationEntryWithRelated =
      performSuspending(__db, true, true) { _connection ->
    val _sql: String = "SELECT * FROM DatabaseConversationEntry WHERE entryId = ? LIMIT 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // Bind positions start at 1, matching the single placeholder in the query.
    var _argIndex: Int = 1
    _stmt.bindText(_argIndex, entryId)
    try {
      // Column positions are resolved by name once, before any stepping, so both passes read
      // through these indexes.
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
      // Each map is seeded with keys during the first pass and then filled in place by its fetch
      // helper. Entries for relations that find no row keep their null placeholder or empty list.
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
        // A to-one relation is seeded with a null placeholder. containsKey is used rather than a
        // null check because null is the expected value until the fetch runs.
        if (!_collectionSender.containsKey(_tmpKey)) {
          _collectionSender.put(_tmpKey, null)
        }
        val _tmpKey_1=_stmt.getText(_columnIndexOfEntryId)
        if (!_collectionMessage.containsKey(_tmpKey_1)) {
          _collectionMessage.put(_tmpKey_1, null)
        }
        val _tmpKey_2=_stmt.getText(_columnIndexOfEntryId)
        // A to-many relation is seeded with an empty list, so the later getValue call always finds
        // a list, even when an entry has no children.
        if (_collectionEntries.get(_tmpKey_2) == null) {
          _collectionEntries.put(_tmpKey_2, ArrayList<DatabaseEntriesWithRelated>())
        }
        val _tmpKey_3=_stmt.getText(_columnIndexOfEntryId)
        if (!_collectionRelatedMessage.containsKey(_tmpKey_3)) {
          _collectionRelatedMessage.put(_tmpKey_3, null)
        }
        // This relation is keyed by the identifier column, not entryId, so its key set can differ
        // from the others.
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
        // Streaming tokens are also grouped by identifier. Rows sharing an identifier therefore
        // share one list.
        val _tmpKey_7=_stmt.getText(_columnIndexOfIdentifier)
        if (_collectionStreamingTokens.get(_tmpKey_7) == null) {
          _collectionStreamingTokens.put(_tmpKey_7, ArrayList<DatabaseStreamingToken>())
        }
        val _tmpKey_8=_stmt.getText(_columnIndexOfEntryId)
        if (!_collectionUnknownEntry.containsKey(_tmpKey_8)) {
          _collectionUnknownEntry.put(_tmpKey_8, null)
        }
      }
      // Rewinding the statement lets the second pass step over the same result again after the
      // relation maps are filled.
      _stmt.reset()
      // Each helper runs against the same connection and writes its results into the map passed to
      // it, keyed as seeded above.
      __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiDatabaseRoomModelDatabaseParticipant(_connection,
          _collectionSender)
      __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageDatabaseMessageWithRelated(_connection,
          _collectionMessage)
      __fetchRelationshipDatabaseEntriesAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseEntriesWithRelated(_connection,
          _collectionEntries)
      __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageDatabaseMessageWithRelated_1(_connection,
          _collectionRelatedMessage)
      // This uses the same helper as the request-message map above, but it is fed keys taken from
      // identifier instead of entryId.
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
      // Only the first row is read, which matches the LIMIT 1 in the query.
      if (_stmt.step()) {
        val _tmpEntry: DatabaseConversationEntry
        val _tmpSenderDisplayName: String
        _tmpSenderDisplayName = _stmt.getText(_columnIndexOfSenderDisplayName)
        val _tmpConversationId: UUID
        // conversationId is stored as a blob and turned back into a UUID.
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
        // Status is stored as an integer and mapped to the enum by
        // ConversationEntryStatusConverter.
        _tmp = _stmt.getLong(_columnIndexOfStatus).toInt()
        _tmpStatus = ConversationEntryStatusConverter.intToStatus(_tmp)
        val _tmpEntryId: String
        _tmpEntryId = _stmt.getText(_columnIndexOfEntryId)
        val _tmpIsDirty: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfIsDirty).toInt()
        // Any nonzero stored value reads as true. For example, 1 or 2 give true and 0 gives false.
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
        // The error object exists only if at least one of its columns is set. For example, a null
        // message with code 404 yields DatabaseNetworkError(null, 404), while two NULL columns
        // leave the error null.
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
        // Sender is a required relation. If the fetch found no participant for this entryId, error
        // throws IllegalStateException, and the finally block still closes the statement.
        if (_tmpSender == null) {
          error("Relationship item 'sender' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'entryId' and entityColumn named 'subject'.")
        }
        val _tmpMessage: DatabaseMessageWithRelated?
        val _tmpKey_10: String
        _tmpKey_10 = _stmt.getText(_columnIndexOfEntryId)
        // Unlike the sender, a missing message is allowed and stays null in the result.
        _tmpMessage = _collectionMessage.get(_tmpKey_10)
        val _tmpEntries: MutableList<DatabaseEntriesWithRelated>
        val _tmpKey_11: String
        _tmpKey_11 = _stmt.getText(_columnIndexOfEntryId)
        // getValue cannot miss here, because the first pass seeded a list for every entryId it
        // saw.
        _tmpEntries = _collectionEntries.getValue(_tmpKey_11)
        val _tmpRequestMessage: DatabaseMessageWithRelated?
        val _tmpKey_12: String
        _tmpKey_12 = _stmt.getText(_columnIndexOfEntryId)
        _tmpRequestMessage = _collectionRelatedMessage.get(_tmpKey_12)
        val _tmpRequestMessageByIdentifier: DatabaseMessageWithRelated?
        val _tmpKey_13: String
        _tmpKey_13 = _stmt.getText(_columnIndexOfIdentifier)
        // The lookup uses the identifier key, mirroring how this map was seeded.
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
        // Tokens are looked up by identifier. The list is empty when no token rows exist for it.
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
        // No matching row ends the call with IllegalStateException rather than a null result, so
        // callers must be ready for that exception when the entryId may not exist.
        error("Required value was null.")
      }
      _result
    } finally {
      // Closing in finally releases the statement whether the method returns normally or one of
      // the errors above is thrown.
      _stmt.close()
    }
  }
}
