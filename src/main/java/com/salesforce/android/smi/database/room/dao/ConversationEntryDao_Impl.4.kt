package com.salesforce.android.smi.database.room.dao

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.converters.FormatTypeConverter
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessage
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessageWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseAttachment
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseCarouselWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseItemWithInteractions
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseItemWithInteractionsWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseRichLink
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseWebView
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitation
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitationWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseFormInputs
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseFormInputsWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInputValue
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInputValueWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormError
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormResponse
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormResponseWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseRecordResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.MessageReason
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat

class ConversationEntryDao_Impl : ConversationEntryDao() {
    /**
     * Fills each messageId key of _map with its DatabaseAttachment. Keys with no matching row keep
     * their current value, which is null when called from the message fetch.
     */
    private fun __fetchRelationshipDatabaseAttachmentAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseAttachment(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, DatabaseAttachment?>,
    ) {
        // An empty map returns at once, so no query with an empty IN () list is ever prepared.
        if (_map.isEmpty()) {
            return
        }
        // Above 999 keys, recursiveFetchArrayMap splits _map into smaller maps and calls this
        // method for each one. Each IN list then stays within SQLite's bound-variable limit. The
        // false flag marks single values, not lists.
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, false) { _tmpMap -> __fetchRelationshipDatabaseAttachmentAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseAttachment(_connection, _tmpMap) }
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `altText`,`attachmentId`,`dataUri`,`fileName`,`prompt`,`messageId` FROM `DatabaseAttachment` WHERE `messageId` IN (")
        val _inputSize = _map.size
        // Writes one "?" per key, comma separated: three keys give "?,?,?".
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        // SQLite parameters are numbered from 1, one per key in the map's iteration order.
        var _argIndex: Int = 1
        for (_item: String in _map.keys) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "messageId")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfMessageId: Int = 5
            val _columnIndexOfAltText: Int = 0
            val _columnIndexOfAttachmentId: Int = 1
            val _columnIndexOfDataUri: Int = 2
            val _columnIndexOfFileName: Int = 3
            val _columnIndexOfPrompt: Int = 4
            while (_stmt.step()) {
                val _key: String = _stmt.getText(_itemKeyIndex)
                // Rows whose messageId is not a key are skipped. When several attachments share a
                // messageId, the last row read replaces the earlier ones.
                if (_map.containsKey(_key)) {
                    val _item_1: DatabaseAttachment?
                    val _tmpMessageId: String
                    _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
                    val _tmpAltText: String
                    _tmpAltText = _stmt.getText(_columnIndexOfAltText)
                    val _tmpAttachmentId: String
                    _tmpAttachmentId = _stmt.getText(_columnIndexOfAttachmentId)
                    val _tmpDataUri: String
                    _tmpDataUri = _stmt.getText(_columnIndexOfDataUri)
                    val _tmpFileName: String
                    _tmpFileName = _stmt.getText(_columnIndexOfFileName)
                    val _tmpPrompt: String
                    _tmpPrompt = _stmt.getText(_columnIndexOfPrompt)
                    _item_1 = DatabaseAttachment(_tmpMessageId,_tmpAltText,_tmpAttachmentId,_tmpDataUri,_tmpFileName,_tmpPrompt)
                    _map[_key] = _item_1
                }
            }
        } finally {
            // Closing in finally releases the statement on every path, including the early return
            // and a failed read.
            _stmt.close()
        }
    }

    /**
     * Fills each messageId key with its carousel and the carousel's items. It uses the same two
     * passes as the message fetch: gather keys, fetch items, then build.
     */
    private fun __fetchRelationshipDatabaseCarouselAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseCarouselWithRelated(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, DatabaseCarouselWithRelated?>,
    ) {
        if (_map.isEmpty()) {
            return
        }
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, false) { _tmpMap -> __fetchRelationshipDatabaseCarouselAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseCarouselWithRelated(_connection, _tmpMap) }
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `messageId`,`id` FROM `DatabaseCarousel` WHERE `messageId` IN (")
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
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "messageId")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfMessageId: Int = 0
            val _columnIndexOfId: Int = 1
            // Item lists are keyed by the carousel's messageId, because items are fetched by
            // parentEntryId equal to that id.
            val _collectionId: ArrayMap<String, MutableList<DatabaseItemWithInteractionsWithRelated>> =
                ArrayMap<String, MutableList<DatabaseItemWithInteractionsWithRelated>>()
            while (_stmt.step()) {
                val _tmpKey: String
                _tmpKey = _stmt.getText(_columnIndexOfMessageId)
                // The containsKey check keeps a single list per messageId even if several carousel
                // rows share it.
                if (!_collectionId.containsKey(_tmpKey)) {
                    _collectionId.put(_tmpKey, ArrayList())
                }
            }
            // Bindings survive reset(), so the item fetch can run before the same rows are stepped
            // again.
            _stmt.reset()
            __fetchRelationshipDatabaseItemWithInteractionsAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseItemWithInteractionsWithRelated(_connection,
                    _collectionId)
            while (_stmt.step()) {
                val _key: String = _stmt.getText(_itemKeyIndex)
                if (_map.containsKey(_key)) {
                    val _item_1: DatabaseCarouselWithRelated?
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmp: MutableList<DatabaseItemWithInteractionsWithRelated>
                    // getValue() finds a list here, because the first pass added one for every
                    // messageId this statement returns.
                    _tmp = _collectionId.getValue(_stmt.getText(_columnIndexOfMessageId))
                    val _tmpMessageId: String
                    _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
                    _item_1 =
                            DatabaseCarouselWithRelated(_tmpId,_tmp,_tmpMessageId)
                    _map[_key] = _item_1
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Appends each citation row to the list under its messageId. Lists are added to, not replaced,
     * so entries already in them stay. Keys without rows keep their list unchanged.
     */
    private fun __fetchRelationshipDatabaseCitationAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentCitationDatabaseCitationWithRelated(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, MutableList<DatabaseCitationWithRelated>>,
    ) {
        if (_map.isEmpty()) {
            return
        }
        if (_map.size > 999) {
            // The true flag marks values that are lists to be appended to.
            recursiveFetchArrayMap(_map, true) { _tmpMap -> __fetchRelationshipDatabaseCitationAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentCitationDatabaseCitationWithRelated(_connection, _tmpMap) }
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `messageId`,`index`,`text`,`sourceId`,`title`,`contentIndex` FROM `DatabaseCitation` WHERE `messageId` IN (")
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
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "messageId")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfMessageId: Int = 0
            val _columnIndexOfIndex: Int = 1
            val _columnIndexOfText: Int = 2
            val _columnIndexOfSourceId: Int = 3
            val _columnIndexOfTitle: Int = 4
            val _columnIndexOfContentIndex: Int = 5
            while (_stmt.step()) {
                val _key: String = _stmt.getText(_itemKeyIndex)
                val _tmpRelation: MutableList<DatabaseCitationWithRelated>? = _map[_key]
                if (_tmpRelation != null) {
                    val _item_1: DatabaseCitationWithRelated
                    val _tmpCitation: DatabaseCitation
                    val _tmpMessageId: String
                    _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
                    val _tmpIndex: Int
                    // toInt() keeps the low 32 bits of the stored 64-bit value. Values within Int
                    // range come through unchanged.
                    _tmpIndex = _stmt.getLong(_columnIndexOfIndex).toInt()
                    val _tmpText: String
                    _tmpText = _stmt.getText(_columnIndexOfText)
                    val _tmpSourceId: String
                    _tmpSourceId = _stmt.getText(_columnIndexOfSourceId)
                    val _tmpTitle: String?
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmpTitle = null
                    } else {
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    }
                    val _tmpContentIndex: Int
                    _tmpContentIndex = _stmt.getLong(_columnIndexOfContentIndex).toInt()
                    _tmpCitation =
                            DatabaseCitation(_tmpMessageId,_tmpIndex,_tmpText,_tmpSourceId,_tmpTitle,_tmpContentIndex)
                    _item_1 = DatabaseCitationWithRelated(_tmpCitation)
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Collects form errors per formResponseId. The form response fetch passes its parentEntryId
     * values as these keys.
     */
    private fun __fetchRelationshipDatabaseFormErrorAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormResponseDatabaseFormError(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, MutableList<DatabaseFormError>>,
    ) {
        if (_map.isEmpty()) {
            return
        }
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, true) { _tmpMap -> __fetchRelationshipDatabaseFormErrorAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormResponseDatabaseFormError(_connection, _tmpMap) }
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `formResponseId`,`fieldId`,`errorCode`,`message` FROM `DatabaseFormError` WHERE `formResponseId` IN (")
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
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "formResponseId")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfFormResponseId: Int = 0
            val _columnIndexOfFieldId: Int = 1
            val _columnIndexOfErrorCode: Int = 2
            val _columnIndexOfMessage: Int = 3
            while (_stmt.step()) {
                val _key: String = _stmt.getText(_itemKeyIndex)
                val _tmpRelation: MutableList<DatabaseFormError>? = _map[_key]
                if (_tmpRelation != null) {
                    val _item_1: DatabaseFormError
                    val _tmpFormResponseId: String
                    _tmpFormResponseId = _stmt.getText(_columnIndexOfFormResponseId)
                    val _tmpFieldId: String?
                    if (_stmt.isNull(_columnIndexOfFieldId)) {
                        _tmpFieldId = null
                    } else {
                        _tmpFieldId = _stmt.getText(_columnIndexOfFieldId)
                    }
                    val _tmpErrorCode: String
                    _tmpErrorCode = _stmt.getText(_columnIndexOfErrorCode)
                    val _tmpMessage: String
                    _tmpMessage = _stmt.getText(_columnIndexOfMessage)
                    _item_1 =
                            DatabaseFormError(_tmpFormResponseId,_tmpFieldId,_tmpErrorCode,_tmpMessage)
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Fills each messageId key with its form inputs. DatabaseFormInputsWithRelated wraps only the
     * row itself, and no further relation is loaded here.
     */
    private fun __fetchRelationshipDatabaseFormInputsAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormInputDatabaseFormInputsWithRelated(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, DatabaseFormInputsWithRelated?>,
    ) {
        if (_map.isEmpty()) {
            return
        }
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, false) { _tmpMap -> __fetchRelationshipDatabaseFormInputsAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormInputDatabaseFormInputsWithRelated(_connection, _tmpMap) }
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `dataJson`,`messageId`,`inputFormId` FROM `DatabaseFormInputs` WHERE `messageId` IN (")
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
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "messageId")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfDataJson: Int = 0
            val _columnIndexOfMessageId: Int = 1
            val _columnIndexOfInputFormId: Int = 2
            while (_stmt.step()) {
                val _key: String = _stmt.getText(_itemKeyIndex)
                if (_map.containsKey(_key)) {
                    val _item_1: DatabaseFormInputsWithRelated?
                    val _tmpInputFormId: String
                    _tmpInputFormId = _stmt.getText(_columnIndexOfInputFormId)
                    val _tmpFormInputs: DatabaseFormInputs
                    val _tmpDataJson: String
                    _tmpDataJson = _stmt.getText(_columnIndexOfDataJson)
                    val _tmpMessageId: String
                    _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
                    _tmpFormInputs = DatabaseFormInputs(_tmpDataJson,_tmpMessageId,_tmpInputFormId)
                    _item_1 = DatabaseFormInputsWithRelated(_tmpFormInputs)
                    _map[_key] = _item_1
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Fills each parentEntryId key with a form response plus its user inputs, record results and
     * errors. The three child maps share the same keys, and all three are filled before the second
     * pass.
     */
    private fun __fetchRelationshipDatabaseFormResponseAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormResponseDatabaseFormResponseWithRelated(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, DatabaseFormResponseWithRelated?>,
    ) {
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
            // One pass registers the key in all three maps. Each response later finds a list even
            // when a child table has no rows for it.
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
            // The three child fetches run between the passes. The statement keeps its bindings
            // across reset().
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
                    _tmpResultType = __FormResultType_stringToEnum(_stmt.getText(_columnIndexOfResultType))
                    val _tmpFormTitle: String?
                    if (_stmt.isNull(_columnIndexOfFormTitle)) {
                        _tmpFormTitle = null
                    } else {
                        _tmpFormTitle = _stmt.getText(_columnIndexOfFormTitle)
                    }
                    _tmpFormResponse = DatabaseFormResponse(_tmpParentEntryId,_tmpResultType,_tmpFormTitle)
                    // getValue() finds all three lists for every key, because the first pass
                    // inserted them.
                    val _tmpFormUserInputs: MutableList<DatabaseInputValueWithRelated>?
                    _tmpFormUserInputs = _collectionFormUserInputs.getValue(_stmt.getText(_columnIndexOfParentEntryId))
                    val _tmpRecordResults: MutableList<DatabaseRecordResult>?
                    _tmpRecordResults = _collectionRecordResults.getValue(_stmt.getText(_columnIndexOfParentEntryId))
                    val _tmpFormErrors: MutableList<DatabaseFormError>?
                    _tmpFormErrors = _collectionFormErrors.getValue(_stmt.getText(_columnIndexOfParentEntryId))
                    _item_1 =
                            DatabaseFormResponseWithRelated(_tmpFormResponse,_tmpFormUserInputs,_tmpRecordResults,_tmpFormErrors)
                    // Replaces the placeholder null; with several rows per parentEntryId, the last
                    // one read wins.
                    _map[_key] = _item_1
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Appends a DatabaseInputValueWithRelated per row under its parentEntryId, each with its
     * option items. Option items are keyed by the input value's numeric id, not by parentEntryId.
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
            // Keys here are the integer id column. A LongSparseArray therefore holds them, and the
            // option items are bound with bindLong.
            val _collectionOptionItems: LongSparseArray<MutableList<DatabaseOptionItem>> =
                    LongSparseArray<MutableList<DatabaseOptionItem>>()
            while (_stmt.step()) {
                val _tmpKey: Long
                _tmpKey = _stmt.getLong(_columnIndexOfId)
                if (!_collectionOptionItems.containsKey(_tmpKey)) {
                    _collectionOptionItems.put(_tmpKey, ArrayList())
                }
            }
            _stmt.reset()
            // This option item variant also reads the selected column.
            __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem_4(_connection,
                    _collectionOptionItems)
            while (_stmt.step()) {
                val _key: String = _stmt.getText(_itemKeyIndex)
                val _tmpRelation: MutableList<DatabaseInputValueWithRelated>? = _map[_key]
                if (_tmpRelation != null) {
                    val _item_1: DatabaseInputValueWithRelated
                    val _tmpInputValue: DatabaseInputValue
                    _tmpInputValue = DatabaseInputValue(_stmt.getText(_columnIndexOfParentEntryId),__InputValueType_stringToEnum(_stmt.getText(_columnIndexOfInputValueType)),_stmt.getText(_columnIndexOfInputValueId),if (_stmt.isNull(_columnIndexOfInputValueLabel)) null else _stmt.getText(_columnIndexOfInputValueLabel),if (_stmt.isNull(_columnIndexOfValueType)) null else __ValueType_stringToEnum(_stmt.getText(_columnIndexOfValueType)),if (_stmt.isNull(_columnIndexOfValue)) null else _stmt.getText(_columnIndexOfValue),_stmt.getLong(_columnIndexOfId))
                    val _tmpOptionItems: MutableList<DatabaseOptionItem>
                    val _tmpKey_1: Long
                    _tmpKey_1 = _stmt.getLong(_columnIndexOfId)
                    // The first pass put a list under every id this statement returns, so the
                    // lookup finds one.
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
     * Appends items per parentEntryId, each with option items keyed by its numeric itemId.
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
                _tmpKey = _stmt.getLong(_columnIndexOfItemId)
                if (!_collectionOptionItems.containsKey(_tmpKey)) {
                    _collectionOptionItems.put(_tmpKey, ArrayList())
                }
            }
            _stmt.reset()
            // This option item variant reads no selected column.
            __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem_2(_connection,
                    _collectionOptionItems)
            while (_stmt.step()) {
                val _key: String = _stmt.getText(_itemKeyIndex)
                val _tmpRelation: MutableList<DatabaseItemWithInteractionsWithRelated>? = _map[_key]
                if (_tmpRelation != null) {
                    val _item_1: DatabaseItemWithInteractionsWithRelated
                    val _tmpInteractions: DatabaseItemWithInteractions
                    _tmpInteractions =
                            DatabaseItemWithInteractions(_stmt.getText(_columnIndexOfParentEntryId),_stmt.getText(_columnIndexOfTitle),if (_stmt.isNull(_columnIndexOfSubTitle)) null else _stmt.getText(_columnIndexOfSubTitle),_stmt.getText(_columnIndexOfImageId),_stmt.getLong(_columnIndexOfItemId))
                    val _tmpOptionItems: MutableList<DatabaseOptionItem>
                    val _tmpKey_1: Long
                    _tmpKey_1 = _stmt.getLong(_columnIndexOfItemId)
                    // Every itemId from this statement was given a list in the first pass.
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
     * Appends option items whose id matches a String key. Column positions are looked up by name,
     * not fixed.
     */
    private fun __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, MutableList<DatabaseOptionItem>>,
    ) {
        if (_map.isEmpty()) {
            return
        }
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, true) { _tmpMap -> __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem(_connection, _tmpMap) }
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `label`,`value`,`selected`,`order`,`id` FROM `DatabaseOptionItem` WHERE `id` IN (")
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
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfLabel: Int = getColumnIndex(_stmt, "label")
            val _columnIndexOfValue: Int = getColumnIndex(_stmt, "value")
            val _columnIndexOfSelected: Int = getColumnIndex(_stmt, "selected")
            val _columnIndexOfOrder: Int = getColumnIndex(_stmt, "order")
            val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
            while (_stmt.step()) {
                // The id column is read as text so it can be found among the map's String keys.
                val _key: String = _stmt.getText(_itemKeyIndex)
                val _tmpRelation: MutableList<DatabaseOptionItem>? = _map[_key]
                if (_tmpRelation != null) {
                    val _item_1: DatabaseOptionItem?
                    _item_1 = DatabaseOptionItem(_stmt.getText(_columnIndexOfLabel),_stmt.getText(_columnIndexOfValue),_stmt.getBoolean(_columnIndexOfSelected),_stmt.getLong(_columnIndexOfOrder),_stmt.getLong(_columnIndexOfId))
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Same as the variant above, except that selected is not read.
     */
    private fun __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem_1(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, MutableList<DatabaseOptionItem>>,
    ) {
        if (_map.isEmpty()) {
            return
        }
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, true) { _tmpMap -> __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem_1(_connection, _tmpMap) }
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `label`,`value`,`order`,`id` FROM `DatabaseOptionItem` WHERE `id` IN (")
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
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfLabel: Int = getColumnIndex(_stmt, "label")
            val _columnIndexOfValue: Int = getColumnIndex(_stmt, "value")
            val _columnIndexOfOrder: Int = getColumnIndex(_stmt, "order")
            val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
            while (_stmt.step()) {
                val _key: String = _stmt.getText(_itemKeyIndex)
                val _tmpRelation: MutableList<DatabaseOptionItem>? = _map[_key]
                if (_tmpRelation != null) {
                    val _item_1: DatabaseOptionItem?
                    _item_1 = DatabaseOptionItem(_stmt.getText(_columnIndexOfLabel),_stmt.getText(_columnIndexOfValue),_stmt.getLong(_columnIndexOfOrder),_stmt.getLong(_columnIndexOfId))
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Long-keyed variant. Keys come from a LongSparseArray and are bound with bindLong, all in one
     * IN list.
     */
    private fun __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem_2(
        _connection: SQLiteConnection,
        _map: LongSparseArray<MutableList<DatabaseOptionItem>>,
    ) {
        if (_map.isEmpty()) {
            return
        }

        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `label`,`value`,`order`,`id` FROM `DatabaseOptionItem` WHERE `id` IN (")
        val _inputSize = _map.size()
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        // keyAt walks the sparse array in key order, giving one placeholder per entry.
        for (i in 0 until _map.size()) {
            val _item: Long = _map.keyAt(i)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfLabel: Int = getColumnIndex(_stmt, "label")
            val _columnIndexOfValue: Int = getColumnIndex(_stmt, "value")
            val _columnIndexOfOrder: Int = getColumnIndex(_stmt, "order")
            val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
            while (_stmt.step()) {
                // Read as a long to match the LongSparseArray keys.
                val _key: Long = _stmt.getLong(_itemKeyIndex)
                val _tmpRelation: MutableList<DatabaseOptionItem>? = _map[_key]
                if (_tmpRelation != null) {
                    val _item_1: DatabaseOptionItem?
                    _item_1 = DatabaseOptionItem(_stmt.getText(_columnIndexOfLabel),_stmt.getText(_columnIndexOfValue),_stmt.getLong(_columnIndexOfOrder),_stmt.getLong(_columnIndexOfId))
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Same query and row mapping as the _2 variant.
     */
    private fun __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem_3(
        _connection: SQLiteConnection,
        _map: LongSparseArray<MutableList<DatabaseOptionItem>>,
    ) {
        if (_map.isEmpty()) {
            return
        }

        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `label`,`value`,`order`,`id` FROM `DatabaseOptionItem` WHERE `id` IN (")
        val _inputSize = _map.size()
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
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfLabel: Int = getColumnIndex(_stmt, "label")
            val _columnIndexOfValue: Int = getColumnIndex(_stmt, "value")
            val _columnIndexOfOrder: Int = getColumnIndex(_stmt, "order")
            val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
            while (_stmt.step()) {
                val _key: Long = _stmt.getLong(_itemKeyIndex)
                val _tmpRelation: MutableList<DatabaseOptionItem>? = _map[_key]
                if (_tmpRelation != null) {
                    val _item_1: DatabaseOptionItem?
                    _item_1 = DatabaseOptionItem(_stmt.getText(_columnIndexOfLabel),_stmt.getText(_columnIndexOfValue),_stmt.getLong(_columnIndexOfOrder),_stmt.getLong(_columnIndexOfId))
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Long-keyed variant that also reads selected. Input value option items use it.
     */
    private fun __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem_4(
        _connection: SQLiteConnection,
        _map: LongSparseArray<MutableList<DatabaseOptionItem>>,
    ) {
        if (_map.isEmpty()) {
            return
        }

        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `label`,`value`,`selected`,`order`,`id` FROM `DatabaseOptionItem` WHERE `id` IN (")
        val _inputSize = _map.size()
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
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfLabel: Int = getColumnIndex(_stmt, "label")
            val _columnIndexOfValue: Int = getColumnIndex(_stmt, "value")
            val _columnIndexOfSelected: Int = getColumnIndex(_stmt, "selected")
            val _columnIndexOfOrder: Int = getColumnIndex(_stmt, "order")
            val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
            while (_stmt.step()) {
                val _key: Long = _stmt.getLong(_itemKeyIndex)
                val _tmpRelation: MutableList<DatabaseOptionItem>? = _map[_key]
                if (_tmpRelation != null) {
                    val _item_1: DatabaseOptionItem?
                    _item_1 = DatabaseOptionItem(_stmt.getText(_columnIndexOfLabel),_stmt.getText(_columnIndexOfValue),_stmt.getBoolean(_columnIndexOfSelected),_stmt.getLong(_columnIndexOfOrder),_stmt.getLong(_columnIndexOfId))
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Appends record results per parentEntryId. formFieldId may be NULL.
     */
    private fun __fetchRelationshipDatabaseRecordResultAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormResponseDatabaseRecordResult(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, MutableList<DatabaseRecordResult>>,
    ) {
        if (_map.isEmpty()) {
            return
        }
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, true) { _tmpMap -> __fetchRelationshipDatabaseRecordResultAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormResponseDatabaseRecordResult(_connection, _tmpMap) }
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `parentEntryId`,`id`,`object`,`formFieldId` FROM `DatabaseRecordResult` WHERE `parentEntryId` IN (")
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
            val _columnIndexOfId: Int = 1
            val _columnIndexOfObjectEntity: Int = 2
            val _columnIndexOfFormFieldId: Int = 3
            while (_stmt.step()) {
                val _key: String = _stmt.getText(_itemKeyIndex)
                val _tmpRelation: MutableList<DatabaseRecordResult>? = _map[_key]
                if (_tmpRelation != null) {
                    val _item_1: DatabaseRecordResult
                    val _tmpParentEntryId: String
                    _tmpParentEntryId = _stmt.getText(_columnIndexOfParentEntryId)
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpObjectEntity: String
                    _tmpObjectEntity = _stmt.getText(_columnIndexOfObjectEntity)
                    val _tmpFormFieldId: String?
                    if (_stmt.isNull(_columnIndexOfFormFieldId)) {
                        _tmpFormFieldId = null
                    } else {
                        _tmpFormFieldId = _stmt.getText(_columnIndexOfFormFieldId)
                    }
                    _item_1 =
                            DatabaseRecordResult(_tmpParentEntryId,_tmpId,_tmpObjectEntity,_tmpFormFieldId)
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Fills each messageId key with one rich link. When several rows share a messageId, the last
     * one read wins.
     */
    private fun __fetchRelationshipDatabaseRichLinkAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseRichLink(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, DatabaseRichLink?>,
    ) {
        if (_map.isEmpty()) {
            return
        }
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, false) { _tmpMap -> __fetchRelationshipDatabaseRichLinkAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseRichLink(_connection, _tmpMap) }
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `messageId`,`id`,`text`,`url` FROM `DatabaseRichLink` WHERE `messageId` IN (")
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
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "messageId")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfMessageId: Int = 0
            val _columnIndexOfId: Int = 1
            val _columnIndexOfText: Int = 2
            val _columnIndexOfUrl: Int = 3
            while (_stmt.step()) {
                val _key: String = _stmt.getText(_itemKeyIndex)
                if (_map.containsKey(_key)) {
                    val _item_1: DatabaseRichLink?
                    val _tmpMessageId: String
                    _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpText: String
                    _tmpText = _stmt.getText(_columnIndexOfText)
                    val _tmpUrl: String
                    _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                    _item_1 = DatabaseRichLink(_tmpMessageId,_tmpId,_tmpText,_tmpUrl)
                    _map[_key] = _item_1
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Fills each messageId key with its web view. Start and end URLs may be NULL; the entry URL is
     * read as non-null text.
     */
    private fun __fetchRelationshipDatabaseWebViewAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseWebView(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, DatabaseWebView?>,
    ) {
        if (_map.isEmpty()) {
            return
        }
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, false) { _tmpMap -> __fetchRelationshipDatabaseWebViewAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseWebView(_connection, _tmpMap) }
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `messageId`,`id`,`text`,`cobrowseStartUrl`,`cobrowseEndUrl`,`cobrowseEntryUrl` FROM `DatabaseWebView` WHERE `messageId` IN (")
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
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "messageId")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfMessageId: Int = 0
            val _columnIndexOfId: Int = 1
            val _columnIndexOfText: Int = 2
            val _columnIndexOfCobrowseStartUrl: Int = 3
            val _columnIndexOfCobrowseEndUrl: Int = 4
            val _columnIndexOfCobrowseEntryUrl: Int = 5
            while (_stmt.step()) {
                val _key: String = _stmt.getText(_itemKeyIndex)
                if (_map.containsKey(_key)) {
                    val _item_1: DatabaseWebView?
                    val _tmpMessageId: String
                    _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpText: String
                    _tmpText = _stmt.getText(_columnIndexOfText)
                    val _tmpCobrowseStartUrl: String?
                    if (_stmt.isNull(_columnIndexOfCobrowseStartUrl)) {
                        _tmpCobrowseStartUrl = null
                    } else {
                        _tmpCobrowseStartUrl = _stmt.getText(_columnIndexOfCobrowseStartUrl)
                    }
                    val _tmpCobrowseEndUrl: String?
                    if (_stmt.isNull(_columnIndexOfCobrowseEndUrl)) {
                        _tmpCobrowseEndUrl = null
                    } else {
                        _tmpCobrowseEndUrl = _stmt.getText(_columnIndexOfCobrowseEndUrl)
                    }
                    val _tmpCobrowseEntryUrl: String
                    _tmpCobrowseEntryUrl = _stmt.getText(_columnIndexOfCobrowseEntryUrl)
                    _item_1 =
                            DatabaseWebView(_tmpMessageId,_tmpId,_tmpText,_tmpCobrowseStartUrl,_tmpCobrowseEndUrl,_tmpCobrowseEntryUrl)
                    _map[_key] = _item_1
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Builds a DatabaseMessageWithRelated for each entryId key in _map and replaces that key's
     * value in place. Keys with no DatabaseMessage row keep the value they came in with. One
     * statement is stepped through twice. The first pass only gathers entry ids. The child
     * fetchers then fill their maps. The second pass builds each result from those maps.
     */
    internal fun __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageDatabaseMessageWithRelated(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, DatabaseMessageWithRelated>,
    ) {
        if (_map.isEmpty()) {
            return
        }
        // SQLite limits bound variables, so large key sets are fetched in chunks.
        if (_map.size > 999) {
            // The false flag marks single objects rather than lists as the map values.
            recursiveFetchArrayMap(_map, false) { _tmpMap -> __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageDatabaseMessageWithRelated(_connection, _tmpMap) }
            return
        }
        val _stringBuilder = StringBuilder()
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
            // Without the key column, every value in _map is left as it was. The finally block
            // still closes the statement.
            if (_itemKeyIndex == -1) {
                return
            }
            // These fixed indices follow the column order of the SELECT above. Reordering that
            // column list means renumbering them.
            val _columnIndexOfEntryId: Int = 0
            val _columnIndexOfMessageType: Int = 1
            val _columnIndexOfFormatType: Int = 2
            val _columnIndexOfText: Int = 3
            val _columnIndexOfInReplyToMessageId: Int = 4
            val _columnIndexOfMessageReason: Int = 5
            val _columnIndexOfIdentifier: Int = 6
            val _columnIndexOfWasRevised: Int = 7
            val _collectionAttachments: ArrayMap<String, DatabaseAttachment?> =
                    ArrayMap<String, DatabaseAttachment?>()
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
            // First pass: register every entryId in each child map before any child query runs.
            // To-one relations start as null and to-many relations as an empty list. A message
            // with no attachment, carousel or citations therefore still gets a defined value in
            // the second pass.
            while (_stmt.step()) {
                val _tmpKey: String = _stmt.getText(_columnIndexOfEntryId)
                // Repeating put with null for the same entryId is harmless, because the key stays
                // single.
                _collectionAttachments.put(_tmpKey, null)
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
            // reset() rewinds the statement but keeps the bound entry ids, so the second loop sees
            // the same rows without rebinding.
            _stmt.reset()
            // All child maps must be filled before the second pass. Read earlier, they would hold
            // only the placeholder nulls and empty lists.
            __fetchRelationshipDatabaseAttachmentAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseAttachment(_connection,
                    _collectionAttachments)
            // Medias and annotations both query DatabaseOptionItem with the same entry id keys.
            // The media variant also reads the selected column.
            __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem(_connection,
                    _collectionMedias)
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
                    // The stored integer becomes a Boolean, and SQL NULL stays null. 0 gives
                    // false; 1 or 2 gives true.
                    _tmpWasRevised = _tmp?.let { it != 0 }
                    _tmpMessage =
                            DatabaseMessage(_tmpEntryId,_tmpMessageType,_tmpFormatType,_tmpText,_tmpInReplyToMessageId,_tmpMessageReason,_tmpIdentifier,_tmpWasRevised)
                    val _tmpAttachment: DatabaseAttachment?
                    _tmpAttachment = _collectionAttachments.get(_stmt.getText(_columnIndexOfEntryId))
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
                            DatabaseMessageWithRelated(_tmpMessage,_tmpAttachment,_tmpMedias,_tmpAnnotations,_tmpCarousel,_tmpRichLink,_tmpWebView,_tmpFormInputs,_tmpFormResponse,_tmpCitations)
                    // Overwrites the caller's value for this key. If several rows share an
                    // entryId, the last one read wins.
                    _map[_key] = _item_1
                }
            }
        } finally {
            _stmt.close()
        }
    }
}
