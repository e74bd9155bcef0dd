/*
 * Implements CitationDao on a RoomDatabase. Writes go through three statement adapters built once
 * in the constructor, and each write runs on a connection inside a transaction. Each read first
 * runs the citation query to gather citation ids as keys in LongSparseArray maps. It then fills
 * those maps with DatabaseCitedReference rows and with DatabaseCitedDetails rows, and each details
 * row gets its DatabaseCitedInlineMetadata list loaded first. Finally it rewinds the statement and
 * steps it again, joining each citation row with the filled entries by id. Two private converters
 * map stored type strings back to enums and throw on any unknown text.
 */
package com.salesforce.android.smi.database.room.dao.content.component.citation

import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitation
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitationWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedDetails
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedDetailsWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedInlineMetadata
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedReference
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationClaim
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedDetailsType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedReferenceType
import kotlin.reflect.KClass

@Suppress(
    "NAME_SHADOWING",
    "UNCHECKED_CAST",
    "DEPRECATION",
    "REDUNDANT_PROJECTION",
    "REMOVAL",
)
internal class CitationDao_Impl(
    __db: RoomDatabase,
) : CitationDao() {
    /**
     * Database whose connections every method borrows through performSuspending; it is assigned
     * once in init.
     */
    private val __db: RoomDatabase

    /**
     * Used by both the single and the list insert.
     */
    private val __insertAdapterOfDatabaseCitation: EntityInsertAdapter<DatabaseCitation>

    /**
     * Deletes by id alone; the parentEntryId of the passed object plays no part.
     */
    private val __deleteAdapterOfDatabaseCitation: EntityDeleteOrUpdateAdapter<DatabaseCitation>

    /**
     * Used by update; see its query for the conflict rule and how the id is bound.
     */
    private val __updateAdapterOfDatabaseCitation: EntityDeleteOrUpdateAdapter<DatabaseCitation>
    /**
     * The adapters hold only SQL text and bind logic, so building them once here lets every write
     * call reuse them.
     */
    init {
        this.__db = __db
        // INSERT OR IGNORE skips a row that breaks a constraint instead of failing, and nullif(?,
        // 0) turns an id of 0 into NULL. For example, DatabaseCitation("e1", 0) is inserted with a
        // NULL id, while DatabaseCitation("e1", 5) is inserted with id 5 or skipped on a conflict.
        this.__insertAdapterOfDatabaseCitation = object : EntityInsertAdapter<DatabaseCitation>() {
            protected override fun createQuery(): String =
                    "INSERT OR IGNORE INTO `DatabaseCitation` (`parentEntryId`,`id`) VALUES (?,nullif(?, 0))"

            // Bind positions follow the column list: 1 is parentEntryId and 2 is id.
            protected override fun bind(statement: SQLiteStatement, entity: DatabaseCitation) {
                statement.bindText(1, entity.parentEntryId)
                statement.bindLong(2, entity.id)
            }
        }
        this.__deleteAdapterOfDatabaseCitation = object :
                EntityDeleteOrUpdateAdapter<DatabaseCitation>() {
            protected override fun createQuery(): String = "DELETE FROM `DatabaseCitation` WHERE `id` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: DatabaseCitation) {
                statement.bindLong(1, entity.id)
            }
        }
        // UPDATE OR ABORT stops the statement and undoes its changes when a constraint conflict
        // occurs.
        this.__updateAdapterOfDatabaseCitation = object : EntityDeleteOrUpdateAdapter<DatabaseCitation>() {
            protected override fun createQuery(): String =
                    "UPDATE OR ABORT `DatabaseCitation` SET `parentEntryId` = ?,`id` = ? WHERE `id` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: DatabaseCitation) {
                statement.bindText(1, entity.parentEntryId)
                statement.bindLong(2, entity.id)
                // The id is bound both as the new value and as the WHERE key, so an update never
                // changes a row's id and touches no row when that id is absent.
                statement.bindLong(3, entity.id)
            }
        }
    }

    /**
     * Runs on a writable connection inside a transaction (flags false, true). Returns the number
     * of deleted rows, which is 0 when no row has obj.id.
     */
    public override suspend fun delete(obj: DatabaseCitation): Int = performSuspending(__db, false,
            true) { _connection ->
        var _result: Int = 0
        _result += __deleteAdapterOfDatabaseCitation.handle(_connection, obj)
        _result
    }

    /**
     * Returns the new row id, or -1 when OR IGNORE skipped the row.
     */
    public override suspend fun insert(obj: DatabaseCitation): Long = performSuspending(__db, false,
            true) { _connection ->
        var _result: Long? = null
        _result = __insertAdapterOfDatabaseCitation.insertAndReturnId(_connection, obj)
        _result
    }

    /**
     * Returns the number of updated rows, which is 0 when no row has obj.id.
     */
    public override suspend fun update(obj: DatabaseCitation): Int = performSuspending(__db, false,
            true) { _connection ->
        var _result: Int = 0
        _result += __updateAdapterOfDatabaseCitation.handle(_connection, obj)
        _result
    }

    /**
     * All elements are inserted in one transaction, so an exception rolls back the whole list. The
     * returned ids follow input order, one per element, with -1 for each skipped row.
     */
    public override suspend fun insert(obj: List<DatabaseCitation>): List<Long> = performSuspending(__db,
            false, true) { _connection ->
        var _result: List<Long>? = null
        _result = __insertAdapterOfDatabaseCitation.insertAndReturnIdsList(_connection, obj)
        _result
    }

    /**
     * Maps stored citedDetailsType text back to the enum. Only "InlineMetadata" is recognised; any
     * other text throws IllegalArgumentException, which ends the whole read.
     */
    private fun __CitedDetailsType_stringToEnum(_value: String): CitedDetailsType {
        return when(_value) {
            "InlineMetadata" -> CitedDetailsType.InlineMetadata
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
        }
    }

    /**
     * Maps stored citedReferenceType text back to the enum. Only "Link" is recognised; any other
     * text throws IllegalArgumentException.
     */
    private fun __CitedReferenceType_stringToEnum(_value: String): CitedReferenceType {
        return when(_value) {
            "Link" -> CitedReferenceType.Link
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
        }
    }

    private
            /**
             * Fills _map, keyed by citation id, with DatabaseCitedDetails plus their inline
             * metadata lists, matched on DatabaseCitedDetails.parentId. Keys with no matching row
             * keep their null value, and the callers accept that because details are optional.
             */
            fun __fetchRelationshipDatabaseCitedDetailsAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentCitationDatabaseCitedDetailsWithRelated(_connection:
            SQLiteConnection, _map: LongSparseArray<DatabaseCitedDetailsWithRelated?>): Unit {
        // With no keys there is nothing to bind, and the IN list would be empty.
        if (_map.isEmpty()) {
            return
        }
        // SQLite caps host parameters at 999 by default. Larger key sets are split into chunks by
        // recursiveFetchLongSparseArray, and each chunk comes back through this method.
        if (_map.size() > 999) {
            // The false flag tells the helper that each value is a single object, not a list.
            recursiveFetchLongSparseArray(_map, false) {
            _tmpMap ->
                __fetchRelationshipDatabaseCitedDetailsAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentCitationDatabaseCitedDetailsWithRelated(_connection,
                        _tmpMap)
            }
            // The chunked calls have done the lookup, so the single query below must not run as
            // well.
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `parentId`,`citedDetailsType` FROM `DatabaseCitedDetails` WHERE `parentId` IN (")
        val _inputSize: Int = _map.size()
        // Adds one ? per key, comma separated; for example, three keys give IN (?,?,?).
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        // SQLite parameters are 1-based; keys are bound in the map's ascending key order.
        var _argIndex: Int = 1
        for (i in 0 until _map.size()) {
            val _item: Long = _map.keyAt(i)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        try {
            // parentId is the first selected column, so this is 0. If it were -1, the method would
            // return and leave every entry null.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentId")
            if (_itemKeyIndex == -1) {
                return
            }
            // Fixed positions from the SELECT list: parentId is column 0 and citedDetailsType is
            // column 1, which is read below as _parentIdIndex + 1.
            val _parentIdIndex: Int = 0
            // Collect the inline metadata lists of all fetched details before building the relations.
            val _collectionInlineMetadata: LongSparseArray<ArrayList<DatabaseCitedInlineMetadata>> =
                    LongSparseArray<ArrayList<DatabaseCitedInlineMetadata>>()
            // The first pass creates one empty list per distinct parentId; later rows with the
            // same parentId reuse it.
            while (_stmt.step()) {
                val _tmpKey: Long
                _tmpKey = _stmt.getLong(_parentIdIndex)
                if (!_collectionInlineMetadata.containsKey(_tmpKey)) {
                    _collectionInlineMetadata.put(_tmpKey, ArrayList<DatabaseCitedInlineMetadata>())
                }
            }
            // Rewinds the statement so the same query can be stepped again after the metadata
            // fetch; the bound keys stay in place.
            _stmt.reset()
            // Fills the empty lists in place, so the second pass finds them complete.
            __fetchRelationshipDatabaseCitedInlineMetadataAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentCitationDatabaseCitedInlineMetadata(_connection,
                    _collectionInlineMetadata)
            // The second pass builds one relation per row whose parentId was requested. If several
            // rows share a parentId, the last one is kept because put overwrites.
            while (_stmt.step()) {
                val _key: Long = _stmt.getLong(_itemKeyIndex)
                if (_map.containsKey(_key)) {
                    val _tmpEntryId: Long = _stmt.getLong(_parentIdIndex)
                    val _keyCitedDetailsType: CitedDetailsType =
                            __CitedDetailsType_stringToEnum(_stmt.getText(_parentIdIndex + 1))
                    val _tmpDatabaseCitedDetails: DatabaseCitedDetails = DatabaseCitedDetails(_tmpEntryId,
                            _keyCitedDetailsType)
                    val _tmpInlineMetadataCollection: ArrayList<DatabaseCitedInlineMetadata> =
                            checkNotNull(_collectionInlineMetadata[_stmt.getLong(_parentIdIndex)])
                    val _tmpRelation: DatabaseCitedDetailsWithRelated = DatabaseCitedDetailsWithRelated(_tmpDatabaseCitedDetails,
                            _tmpInlineMetadataCollection)
                    _map.put(_key, _tmpRelation)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    private
            /**
             * Appends DatabaseCitedInlineMetadata rows to the list stored under their parentId.
             * Keys with no rows keep the empty list they came with.
             */
            fun __fetchRelationshipDatabaseCitedInlineMetadataAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentCitationDatabaseCitedInlineMetadata(_connection:
            SQLiteConnection, _map: LongSparseArray<ArrayList<DatabaseCitedInlineMetadata>>): Unit {
        if (_map.isEmpty()) {
            return
        }
        if (_map.size() > 999) {
            // The true flag tells the helper that each value is a list.
            recursiveFetchLongSparseArray(_map, true) {
            _tmpMap ->
                __fetchRelationshipDatabaseCitedInlineMetadataAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentCitationDatabaseCitedInlineMetadata(_connection,
                        _tmpMap)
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
        for (i in 0 until _map.size()) {
            val _item: Long = _map.keyAt(i)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentId")
            if (_itemKeyIndex == -1) {
                return
            }
            // Positions follow the SELECT order: parentId 0, citedLocationOffset 1, id 2,
            // claimStartOffset 3, claimEndOffset 4.
            val _parentIdIndex: Int = 0
            val _citedLocationOffsetIndex: Int = 1
            val _idIndex: Int = 2
            val _startPositionIndex: Int = 3
            val _endPositionIndex: Int = 4
            while (_stmt.step()) {
                val _key: Long = _stmt.getLong(_itemKeyIndex)
                // Rows whose parentId has no list in _map are passed over.
                val _tmpRelation: ArrayList<DatabaseCitedInlineMetadata>? = _map[_key]
                if (_tmpRelation != null) {
                    val _tmpParentId: Long
                    _tmpParentId = _stmt.getLong(_parentIdIndex)
                    val _tmpCitedLocationOffset: Int
                    _tmpCitedLocationOffset = _stmt.getLong(_citedLocationOffsetIndex).toInt()
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_idIndex)
                    // The claim is null only when both offsets are NULL; otherwise a CitationClaim
                    // is built from the two columns. For example, start 4 and end 12 give
                    // CitationClaim(claimStartOffset = 4, claimEndOffset = 12).
                    val _tmpClaim: CitationClaim?
                    if (_stmt.isNull(_startPositionIndex) && _stmt.isNull(_endPositionIndex)) {
                        _tmpClaim = null
                    } else {
                        val _tmpStartPosition: Int
                        _tmpStartPosition = _stmt.getLong(_startPositionIndex).toInt()
                        val _tmpEndPosition: Int
                        _tmpEndPosition = _stmt.getLong(_endPositionIndex).toInt()
                        _tmpClaim = CitationClaim(
                            claimStartOffset = _tmpStartPosition,
                            claimEndOffset = _tmpEndPosition,
                        )
                    }
                    _tmpRelation.add(DatabaseCitedInlineMetadata(
                            parentId = _tmpParentId,
                            claim = _tmpClaim,
                            citedLocationOffset = _tmpCitedLocationOffset,
                            id = _tmpId,
                        ))
                }
            }
        } finally {
            _stmt.close()
        }
    }

    private
            /**
             * Puts one DatabaseCitedReference per citation id into _map, matched on the
             * reference's parentId. Ids without a reference row keep null, and both reads then
             * throw.
             */
            fun __fetchRelationshipDatabaseCitedReferenceAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentCitationDatabaseCitedReference(_connection:
            SQLiteConnection, _map: LongSparseArray<DatabaseCitedReference?>): Unit {
        if (_map.isEmpty()) {
            return
        }
        if (_map.size() > 999) {
            recursiveFetchLongSparseArray(_map, false) {
            _tmpMap ->
                __fetchRelationshipDatabaseCitedReferenceAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentCitationDatabaseCitedReference(_connection,
                        _tmpMap)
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
        for (i in 0 until _map.size()) {
            val _item: Long = _map.keyAt(i)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentId")
            if (_itemKeyIndex == -1) {
                return
            }
            // Fixed positions from the SELECT list; citedReferenceType sits at column 1 and is
            // read below as _parentIdIndex + 1.
            val _parentIdIndex: Int = 0
            val _tmpUrlIndex: Int = 2
            val _recordIdIndex: Int = 3
            val _labelIndex: Int = 4
            while (_stmt.step()) {
                val _key: Long = _stmt.getLong(_itemKeyIndex)
                if (_map.containsKey(_key)) {
                    val _tmpEntryId: Long
                    _tmpEntryId = _stmt.getLong(_parentIdIndex)
                    val _keyCitedReferenceType: CitedReferenceType =
                            __CitedReferenceType_stringToEnum(_stmt.getText(_parentIdIndex + 1))
                    // url is read directly as text, while recordId and label turn SQL NULL into
                    // null.
                    val _tmpUrl: String
                    _tmpUrl = _stmt.getText(_tmpUrlIndex)
                    val _tmpRecordId: String?
                    if (_stmt.isNull(_recordIdIndex)) {
                        _tmpRecordId = null
                    } else {
                        _tmpRecordId = _stmt.getText(_recordIdIndex)
                    }
                    val _tmpLabel: String?
                    if (_stmt.isNull(_labelIndex)) {
                        _tmpLabel = null
                    } else {
                        _tmpLabel = _stmt.getText(_labelIndex)
                    }
                    val _tmpRelation: DatabaseCitedReference = DatabaseCitedReference(
                            parentId = _tmpEntryId,
                            citedReferenceType = _keyCitedReferenceType,
                            url = _tmpUrl,
                            recordId = _tmpRecordId,
                            label = _tmpLabel,
                        )
                    // If two reference rows share a parentId, the later one replaces the earlier.
                    _map.put(_key, _tmpRelation)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Runs read-only inside a transaction (flags true, true), so the citation and its related
     * tables are read from one consistent state.
     */
    public override suspend fun read(id: Long): DatabaseCitationWithRelated? = performSuspending(__db, true,
            true) { _connection ->
        val _sql: String = "SELECT * FROM DatabaseCitation WHERE id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, id)
            val _columnIndexOfParentEntryId: Int = getColumnIndexOrThrow(_stmt, "parentEntryId")
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _collectionCitedReference: LongSparseArray<DatabaseCitedReference?> = LongSparseArray<DatabaseCitedReference?>()
            val _collectionCitedDetails: LongSparseArray<DatabaseCitedDetailsWithRelated?> =
                    LongSparseArray<DatabaseCitedDetailsWithRelated?>()
            // The first pass only gathers the id into both maps, with null placeholders for the
            // fetches to replace.
            while (_stmt.step()) {
                val _tmpKey: Long
                _tmpKey = _stmt.getLong(_columnIndexOfId)
                _collectionCitedReference.put(_tmpKey, null)
                val _tmpKey_1: Long
                _tmpKey_1 = _stmt.getLong(_columnIndexOfId)
                _collectionCitedDetails.put(_tmpKey_1, null)
            }
            // Rewinds so the row can be stepped again once the maps are filled; the bound id stays
            // in place.
            _stmt.reset()
            // Both maps must be filled before the second pass, which only looks values up in them.
            __fetchRelationshipDatabaseCitedReferenceAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentCitationDatabaseCitedReference(_connection,
                    _collectionCitedReference)
            __fetchRelationshipDatabaseCitedDetailsAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentCitationDatabaseCitedDetailsWithRelated(_connection,
                    _collectionCitedDetails)
            val _result: DatabaseCitationWithRelated?
            if (_stmt.step()) {
                val _tmpDatabaseCitation: DatabaseCitation
                val _tmpParentEntryId: String
                _tmpParentEntryId = _stmt.getText(_columnIndexOfParentEntryId)
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                _tmpDatabaseCitation = DatabaseCitation(
                        parentEntryId = _tmpParentEntryId,
                        id = _tmpId,
                    )
                val _tmpCitedReference: DatabaseCitedReference?
                val _tmpKey_2: Long
                _tmpKey_2 = _stmt.getLong(_columnIndexOfId)
                _tmpCitedReference = _collectionCitedReference[_tmpKey_2]
                // A citation without a DatabaseCitedReference row makes the read throw
                // IllegalStateException instead of returning a partial result.
                if (_tmpCitedReference == null) {
                    error("Relationship item 'citedReference' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'parentId'.")

                }
                val _tmpCitedDetails: DatabaseCitedDetailsWithRelated?
                val _tmpKey_3: Long
                _tmpKey_3 = _stmt.getLong(_columnIndexOfId)
                // Details are optional and stay null when no DatabaseCitedDetails row names this
                // id.
                _tmpCitedDetails = _collectionCitedDetails[_tmpKey_3]
                _result = DatabaseCitationWithRelated(
                    citation = _tmpDatabaseCitation,
                    citedReference = _tmpCitedReference,
                    citedDetails = _tmpCitedDetails,
                )
            } else {
                _result = null
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Uses the same two-pass flow as read, but returns every row for parentEntryId in query order.
     * With no rows, the result is an empty list, never null.
     */
    public override suspend fun readAll(parentEntryId: String): List<DatabaseCitationWithRelated>? =
            performSuspending(__db, true, true) { _connection ->
        val _sql: String = "SELECT * FROM DatabaseCitation WHERE parentEntryId = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, parentEntryId)
            val _columnIndexOfParentEntryId: Int = getColumnIndexOrThrow(_stmt, "parentEntryId")
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _collectionCitedReference: LongSparseArray<DatabaseCitedReference?> = LongSparseArray<DatabaseCitedReference?>()
            val _collectionCitedDetails: LongSparseArray<DatabaseCitedDetailsWithRelated?> =
                    LongSparseArray<DatabaseCitedDetailsWithRelated?>()
            // For example, citations 3 and 8 give keys {3, 8} in both maps, and each fetch then
            // sends one IN (?,?) query.
            while (_stmt.step()) {
                val _tmpKey: Long
                _tmpKey = _stmt.getLong(_columnIndexOfId)
                _collectionCitedReference.put(_tmpKey, null)
                val _tmpKey_1: Long
                _tmpKey_1 = _stmt.getLong(_columnIndexOfId)
                _collectionCitedDetails.put(_tmpKey_1, null)
            }
            _stmt.reset()
            __fetchRelationshipDatabaseCitedReferenceAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentCitationDatabaseCitedReference(_connection,
                    _collectionCitedReference)
            __fetchRelationshipDatabaseCitedDetailsAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentCitationDatabaseCitedDetailsWithRelated(_connection,
                    _collectionCitedDetails)
            val _result: MutableList<DatabaseCitationWithRelated> = mutableListOf()
            while (_stmt.step()) {
                val _item: DatabaseCitationWithRelated
                val _tmpDatabaseCitation: DatabaseCitation
                val _tmpParentEntryId: String
                _tmpParentEntryId = _stmt.getText(_columnIndexOfParentEntryId)
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                _tmpDatabaseCitation = DatabaseCitation(
                        parentEntryId = _tmpParentEntryId,
                        id = _tmpId,
                    )
                val _tmpCitedReference: DatabaseCitedReference?
                val _tmpKey_2: Long
                _tmpKey_2 = _stmt.getLong(_columnIndexOfId)
                _tmpCitedReference = _collectionCitedReference[_tmpKey_2]
                // One citation without a reference makes the whole call throw, so no list is
                // returned.
                if (_tmpCitedReference == null) {
                    error("Relationship item 'citedReference' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'parentId'.")

                }
                val _tmpCitedDetails: DatabaseCitedDetailsWithRelated?
                val _tmpKey_3: Long
                _tmpKey_3 = _stmt.getLong(_columnIndexOfId)
                // Null when this citation has no details row.
                _tmpCitedDetails = _collectionCitedDetails[_tmpKey_3]
                _item = DatabaseCitationWithRelated(
                    citation = _tmpDatabaseCitation,
                    citedReference = _tmpCitedReference,
                    citedDetails = _tmpCitedDetails,
                )
                _result.add(_item)
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    public companion object {
        /**
         * Empty because no type converters are needed: the two enum columns are mapped by the
         * private functions above.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
