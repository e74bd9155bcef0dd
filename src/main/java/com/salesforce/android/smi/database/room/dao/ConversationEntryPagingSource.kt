/*
 * Loads one page of conversation entries, with all their related rows, for Room paging.
 * LimitOffsetPagingSource supplies the page query, and convertRows turns that query's rows into
 * DatabaseConversationEntryWithRelated objects. convertRows walks the result twice. The first pass
 * gathers the keys each relation needs, the DAO's relationship fetchers then fill those maps in
 * bulk, and the second pass builds each entry and looks up its relations by key. The statement is
 * rewound between the passes and closed whatever the outcome.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.collection.ArrayMap
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.convertByteToUUID
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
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
 * Rows are read on dao's database (dao.__db), while db and tables go to the superclass. dao also
 * supplies the entry-type converter and every relationship fetcher used below.
 */
@Suppress("ALL")
internal class ConversationEntryPagingSource(
    query: RoomRawQuery,
    private val dao: ConversationEntryDao_Impl,
    db: RoomDatabase,
    tables: Array<String>,
) : LimitOffsetPagingSource<DatabaseConversationEntryWithRelated>(query, db, *tables) {

  override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<DatabaseConversationEntryWithRelated> {
    // The arguments mean read-only and inside a transaction, so both passes and all relationship
    // queries run in one transaction.
    return performSuspending(dao.__db, true, true) { connection ->
      val _stmt = connection.prepare(limitOffsetQuery.sql)
      // The page query's arguments must be bound to the newly prepared statement before the first
      // step.
      limitOffsetQuery.getBindingFunction().invoke(_stmt)
      try {
        // Column indexes are looked up by name once per page. A missing column throws before any
        // row is read, and the finally block still closes the statement.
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
        // There is one map per relation of DatabaseConversationEntryWithRelated, keyed by a parent
        // column value. Single-valued relations start as null and list relations as empty lists,
        // and the fetchers later fill these maps in place.
        val _collectionSender: ArrayMap<String, DatabaseParticipant?> = ArrayMap<String, DatabaseParticipant?>()
        val _collectionMessage: ArrayMap<String, DatabaseMessageWithRelated?> = ArrayMap<String, DatabaseMessageWithRelated?>()
        val _collectionEntries: ArrayMap<String, MutableList<DatabaseEntriesWithRelated>> = ArrayMap<String, MutableList<DatabaseEntriesWithRelated>>()
        val _collectionRelatedMessage: ArrayMap<String, DatabaseMessageWithRelated?> = ArrayMap<String, DatabaseMessageWithRelated?>()
        val _collectionRelatedMessageByIdentifier: ArrayMap<String, DatabaseMessageWithRelated?> = ArrayMap<String, DatabaseMessageWithRelated?>()
        val _collectionRoutingResult: ArrayMap<String, DatabaseRoutingResult?> = ArrayMap<String, DatabaseRoutingResult?>()
        val _collectionRoutingWorkResult: ArrayMap<String, DatabaseRoutingWorkResult?> = ArrayMap<String, DatabaseRoutingWorkResult?>()
        val _collectionToken: ArrayMap<String, MutableList<DatabaseStreamingToken>> = ArrayMap<String, MutableList<DatabaseStreamingToken>>()
        val _collectionUnknown: ArrayMap<String, DatabaseUnknownEntry?> = ArrayMap<String, DatabaseUnknownEntry?>()
        // First pass: collect the relation keys, then load all related rows at once.
        while (_stmt.step()) {
          val _tmpKey: String = _stmt.getText(_columnIndexOfEntryId)
          // An ArrayMap holds one slot per key, so an entryId seen on several rows is stored once
          // and queried once; a second put just writes null again.
          _collectionSender.put(_tmpKey, null)
          val _tmpKey_1: String = _stmt.getText(_columnIndexOfEntryId)
          _collectionMessage.put(_tmpKey_1, null)
          val _tmpKey_2: String = _stmt.getText(_columnIndexOfEntryId)
          // containsKey keeps the list already stored for a repeated key. Every key must end up
          // with a list, because the second pass reads it with getValue.
          if (!_collectionEntries.containsKey(_tmpKey_2)) {
            _collectionEntries.put(_tmpKey_2, ArrayList())
          }
          val _tmpKey_3: String = _stmt.getText(_columnIndexOfEntryId)
          _collectionRelatedMessage.put(_tmpKey_3, null)
          // The by-identifier message and the streaming tokens are keyed by the identifier column,
          // and every other relation by entryId. For example, rows a and b that share identifier x
          // give one token key x, and both entries later receive the same list instance.
          val _tmpKey_4: String = _stmt.getText(_columnIndexOfIdentifier)
          _collectionRelatedMessageByIdentifier.put(_tmpKey_4, null)
          val _tmpKey_5: String = _stmt.getText(_columnIndexOfEntryId)
          _collectionRoutingResult.put(_tmpKey_5, null)
          val _tmpKey_6: String = _stmt.getText(_columnIndexOfEntryId)
          _collectionRoutingWorkResult.put(_tmpKey_6, null)
          val _tmpKey_7: String = _stmt.getText(_columnIndexOfIdentifier)
          if (!_collectionToken.containsKey(_tmpKey_7)) {
            _collectionToken.put(_tmpKey_7, ArrayList())
          }
          val _tmpKey_8: String = _stmt.getText(_columnIndexOfEntryId)
          _collectionUnknown.put(_tmpKey_8, null)
        }
        // Rewinds the statement so the second loop starts again at the first row. Without this,
        // step would return false at once and the page would come back empty.
        _stmt.reset()
        // Each fetcher fills its map from the keys gathered above. The second pass then reads only
        // these maps and issues no per-row relationship queries.
        dao.__fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiDatabaseRoomModelDatabaseParticipant(connection, _collectionSender)
        dao.__fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageDatabaseMessageWithRelated(connection, _collectionMessage)
        dao.__fetchRelationshipDatabaseEntriesAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseEntriesWithRelated(connection, _collectionEntries)
        // Both related-message maps go through the same fetcher, once keyed by entryId and once
        // keyed by identifier.
        dao.__fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageDatabaseMessageWithRelated_1(connection, _collectionRelatedMessage)
        dao.__fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageDatabaseMessageWithRelated_1(connection, _collectionRelatedMessageByIdentifier)
        dao.__fetchRelationshipDatabaseRoutingResultAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseRoutingResult(connection, _collectionRoutingResult)
        dao.__fetchRelationshipDatabaseRoutingWorkResultAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseRoutingWorkResult(connection, _collectionRoutingWorkResult)
        dao.__fetchRelationshipDatabaseStreamingTokenAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadStreamingTokenDatabaseStreamingToken(connection, _collectionToken)
        dao.__fetchRelationshipDatabaseUnknownEntryAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseUnknownEntry(connection, _collectionUnknown)
        val _result: MutableList<DatabaseConversationEntryWithRelated> = mutableListOf()
        while (_stmt.step()) {
          val _tmpEntry: DatabaseConversationEntry
          val _tmpSenderDisplayName: String?
          _tmpSenderDisplayName = _stmt.getText(_columnIndexOfSenderDisplayName)
          val _tmpConversationId: UUID?
          _tmpConversationId = convertByteToUUID(_stmt.getBlob(_columnIndexOfConversationId))
          val _tmpIdentifier: String
          _tmpIdentifier = _stmt.getText(_columnIndexOfIdentifier)
          val _tmpEntryType: ConversationEntryType
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfEntryType)
          // entryType is stored as text and mapped to the enum through the DAO's converter.
          _tmpEntryType = dao.__ConversationEntryType_stringToEnum(_tmp)
          val _tmpTranscriptedTimestamp: Long?
          if (_stmt.isNull(_columnIndexOfTranscriptedTimestamp)) {
            _tmpTranscriptedTimestamp = null
          } else {
            _tmpTranscriptedTimestamp = _stmt.getLong(_columnIndexOfTranscriptedTimestamp)
          }
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpStatus: ConversationEntryStatus?
          val _tmp_1: Int
          // status is stored as an integer, narrowed to Int and decoded by
          // ConversationEntryStatusConverter into a nullable status.
          _tmp_1 = _stmt.getLong(_columnIndexOfStatus).toInt()
          _tmpStatus = ConversationEntryStatusConverter.intToStatus(_tmp_1)
          val _tmpEntryId: String
          _tmpEntryId = _stmt.getText(_columnIndexOfEntryId)
          val _tmpIsDirty: Boolean
          // Any nonzero value reads as true, so both 1 and 2 give isDirty = true.
          _tmpIsDirty = _stmt.getLong(_columnIndexOfIsDirty).toInt() != 0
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
            _tmpError = DatabaseNetworkError(_tmpErrorMessage, _tmpErrorCode)
          }
          _tmpEntry =
              DatabaseConversationEntry(_tmpSenderDisplayName, _tmpConversationId, _tmpIdentifier, _tmpEntryType, _tmpTranscriptedTimestamp, _tmpTimestamp, _tmpStatus, _tmpError, _tmpEntryId, _tmpIsDirty)
          // sender is required. If no participant is found for the entryId, error throws
          // IllegalStateException and the whole page fails, though the finally block still closes
          // the statement.
          val _tmpSenderCollectionKey: String = _stmt.getText(_columnIndexOfEntryId)
          val _tmpSender: DatabaseParticipant =
              _collectionSender.get(_tmpSenderCollectionKey) ?: error("Relationship item 'sender' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'entryId' and entityColumn named 'subject'.")
          val _tmpMessage: DatabaseMessageWithRelated?
          val _tmpMessageCollectionKey: String = _stmt.getText(_columnIndexOfEntryId)
          // Optional relations are read with get, so they may be null for this entry.
          _tmpMessage = _collectionMessage.get(_tmpMessageCollectionKey)
          val _tmpEntriesCollectionKey: String = _stmt.getText(_columnIndexOfEntryId)
          // getValue cannot miss here, because the first pass put a list under every entryId. The
          // list may still be empty.
          val _tmpEntriesCollection: MutableList<DatabaseEntriesWithRelated> = _collectionEntries.getValue(_tmpEntriesCollectionKey)
          val _tmpRelatedMessage: DatabaseMessageWithRelated?
          val _tmpRelatedMessageCollectionKey: String = _stmt.getText(_columnIndexOfEntryId)
          _tmpRelatedMessage = _collectionRelatedMessage.get(_tmpRelatedMessageCollectionKey)
          val _tmpRelatedMessageByIdentifier: DatabaseMessageWithRelated?
          val _tmpRelatedMessageByIdentifierCollectionKey: String = _stmt.getText(_columnIndexOfIdentifier)
          _tmpRelatedMessageByIdentifier = _collectionRelatedMessageByIdentifier.get(_tmpRelatedMessageByIdentifierCollectionKey)
          val _tmpRoutingResult: DatabaseRoutingResult?
          val _tmpRoutingResultCollectionKey: String = _stmt.getText(_columnIndexOfEntryId)
          _tmpRoutingResult = _collectionRoutingResult.get(_tmpRoutingResultCollectionKey)
          val _tmpRoutingWorkResult: DatabaseRoutingWorkResult?
          val _tmpRoutingWorkResultCollectionKey: String = _stmt.getText(_columnIndexOfEntryId)
          _tmpRoutingWorkResult = _collectionRoutingWorkResult.get(_tmpRoutingWorkResultCollectionKey)
          val _tmpTokenCollectionKey: String = _stmt.getText(_columnIndexOfIdentifier)
          // As with entries, the first pass stored a list for every identifier, so this lookup
          // always finds one.
          val _tmpTokenCollection: MutableList<DatabaseStreamingToken> = _collectionToken.getValue(_tmpTokenCollectionKey)
          val _tmpUnknownEntry: DatabaseUnknownEntry?
          val _tmpUnknownEntryCollectionKey: String = _stmt.getText(_columnIndexOfEntryId)
          _tmpUnknownEntry = _collectionUnknown.get(_tmpUnknownEntryCollectionKey)
          // Entries are added in the row order of the page query.
          _result.add(DatabaseConversationEntryWithRelated(_tmpEntry, _tmpSender, _tmpMessage, _tmpEntriesCollection, _tmpRelatedMessage, _tmpRelatedMessageByIdentifier, _tmpRoutingResult, _tmpRoutingWorkResult, _tmpTokenCollection, _tmpUnknownEntry))
        }
        _result
      } finally {
        // Closing in finally releases the statement both when the page loads and when a lookup or
        // relation check throws.
        _stmt.close()
      }
    }
  }
}
