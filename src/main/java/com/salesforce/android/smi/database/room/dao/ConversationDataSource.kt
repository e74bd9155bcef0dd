/*
 * Turns each page of a limit/offset query into conversations with all their related data attached.
 * The paging base builds the page query, and convertRows reads its rows twice on one prepared
 * statement. The first pass collects every relation key into local maps. The dao's fetch helpers
 * then fill those maps in bulk on the same connection. The second pass builds each conversation
 * and looks its relations up by key. The statement has to be reset between the passes, and the
 * maps are created per call, so no state carries over from one page to the next.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.ByteArrayWrapper
import androidx.room.util.convertByteToUUID
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.converters.PreChatErrorTypeConverter
import com.salesforce.android.smi.database.room.model.DatabaseConversation
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntryWithRelated
import com.salesforce.android.smi.database.room.model.DatabaseConversationWithRelated
import com.salesforce.android.smi.database.room.model.DatabaseParticipantWithRelated
import com.salesforce.android.smi.database.room.model.prechat.DatabaseTermsAndConditions
import com.salesforce.android.smi.database.room.model.prechat.choicelist.DatabasePreChatFieldWithChoiceList
import com.salesforce.android.smi.database.room.model.views.DatabaseActiveParticipant
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import java.util.UUID

/**
 * Passes the query, database and table names to the paging base, which watches those tables for
 * changes. dao supplies the database handle and the relation loaders used while converting rows.
 */
internal class ConversationDataSource(
    sourceQuery: RoomRawQuery,
    private val dao: ConversationDao_Impl,
    db: RoomDatabase,
    tables: Array<String>,
) : LimitOffsetPagingSource<DatabaseConversationWithRelated>(sourceQuery, db, *tables) {
    /**
     * Runs under performSuspending on the dao's database. The two true flags ask for a read-only
     * connection inside a transaction, so the page query and every relation query read the same
     * data.
     */
    protected override suspend fun convertRows(
        limitOffsetQuery: RoomRawQuery,
        itemCount: Int,
    ): List<DatabaseConversationWithRelated> =
        performSuspending(dao.__db, true, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
            // Binds the query's arguments, including the page's limit and offset, to the statement
            // before it is stepped.
            limitOffsetQuery.getBindingFunction().invoke(_stmt)
            // The finally block closes the statement even when a column lookup or a relation fetch
            // throws.
            try {
                // Column positions are resolved once by name and reused on every row of both
                // passes. getColumnIndexOrThrow throws if the query result lacks a column, so a
                // query that selects fewer columns fails here rather than reading the wrong data.
                val _cursorIndexOfIdentifier: Int = getColumnIndexOrThrow(_stmt, "identifier")
                val _cursorIndexOfDeveloperName: Int = getColumnIndexOrThrow(_stmt, "developerName")
                val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _cursorIndexOfInboundHighWatermarkEntryId: Int =
                    getColumnIndexOrThrow(_stmt, "inboundHighWatermarkEntryId")
                val _cursorIndexOfOutboundHighWatermarkEntryId: Int =
                    getColumnIndexOrThrow(_stmt, "outboundHighWatermarkEntryId")
                val _cursorIndexOfLastActivityTimestamp: Int = getColumnIndexOrThrow(_stmt, "lastActivityTimestamp")
                val _cursorIndexOfPreChatSubmissionTimestamp: Int =
                    getColumnIndexOrThrow(_stmt, "preChatSubmissionTimestamp")
                val _cursorIndexOfIsTermsAndConditionsEnabled: Int =
                    getColumnIndexOrThrow(_stmt, "isTermsAndConditionsEnabled")
                val _cursorIndexOfIsTermsAndConditionsRequired: Int =
                    getColumnIndexOrThrow(_stmt, "isTermsAndConditionsRequired")
                val _cursorIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
                val _cursorIndexOfIsChecked: Int = getColumnIndexOrThrow(_stmt, "isChecked")
                val _cursorIndexOfErrorType: Int = getColumnIndexOrThrow(_stmt, "errorType")
                // The identifier-keyed maps wrap the blob in ByteArrayWrapper because raw byte
                // arrays compare by reference. Without the wrapper, two reads of the same
                // identifier would be different keys, and the second pass would find nothing.
                val _collectionParticipants: ArrayMap<ByteArrayWrapper, ArrayList<DatabaseParticipantWithRelated>> =
                    ArrayMap<ByteArrayWrapper, ArrayList<DatabaseParticipantWithRelated>>()
                val _collectionPreChatFields: ArrayMap<ByteArrayWrapper, ArrayList<DatabasePreChatFieldWithChoiceList>> =
                    ArrayMap<ByteArrayWrapper, ArrayList<DatabasePreChatFieldWithChoiceList>>()
                // The watermark maps are keyed by entry id text. Each value starts as null and
                // stays null when the fetch finds no matching entry.
                val _collectionInboundHighWatermarkEntry: ArrayMap<String, DatabaseConversationEntryWithRelated?> =
                    ArrayMap<String, DatabaseConversationEntryWithRelated?>()
                val _collectionOutboundHighWatermarkEntry: ArrayMap<String, DatabaseConversationEntryWithRelated?> =
                    ArrayMap<String, DatabaseConversationEntryWithRelated?>()
                val _collectionActiveParticipants:
                    ArrayMap<ByteArrayWrapper, ArrayList<DatabaseActiveParticipant>> =
                    ArrayMap<ByteArrayWrapper, ArrayList<DatabaseActiveParticipant>>()
                // This map is keyed by lastActivityTimestamp, not by conversation. Two
                // conversations with the same timestamp therefore share one slot and get the same
                // looked-up entry.
                val _collectionLastActivityEntry: LongSparseArray<DatabaseConversationEntryWithRelated?> =
                    LongSparseArray<DatabaseConversationEntryWithRelated?>()
                val _collectionLastAgentConversationEntries:
                    ArrayMap<ByteArrayWrapper, ArrayList<DatabaseConversationEntryWithRelated>> =
                    ArrayMap<ByteArrayWrapper, ArrayList<DatabaseConversationEntryWithRelated>>()
                val _collectionLastAgentOutboundConversationEntries:
                    ArrayMap<ByteArrayWrapper, ArrayList<DatabaseConversationEntryWithRelated>> =
                    ArrayMap<ByteArrayWrapper, ArrayList<DatabaseConversationEntryWithRelated>>()
                // First pass: collect the relation keys of every row
                while (_stmt.step()) {
                    // Each list relation gets an empty list for the row's identifier, added only
                    // if the key is missing. A repeated identifier keeps its one list, and the
                    // second pass can call getValue for every row.
                    val _key: ByteArrayWrapper = ByteArrayWrapper(_stmt.getBlob(_cursorIndexOfIdentifier))
                    if (!_collectionParticipants.containsKey(_key)) {
                        _collectionParticipants.put(_key, arrayListOf<DatabaseParticipantWithRelated>())
                    }
                    val _key_1: ByteArrayWrapper = ByteArrayWrapper(_stmt.getBlob(_cursorIndexOfIdentifier))
                    if (!_collectionPreChatFields.containsKey(_key_1)) {
                        _collectionPreChatFields.put(
                            _key_1,
                            arrayListOf<DatabasePreChatFieldWithChoiceList>(),
                        )
                    }
                    // A NULL watermark id adds no key, so the fetch has nothing to look up for it.
                    // The second pass then returns null for that relation directly.
                    val _key_2: String? =
                        if (_stmt.isNull(_cursorIndexOfInboundHighWatermarkEntryId)) null else
                            _stmt.getText(_cursorIndexOfInboundHighWatermarkEntryId)
                    if (_key_2 != null) {
                        _collectionInboundHighWatermarkEntry.put(_key_2, null)
                    }
                    val _key_3: String? =
                        if (_stmt.isNull(_cursorIndexOfOutboundHighWatermarkEntryId)) null else
                            _stmt.getText(_cursorIndexOfOutboundHighWatermarkEntryId)
                    if (_key_3 != null) {
                        _collectionOutboundHighWatermarkEntry.put(_key_3, null)
                    }
                    val _key_5: ByteArrayWrapper = ByteArrayWrapper(_stmt.getBlob(_cursorIndexOfIdentifier))
                    if (!_collectionActiveParticipants.containsKey(_key_5)) {
                        _collectionActiveParticipants.put(
                            _key_5,
                            arrayListOf<DatabaseActiveParticipant>(),
                        )
                    }
                    // lastActivityTimestamp is read with no NULL check, so the column is treated
                    // as always set.
                    val _key_6: Long = _stmt.getLong(_cursorIndexOfLastActivityTimestamp)
                    _collectionLastActivityEntry.put(_key_6, null)
                    val _key_8: ByteArrayWrapper = ByteArrayWrapper(_stmt.getBlob(_cursorIndexOfIdentifier))
                    if (!_collectionLastAgentConversationEntries.containsKey(_key_8)) {
                        _collectionLastAgentConversationEntries.put(
                            _key_8,
                            arrayListOf<DatabaseConversationEntryWithRelated>(),
                        )
                    }
                    val _key_9: ByteArrayWrapper = ByteArrayWrapper(_stmt.getBlob(_cursorIndexOfIdentifier))
                    if (!_collectionLastAgentOutboundConversationEntries.containsKey(_key_9)) {
                        _collectionLastAgentOutboundConversationEntries.put(
                            _key_9,
                            arrayListOf<DatabaseConversationEntryWithRelated>(),
                        )
                    }
                }
                // Rewinds the statement so the second loop reads the same rows again from the
                // first one. The bound arguments stay in place, so the page does not need
                // rebinding.
                _stmt.reset()
                // Each fetch helper fills the given map in place from its related table, on this
                // same connection. They must run after the first pass has gathered every key and
                // before the second pass reads the maps.
                dao.__fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiDatabaseRoomModelDatabaseParticipantWithRelated(_connection, _collectionParticipants)
                dao.__fetchRelationshipDatabasePreChatFieldAscomSalesforceAndroidSmiDatabaseRoomModelPrechatChoicelistDatabasePreChatFieldWithChoiceList(_connection, _collectionPreChatFields)
                // One helper serves both watermark maps, since both are keyed by conversation
                // entry id.
                dao.__fetchRelationshipDatabaseConversationEntryAscomSalesforceAndroidSmiDatabaseRoomModelDatabaseConversationEntryWithRelated(_connection, _collectionInboundHighWatermarkEntry)
                dao.__fetchRelationshipDatabaseConversationEntryAscomSalesforceAndroidSmiDatabaseRoomModelDatabaseConversationEntryWithRelated(_connection, _collectionOutboundHighWatermarkEntry)
                dao.__fetchRelationshipDatabaseActiveParticipantAscomSalesforceAndroidSmiDatabaseRoomModelViewsDatabaseActiveParticipant(_connection, _collectionActiveParticipants)
                // The numbered variants take the timestamp-keyed map and the two identifier-keyed
                // entry-list maps. Which entries each one selects is decided inside the dao.
                dao.__fetchRelationshipDatabaseConversationEntryAscomSalesforceAndroidSmiDatabaseRoomModelDatabaseConversationEntryWithRelated_1(_connection, _collectionLastActivityEntry)
                dao.__fetchRelationshipDatabaseConversationEntryAscomSalesforceAndroidSmiDatabaseRoomModelDatabaseConversationEntryWithRelated_2(_connection, _collectionLastAgentConversationEntries)
                dao.__fetchRelationshipDatabaseConversationEntryAscomSalesforceAndroidSmiDatabaseRoomModelDatabaseConversationEntryWithRelated_3(_connection, _collectionLastAgentOutboundConversationEntries)
                val _result: MutableList<DatabaseConversationWithRelated> =
                    mutableListOf<DatabaseConversationWithRelated>()
                while (_stmt.step()) {
                    val _item: DatabaseConversationWithRelated
                    val _tmpIdentifier: UUID
                    // The entity gets a UUID converted from the identifier blob. The relation maps
                    // keep using the raw blob, wrapped.
                    _tmpIdentifier = convertByteToUUID(_stmt.getBlob(_cursorIndexOfIdentifier))
                    val _tmpDeveloperName: String
                    _tmpDeveloperName = _stmt.getText(_cursorIndexOfDeveloperName)
                    val _tmpCreatedAt: Long?
                    if (_stmt.isNull(_cursorIndexOfCreatedAt)) {
                        _tmpCreatedAt = null
                    } else {
                        _tmpCreatedAt = _stmt.getLong(_cursorIndexOfCreatedAt)
                    }
                    val _tmpInboundHighWatermarkEntryId: String?
                    if (_stmt.isNull(_cursorIndexOfInboundHighWatermarkEntryId)) {
                        _tmpInboundHighWatermarkEntryId = null
                    } else {
                        _tmpInboundHighWatermarkEntryId = _stmt.getText(_cursorIndexOfInboundHighWatermarkEntryId)
                    }
                    val _tmpOutboundHighWatermarkEntryId: String?
                    if (_stmt.isNull(_cursorIndexOfOutboundHighWatermarkEntryId)) {
                        _tmpOutboundHighWatermarkEntryId = null
                    } else {
                        _tmpOutboundHighWatermarkEntryId = _stmt.getText(_cursorIndexOfOutboundHighWatermarkEntryId)
                    }
                    val _tmpLastActivityTimestamp: Long
                    _tmpLastActivityTimestamp = _stmt.getLong(_cursorIndexOfLastActivityTimestamp)
                    val _tmpPreChatSubmissionTimestamp: Long?
                    if (_stmt.isNull(_cursorIndexOfPreChatSubmissionTimestamp)) {
                        _tmpPreChatSubmissionTimestamp = null
                    } else {
                        _tmpPreChatSubmissionTimestamp = _stmt.getLong(_cursorIndexOfPreChatSubmissionTimestamp)
                    }
                    // The embedded terms and conditions become null only when all five of its
                    // columns are NULL. If any one of them holds a value, an object is built from
                    // all five.
                    val _tmpTermsAndConditions: DatabaseTermsAndConditions?
                    if (_stmt.isNull(_cursorIndexOfIsTermsAndConditionsEnabled) &&
                        _stmt.isNull(_cursorIndexOfIsTermsAndConditionsRequired) &&
                        _stmt.isNull(_cursorIndexOfLabel) &&
                        _stmt.isNull(_cursorIndexOfIsChecked) &&
                        _stmt.isNull(_cursorIndexOfErrorType)
                    ) {
                        _tmpTermsAndConditions = null
                    } else {
                        val _tmpIsTermsAndConditionsEnabled: Boolean
                        val _tmp: Int
                        // Booleans are stored as integers, read as Long and narrowed. Any nonzero
                        // value counts as true: 1 or 2 gives true, 0 gives false.
                        _tmp = _stmt.getLong(_cursorIndexOfIsTermsAndConditionsEnabled).toInt()
                        _tmpIsTermsAndConditionsEnabled = _tmp != 0
                        val _tmpIsTermsAndConditionsRequired: Boolean?
                        if (_stmt.isNull(_cursorIndexOfIsTermsAndConditionsRequired)) {
                            _tmpIsTermsAndConditionsRequired = null
                        } else {
                            val _tmp_1: Int
                            _tmp_1 = _stmt.getLong(_cursorIndexOfIsTermsAndConditionsRequired).toInt()
                            _tmpIsTermsAndConditionsRequired = _tmp_1 != 0
                        }
                        val _tmpLabel: String?
                        if (_stmt.isNull(_cursorIndexOfLabel)) {
                            _tmpLabel = null
                        } else {
                            _tmpLabel = _stmt.getText(_cursorIndexOfLabel)
                        }
                        val _tmpIsChecked: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_cursorIndexOfIsChecked).toInt()
                        _tmpIsChecked = _tmp_2 != 0
                        val _tmpErrorType: PreChatErrorType
                        // Turns the stored text back into PreChatErrorType through the same
                        // converter whose statusToString writes it in the insert and update
                        // adapters.
                        _tmpErrorType =
                            PreChatErrorTypeConverter.stringToStatus(_stmt.getText(_cursorIndexOfErrorType))
                        _tmpTermsAndConditions =
                            DatabaseTermsAndConditions(_tmpIsTermsAndConditionsEnabled,
                                _tmpIsTermsAndConditionsRequired, _tmpLabel, _tmpIsChecked, _tmpErrorType)
                    }
                    // Relation values are looked up by reading the key again from the current row.
                    // getValue would throw on a missing key, but the first pass added every
                    // identifier of these same rows. The watermarks use get, which yields null
                    // when the id column is NULL or the fetch found nothing.
                    _item =
                        DatabaseConversationWithRelated(DatabaseConversation(_tmpIdentifier,
                            _tmpDeveloperName, _tmpCreatedAt, _tmpInboundHighWatermarkEntryId,
                            _tmpOutboundHighWatermarkEntryId, _tmpLastActivityTimestamp,
                            _tmpPreChatSubmissionTimestamp, _tmpTermsAndConditions),
                            _collectionParticipants.getValue(ByteArrayWrapper(_stmt.getBlob(_cursorIndexOfIdentifier))),
                            _collectionPreChatFields.getValue(ByteArrayWrapper(_stmt.getBlob(_cursorIndexOfIdentifier))),
                            if (_stmt.isNull(_cursorIndexOfInboundHighWatermarkEntryId)) null else _collectionInboundHighWatermarkEntry.get(_stmt.getText(_cursorIndexOfInboundHighWatermarkEntryId)),
                            if (_stmt.isNull(_cursorIndexOfOutboundHighWatermarkEntryId)) null else _collectionOutboundHighWatermarkEntry.get(_stmt.getText(_cursorIndexOfOutboundHighWatermarkEntryId)),
                            _collectionActiveParticipants.getValue(ByteArrayWrapper(_stmt.getBlob(_cursorIndexOfIdentifier))),
                            _collectionLastActivityEntry.get(_stmt.getLong(_cursorIndexOfLastActivityTimestamp)),
                            _collectionLastAgentConversationEntries.getValue(ByteArrayWrapper(_stmt.getBlob(_cursorIndexOfIdentifier))),
                            _collectionLastAgentOutboundConversationEntries.getValue(ByteArrayWrapper(_stmt.getBlob(_cursorIndexOfIdentifier))))
                    _result.add(_item)
                }
                // The list keeps the row order of the page query.
                _result
            } finally {
                _stmt.close()
            }
        }
}
