package com.salesforce.android.smi.database.room.dao

import V3.RelationUtil
import V3.SQLiteStatementUtil
import V3.StringUtil

import X3.SQLiteConnection
import X3.SQLiteStatement
import com.salesforce.android.smi.database.room.converters.FormatTypeConverter
import com.salesforce.android.smi.database.room.model.DatabaseParticipant
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseParticipantMenu
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseParticipantMenuWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingResult
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseRichLink
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseRecordResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType

import s.LongSparseArray
import s.ArrayMap

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION")
public class ConversationEntryDao_Impl : ConversationEntryDao() {

    private fun __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem_4(
        _connection: SQLiteConnection,
        _map: LongSparseArray<MutableList<DatabaseOptionItem>>
    ) {
        // With no keys there is nothing to look up, so no statement is prepared.
        if (_map.isEmpty()) return
        // Too many keys for one query: fetch in batches
        if (_map.size() > 999) {
            // A map with more than 999 keys is not queried directly. RelationUtil calls this
            // method back with smaller maps. isRelationCollection is true because each value is a
            // list to append to, not a single value to replace.
            RelationUtil.recursiveFetchLongSparseArray(_map, isRelationCollection = true) {
                __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem_4(_connection, it)
            }
            return
        }
        val _sql: String = buildString {
            append("SELECT `DatabaseOptionItem`.`optionId` AS `optionId`,`DatabaseOptionItem`.`title` AS `title`,`DatabaseOptionItem`.`type` AS `type`,`DatabaseOptionItem`.`sortId` AS `sortId`,`DatabaseOptionItem`.`optionValue` AS `optionValue`,`DatabaseOptionItem`.`parentId` AS `parentId`,_junction.`id` FROM `DatabaseFormOptionItemSelectionCrossRef` AS _junction INNER JOIN `DatabaseOptionItem` ON (_junction.`optionId` = `DatabaseOptionItem`.`optionId`) WHERE _junction.`id` IN (")
            val _inputSize: Int = _map.size()
            StringUtil.appendPlaceholders(this, _inputSize)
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
                // Column 6 is _junction.`id`, the last column in the SELECT. It tells which parent
                // key the row belongs to. Changing the column list means changing these indexes
                // too.
                val _key: Long = _stmt.getLong(6).toLong()
                // Rows whose key is not in the map are skipped. Keys that match no row keep the
                // list they came with, usually empty.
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
                    // toInt keeps only the low 32 bits. A stored value outside the Int range would
                    // come back as a different number.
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
                    // Rows are appended, so items already in the list stay. The query has no ORDER
                    // BY, so the list is in the order the rows are returned, not by sortId.
                    _tmpRelation.add(_tmp)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    private fun __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiDatabaseRoomModelDatabaseParticipant(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, DatabaseParticipant>
    ) {
        val _keySet: Set<String> = _map.keys
        // The empty check is on the key set. An empty map returns before any SQL is built.
        if (_keySet.isEmpty()) return
        // Same 999-key limit as the other helpers. isRelationCollection is false because each key
        // maps to one participant.
        if (_map.size > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, isRelationCollection = false) {
                __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiDatabaseRoomModelDatabaseParticipant(_connection, it)
            }
            return
        }
        val _sql: String = buildString {
            append("SELECT `DatabaseParticipant`.`subject` AS `subject`,`DatabaseParticipant`.`isLocal` AS `isLocal`,`DatabaseParticipant`.`app` AS `app`,`DatabaseParticipant`.`role` AS `role`,`DatabaseParticipant`.`context` AS `context`,`DatabaseParticipant`.`displayName` AS `displayName`,_junction.`entryId` FROM `DatabaseConversationEntryParticipantCrossRef` AS _junction INNER JOIN `DatabaseParticipant` ON (_junction.`subject` = `DatabaseParticipant`.`subject`) WHERE _junction.`entryId` IN (")
            val _inputSize: Int = _keySet.size
            StringUtil.appendPlaceholders(this, _inputSize)
            append(")")
        }
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        // SQLite parameter indexes start at 1. One value is bound per placeholder, and there are
        // exactly _keySet.size placeholders.
        for (_item: String in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            while (_stmt.step()) {
                val _key: String = _stmt.getText(6)
                if (_map.containsKey(_key)) {
                    val _tmp: DatabaseParticipant
                    val _tmpSubject: String
                    _tmpSubject = _stmt.getText(0)
                    val _tmpIsLocal: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(1).toInt()
                    // Booleans are stored as integers. Any nonzero value, such as 2, reads as
                    // true.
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
                    // put replaces any earlier value. If an entry is joined to several
                    // participants, the participant from the last row returned is the one kept.
                    _map.put(_key, _tmp)
                }
            }
        } finally {
            // The statement is closed whether stepping finishes normally or throws.
            _stmt.close()
        }
    }

    private fun __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiDatabaseRoomModelDatabaseParticipant_1(
        _connection: SQLiteConnection,
        _map: LongSparseArray<DatabaseParticipant>
    ) {
        if (_map.isEmpty()) return
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, isRelationCollection = false) {
                __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiDatabaseRoomModelDatabaseParticipant_1(_connection, it)
            }
            return
        }
        val _sql: String = buildString {
            append("SELECT `DatabaseParticipant`.`subject` AS `subject`,`DatabaseParticipant`.`isLocal` AS `isLocal`,`DatabaseParticipant`.`app` AS `app`,`DatabaseParticipant`.`role` AS `role`,`DatabaseParticipant`.`context` AS `context`,`DatabaseParticipant`.`displayName` AS `displayName`,_junction.`unitId` FROM `DatabaseEntriesParticipantCrossRef` AS _junction INNER JOIN `DatabaseParticipant` ON (_junction.`subject` = `DatabaseParticipant`.`subject`) WHERE _junction.`unitId` IN (")
            val _inputSize: Int = _map.size()
            StringUtil.appendPlaceholders(this, _inputSize)
            append(")")
        }
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        val _limit: Int = _map.size()
        // keyAt walks the LongSparseArray by index from 0 to size - 1. This binds each key once,
        // in placeholder order.
        for (_i in 0 until _limit) {
            val _key: Long = _map.keyAt(_i)
            _stmt.bindLong(_argIndex, _key)
            _argIndex++
        }
        try {
            while (_stmt.step()) {
                // Column 6 is _junction.`unitId`. Only keys that are already in the map are
                // filled.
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
                    _map.l(_key, _tmp)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    private fun __fetchRelationshipDatabaseParticipantMenuAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseParticipantMenuWithRelated(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, DatabaseParticipantMenuWithRelated>
    ) {
        val _keySet: Set<String> = _map.keys
        if (_keySet.isEmpty()) return
        if (_map.size > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, isRelationCollection = false) {
                __fetchRelationshipDatabaseParticipantMenuAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseParticipantMenuWithRelated(_connection, it)
            }
            return
        }
        val _sql: String = buildString {
            append("SELECT `entryId` FROM `DatabaseParticipantMenu` WHERE `entryId` IN (")
            val _inputSize: Int = _keySet.size
            StringUtil.appendPlaceholders(this, _inputSize)
            append(")")
        }
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = SQLiteStatementUtil.getColumnIndex(_stmt, "entryId")
            // If the key column cannot be found, the method returns with the map unchanged. The
            // finally block still closes the statement.
            if (_itemKeyIndex == -1) {
                return
            }
            // First pass collects the keys of the menu items, second pass builds the results
            val _relationCollectionMap: ArrayMap<String, MutableList<DatabaseOptionItem>> =
                ArrayMap<String, MutableList<DatabaseOptionItem>>()
            // The first pass only records each menu's entryId, with an empty list for it. The
            // option items have to be loaded before any DatabaseParticipantMenuWithRelated is
            // built.
            while (_stmt.step()) {
                val _tmpKey: String
                _tmpKey = _stmt.getText(0)
                if (!_relationCollectionMap.containsKey(_tmpKey)) {
                    _relationCollectionMap.put(_tmpKey, ArrayList<DatabaseOptionItem>())
                }
            }
            // reset rewinds the statement but keeps its bound keys. The second loop therefore
            // steps over the same rows as the first.
            _stmt.reset()
            // This fills every list in _relationCollectionMap before the second pass attaches
            // those lists to the menus.
            __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem(_connection,
                _relationCollectionMap)
            while (_stmt.step()) {
                val _key: String = _stmt.getText(_itemKeyIndex)
                // The key comes from the column found by name. entryId is also column 0, the only
                // column selected, so _key and _key_1 hold the same value.
                if (_map.containsKey(_key)) {
                    val _item_1: DatabaseParticipantMenuWithRelated
                    val _tmpMenu: DatabaseParticipantMenu
                    val _tmpEntryId: String
                    _tmpEntryId = _stmt.getText(0)
                    _tmpMenu = DatabaseParticipantMenu(_tmpEntryId)
                    val _tmpMenuItemsCollection: MutableList<DatabaseOptionItem>
                    val _key_1: String
                    _key_1 = _stmt.getText(0)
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

    private fun __fetchRelationshipDatabaseRecordResultAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormResponseDatabaseRecordResult(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, MutableList<DatabaseRecordResult>>
    ) {
        val _keySet: Set<String> = _map.keys
        if (_keySet.isEmpty()) return
        if (_map.size > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, isRelationCollection = true) {
                __fetchRelationshipDatabaseRecordResultAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormResponseDatabaseRecordResult(_connection, it)
            }
            return
        }
        val _sql: String = buildString {
            append("SELECT `parentEntryId`,`recordReferenceId`,`isCreated`,`resultMessage` FROM `DatabaseRecordResult` WHERE `parentEntryId` IN (")
            val _inputSize: Int = _keySet.size
            StringUtil.appendPlaceholders(this, _inputSize)
            append(")")
        }
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = SQLiteStatementUtil.getColumnIndex(_stmt, "parentEntryId")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _key: String = _stmt.getText(_itemKeyIndex)
                // A DatabaseRecordResult has several rows per parent entry, so each row is
                // appended to that entry's list. Parents with no results keep their existing list.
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
                    // isCreated is stored as an integer. 0 reads as false and any other value
                    // reads as true.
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

    private fun __fetchRelationshipDatabaseRichLinkAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseRichLink(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, DatabaseRichLink>
    ) {
        val _keySet: Set<String> = _map.keys
        if (_keySet.isEmpty()) return
        if (_map.size > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, isRelationCollection = false) {
                __fetchRelationshipDatabaseRichLinkAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseRichLink(_connection, it)
            }
            return
        }
        val _sql: String = buildString {
            append("SELECT `imageId`,`title`,`url`,`assetUrl`,`mimeType`,`description`,`name`,`parentEntryId` FROM `DatabaseRichLink` WHERE `parentEntryId` IN (")
            val _inputSize: Int = _keySet.size
            StringUtil.appendPlaceholders(this, _inputSize)
            append(")")
        }
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = SQLiteStatementUtil.getColumnIndex(_stmt, "parentEntryId")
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
                    // One rich link is kept per parent entry. If several rows share a
                    // parentEntryId, the last row returned wins.
                    _map.put(_key, _tmp)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    private fun __fetchRelationshipDatabaseRoutingResultAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseRoutingResult(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, DatabaseRoutingResult>
    ) {
        val _keySet: Set<String> = _map.keys
        if (_keySet.isEmpty()) return
        if (_map.size > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, isRelationCollection = false) {
                __fetchRelationshipDatabaseRoutingResultAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseRoutingResult(_connection, it)
            }
            return
        }
        val _sql: String = buildString {
            append("SELECT `id`,`recordId`,`failureType`,`routingType`,`failureReason`,`parentEntryId`,`isEWTRequested`,`estimatedWaitTimeInSeconds` FROM `DatabaseRoutingResult` WHERE `parentEntryId` IN (")
            val _inputSize: Int = _keySet.size
            StringUtil.appendPlaceholders(this, _inputSize)
            append(")")
        }
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = SQLiteStatementUtil.getColumnIndex(_stmt, "parentEntryId")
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
                    // One routing result is kept per parent entry. A later row with the same
                    // parentEntryId replaces an earlier one.
                    _map.put(_key, _tmp)
                }
            }
        } finally {
            _stmt.close()
        }
    }
}
