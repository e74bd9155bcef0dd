package com.salesforce.android.smi.database.room.dao

import androidx.room.util.appendPlaceholders
import androidx.room.util.convertByteToUUID
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchMap
import androidx.room.coroutines.createFlow

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import android.net.Uri
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter

import com.salesforce.android.smi.database.room.converters.ConversationEntryStatusConverter
import com.salesforce.android.smi.database.room.converters.MapConverter
import com.salesforce.android.smi.database.room.converters.UrlConverter
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntryWithRelated
import com.salesforce.android.smi.database.room.model.DatabaseNetworkError
import com.salesforce.android.smi.database.room.model.DatabaseParticipant
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseEntriesWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingResult
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingWorkResult
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseUnknownEntry
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessageWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseWebView
import com.salesforce.android.smi.database.room.model.entryPayload.streamingToken.DatabaseStreamingToken
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType

import java.util.UUID
import javax.annotation.processing.Generated
import kotlinx.coroutines.flow.Flow

import androidx.collection.ArrayMap

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "ConstPropertyName", "LocalVariableName", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName", "UNUSED_ANONYMOUS_PARAMETER", "FunctionName")
@Generated(value = arrayOf("androidx.room.RoomProcessor"))
public class ConversationEntryDao_Impl : ConversationEntryDao() {
  private val __insertAdapterOfDatabaseConversationEntry: EntityInsertAdapter<DatabaseConversationEntry>

  private val __deleteAdapterOfDatabaseConversationEntry: EntityDeleteOrUpdateAdapter<DatabaseConversationEntry>

  override suspend fun insert(entry: DatabaseConversationEntry): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfDatabaseConversationEntry.insertAndReturnId(_connection, entry)
    _result
  }

  override suspend fun insert(
    entries: List<DatabaseConversationEntry>,
  ): List<Long> = performSuspending(__db, false, true) { _connection ->
    val _result: List<Long> = __insertAdapterOfDatabaseConversationEntry.insertAndReturnIdsList(_connection, entries)
    _result
  }

  override suspend fun delete(entry: DatabaseConversationEntry): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = __deleteAdapterOfDatabaseConversationEntry.handle(_connection, entry)
    _result
  }

  override fun readAllConversationEntries(): Flow<List<DatabaseConversationEntryWithRelated>> {
    val _sql: String = "SELECT * FROM DatabaseConversationEntry ORDER BY transcriptedTimestamp ASC"
    return createFlow(__db, true, arrayOf("DatabaseParticipant", "DatabaseMessage", "DatabaseEntriesWithRelated", "DatabaseMessageWithRelated", "DatabaseRoutingResult", "DatabaseRoutingWorkResult", "DatabaseStreamingToken", "DatabaseUnknownEntry", "DatabaseConversationEntry")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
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
          _collectionSender.put(_tmpKey, null)
          val _tmpKey_1: String = _stmt.getText(_columnIndexOfEntryId)
          _collectionParticipant.put(_tmpKey_1, null)
          val _tmpKey_2: String = _stmt.getText(_columnIndexOfEntryId)
          if (!_collectionRelatedMessages.containsKey(_tmpKey_2)) {
            _collectionRelatedMessages.put(_tmpKey_2, mutableListOf<DatabaseEntriesWithRelated>())
          }
          val _tmpKey_3: String = _stmt.getText(_columnIndexOfEntryId)
          _collectionRepliedTo.put(_tmpKey_3, null)
          val _tmpKey_4: String = _stmt.getText(_columnIndexOfIdentifier)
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
        val _result: MutableList<DatabaseConversationEntryWithRelated> = mutableListOf()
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
          _item = DatabaseConversationEntryWithRelated(_tmpEntry,_tmpSender,_tmpParticipant,_tmpRelatedMessages,_tmpRepliedTo,_tmpTransferredFrom,_tmpPayload_5,_tmpPayload_6,_tmpStreamingTokens,_tmpPayload_8)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

}
