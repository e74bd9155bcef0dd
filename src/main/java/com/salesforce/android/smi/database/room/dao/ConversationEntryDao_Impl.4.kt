/*
 * Loads child rows for conversation messages in batches, keyed by parent id. Each private loader
 * receives a map whose keys are parent ids. It binds every key into one `SELECT … WHERE <key> IN
 * (?,?,…)`, steps the rows and writes the results back into that same map. Single-valued relations
 * (`ArrayMap<String, X?>`) get the value for a key replaced by a built row. List-valued relations
 * get rows appended to lists already stored under each key, so callers must put a mutable list
 * under every key before the call. Maps with more than 999 keys are handed to Room's recursive
 * helpers, which call the same loader once per chunk. The carousel loader also runs a nested fetch
 * between two passes over one statement, so its statement is read, reset and read again.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.recursiveFetchArrayMap
import androidx.room.util.recursiveFetchLongSparseArray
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

/**
 * Extends ConversationEntryDao. The members shown are private relation loaders, each filling a
 * caller-supplied key map over a live SQLiteConnection. None of them returns a value; all results
 * arrive by mutating the map argument.
 */
class ConversationEntryDao_Impl : ConversationEntryDao() {
    /**
     * Fills a map from message id to one attachment. All six selected columns are read with
     * getText and no null check, so each is treated as a non-null string. A key whose message has
     * no attachment row keeps the value it had on entry.
     */
    private fun __fetchRelationshipDatabaseAttachmentAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseAttachment(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, DatabaseAttachment?>,
    ) {
        // There is nothing to look up. Returning here also means no statement is prepared with an
        // empty placeholder list.
        if (_map.isEmpty()) {
            return
        }
        // SQLite has traditionally allowed at most 999 bound parameters per statement, so larger
        // maps are split. With `false`, the library fills each chunk with null values, calls this
        // method on it and copies the chunk back into `_map`. For example, 2500 keys run as chunks
        // of 999, 999 and 502.
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, false) { _tmpMap -> __fetchRelationshipDatabaseAttachmentAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseAttachment(_connection, _tmpMap) }
            return
        }
        val _stringBuilder = StringBuilder()
        // The column order here fixes the hard-coded indexes below (altText at 0 through messageId
        // at 5). Any change to this list must be matched there.
        _stringBuilder.append("SELECT `altText`,`attachmentId`,`dataUri`,`fileName`,`prompt`,`messageId` FROM `DatabaseAttachment` WHERE `messageId` IN (")
        val _inputSize = _map.size
        // Appends one `?` per key, comma separated. For example, three keys give `?,?,?`, which is
        // exactly as many placeholders as the loop below binds.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        // SQLite bind positions start at 1. Keys are bound in the map's iteration order, one per
        // placeholder.
        var _argIndex: Int = 1
        for (_item: String in _map.keys) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // getColumnIndex returns -1 when no result column has this name. The method then
            // returns with the map untouched, and the finally block still closes the statement.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "messageId")
            if (_itemKeyIndex == -1) {
                return
            }
            // These positions are constants taken from the SELECT list order rather than looked up
            // by name.
            val _columnIndexOfMessageId: Int = 5
            val _columnIndexOfAltText: Int = 0
            val _columnIndexOfAttachmentId: Int = 1
            val _columnIndexOfDataUri: Int = 2
            val _columnIndexOfFileName: Int = 3
            val _columnIndexOfPrompt: Int = 4
            while (_stmt.step()) {
                val _key: String = _stmt.getText(_itemKeyIndex)
                // Rows whose key is not in the map are skipped rather than added.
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
                    // This is a plain overwrite. If several attachment rows share one messageId,
                    // the last row stepped is the one kept.
                    _map[_key] = _item_1
                }
            }
        } finally {
            // Runs on normal completion, on the early return above, and when step or a getter
            // throws.
            _stmt.close()
        }
    }

    /**
     * Fills a map from message id to one carousel with its item list. The first pass over the rows
     * collects each distinct messageId with an empty list. The nested item loader then receives
     * those lists. After a reset, the second pass builds each carousel from its id, the list for
     * its messageId and the messageId itself. The nested fetch must sit between the two passes so
     * the lists it receives are the ones the carousels hold.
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
            // Holds one list per distinct messageId, keyed the same way as `_map`. Every carousel
            // row with that messageId gets the same list instance.
            val _collectionId: ArrayMap<String, MutableList<DatabaseItemWithInteractionsWithRelated>> =
                ArrayMap<String, MutableList<DatabaseItemWithInteractionsWithRelated>>()
            while (_stmt.step()) {
                val _tmpKey: String
                _tmpKey = _stmt.getText(_columnIndexOfMessageId)
                // Rows with messageIds A, A, B produce two entries, A and B, each holding one
                // empty list.
                if (!_collectionId.containsKey(_tmpKey)) {
                    _collectionId.put(_tmpKey, ArrayList())
                }
            }
            // reset rewinds the statement to before its first row. Parameter bindings survive a
            // reset in SQLite, so the second loop re-reads the same rows without rebinding. It
            // must follow the first loop, which has consumed every row.
            _stmt.reset()
            // The lists are passed by reference, so whatever this call adds to them is visible in
            // the carousels built in the second pass.
            __fetchRelationshipDatabaseItemWithInteractionsAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseItemWithInteractionsWithRelated(_connection,
                    _collectionId)
            while (_stmt.step()) {
                val _key: String = _stmt.getText(_itemKeyIndex)
                if (_map.containsKey(_key)) {
                    val _item_1: DatabaseCarouselWithRelated?
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmp: MutableList<DatabaseItemWithInteractionsWithRelated>
                    // getValue throws for an absent key. Every messageId read here was added
                    // during the first pass over these same rows, so the lookup finds a list.
                    _tmp = _collectionId.getValue(_stmt.getText(_columnIndexOfMessageId))
                    val _tmpMessageId: String
                    _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
                    _item_1 =
                            DatabaseCarouselWithRelated(_tmpId,_tmp,_tmpMessageId)
                    // If more than one carousel row shares a messageId, the last row stepped
                    // replaces the earlier ones in `_map`. All of those rows point at the same
                    // item list.
                    _map[_key] = _item_1
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Fills a map from message id to a list of citations by appending one wrapped citation per
     * row. The query has no ORDER BY, so list order is whatever order SQLite returns the rows in.
     * A key with no citation rows keeps the list it came in with, unchanged.
     */
    private fun __fetchRelationshipDatabaseCitationAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentCitationDatabaseCitationWithRelated(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, MutableList<DatabaseCitationWithRelated>>,
    ) {
        if (_map.isEmpty()) {
            return
        }
        if (_map.size > 999) {
            // With `true`, each chunk holds the caller's own list objects. Rows appended during
            // the chunked calls therefore land in the original lists, and nothing needs copying
            // back.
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
                // Null means the key has no list in the map. Such rows are dropped; nothing
                // creates a list for them.
                val _tmpRelation: MutableList<DatabaseCitationWithRelated>? = _map[_key]
                if (_tmpRelation != null) {
                    val _item_1: DatabaseCitationWithRelated
                    val _tmpCitation: DatabaseCitation
                    val _tmpMessageId: String
                    _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
                    val _tmpIndex: Int
                    // The integer is stored as a 64-bit value and narrowed with toInt, which keeps
                    // only the low 32 bits. For example, 3L becomes 3. The same applies to
                    // contentIndex below.
                    _tmpIndex = _stmt.getLong(_columnIndexOfIndex).toInt()
                    val _tmpText: String
                    _tmpText = _stmt.getText(_columnIndexOfText)
                    val _tmpSourceId: String
                    _tmpSourceId = _stmt.getText(_columnIndexOfSourceId)
                    // Title is the only nullable column in this query. isNull is checked first so
                    // a SQL NULL becomes a Kotlin null rather than being read as text.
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
                    // The wrapper is built from the citation alone. This method loads no further
                    // relations for it.
                    _item_1 = DatabaseCitationWithRelated(_tmpCitation)
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Fills a map from form response id to a list of errors, matching on `formResponseId` rather
     * than messageId. Each row is appended to the list under its key. Rows for ids that are absent
     * from the map are ignored.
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
                    // fieldId is the only column here checked for NULL. errorCode and message are
                    // read as non-null text.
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
     * Fills a map from message id to one form-inputs wrapper. The wrapper is built from three text
     * columns, with no null checks. dataJson is passed on as the stored string; nothing in this
     * method parses it.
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
                    // Reading inputFormId before the other columns has no effect on the result,
                    // because column getters read the current row by index in any order.
                    _tmpInputFormId = _stmt.getText(_columnIndexOfInputFormId)
                    val _tmpFormInputs: DatabaseFormInputs
                    val _tmpDataJson: String
                    _tmpDataJson = _stmt.getText(_columnIndexOfDataJson)
                    val _tmpMessageId: String
                    _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
                    _tmpFormInputs = DatabaseFormInputs(_tmpDataJson,_tmpMessageId,_tmpInputFormId)
                    _item_1 = DatabaseFormInputsWithRelated(_tmpFormInputs)
                    // If several rows match one messageId, the last row stepped is the one kept.
                    _map[_key] = _item_1
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Fills a map from option id to a list of option items, binding the keys as text against the
     * `id` column. Unlike the loaders above, it looks column positions up by name with
     * getColumnIndex. This variant also selects `selected` and passes it to the five-argument
     * constructor.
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
            // getBoolean reads the column as an integer and yields true for any non-zero value.
            // For example, 0 gives false and 1 gives true.
            val _columnIndexOfSelected: Int = getColumnIndex(_stmt, "selected")
            val _columnIndexOfOrder: Int = getColumnIndex(_stmt, "order")
            val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
            while (_stmt.step()) {
                // The id column is read as text so it can be compared with the String keys. The
                // same column is read again with getLong for the constructor; a stored 42 gives
                // key "42" and the value 42L.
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
     * Same String-keyed lookup as the previous loader, but without the `selected` column. Items
     * are therefore built with the four-argument DatabaseOptionItem constructor.
     */
    private fun __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem_1(
        _connection: SQLiteConnection,
        _map: ArrayMap<String, MutableList<DatabaseOptionItem>>,
    ) {
        if (_map.isEmpty()) {
            return
        }
        if (_map.size > 999) {
            // With `true`, each chunk holds the same list instances as `_map`, so appended rows
            // reach the caller's lists.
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
     * Long-keyed variant. Keys come from a LongSparseArray and are bound with bindLong, split into
     * smaller IN lists above 999 keys.
     */
    private fun __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem_2(
        _connection: SQLiteConnection,
        _map: LongSparseArray<MutableList<DatabaseOptionItem>>,
    ) {
        if (_map.isEmpty()) {
            return
        }
        // LongSparseArray exposes size as a method. The Long-keyed recursive helper chunks the map
        // the same way and passes the shared lists through.
        if (_map.size() > 999) {
            recursiveFetchLongSparseArray(_map, true) { _tmpMap -> __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem_2(_connection, _tmpMap) }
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
        // LongSparseArray keys are read by position with keyAt, from 0 to size-1. Positions are
        // used because the keys themselves are not indexes.
        for (i in 0 until _map.size()) {
            val _item: Long = _map.keyAt(i)
            // Binding with bindLong makes the IN comparison against `id` numeric rather than
            // textual.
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
                // The key is read as a Long to match the map's key type. A lookup for an absent
                // key yields null, and that row is skipped.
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
     * Runs the same Long-keyed query and row mapping as the preceding loader, without the
     * `selected` column.
     */
    private fun __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem_3(
        _connection: SQLiteConnection,
        _map: LongSparseArray<MutableList<DatabaseOptionItem>>,
    ) {
        if (_map.isEmpty()) {
            return
        }
        if (_map.size() > 999) {
            // Each chunk of at most 999 keys re-enters this method, sharing the caller's list
            // instances.
            recursiveFetchLongSparseArray(_map, true) { _tmpMap -> __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem_3(_connection, _tmpMap) }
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
                // The id column serves both as the lookup key and as the last constructor
                // argument.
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
     * Long-keyed loader that also selects `selected`, reading it with getBoolean and passing it to
     * the five-argument constructor.
     */
    private fun __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem_4(
        _connection: SQLiteConnection,
        _map: LongSparseArray<MutableList<DatabaseOptionItem>>,
    ) {
        if (_map.isEmpty()) {
            return
        }
        if (_map.size() > 999) {
            recursiveFetchLongSparseArray(_map, true) { _tmpMap -> __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem_4(_connection, _tmpMap) }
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
            // Looked up by name like the other columns. Its position is 2 here because it sits
            // between value and order in the SELECT list.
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
     * Fills a map from parent entry id to a list of record results, matching on `parentEntryId`.
     * The SQL column `object` is read into the value named `_tmpObjectEntity`. formFieldId is the
     * only column that may be null.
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
            // Position 2 is the `object` column in the SELECT list. Its backticks are part of the
            // query text, and the fixed index depends on that list's order.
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
                    // A NULL formFieldId becomes a Kotlin null. The other three columns are read
                    // as non-null text.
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
     * Fills a map from message id to one rich link. The id is read as a Long, and text and url as
     * non-null strings. When several rows match one messageId, the last row stepped is the one
     * kept.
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
     * Fills a map from message id to one web view. Of the three cobrowse URL columns, start and
     * end are checked for NULL, while entry is read directly as text. When several rows match one
     * messageId, the last row stepped is the one kept.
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
                    // A NULL start or end URL becomes a Kotlin null in the built object.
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
                    // Unlike the two columns above, this one has no isNull check and is passed to
                    // the constructor as a non-null String.
                    val _tmpCobrowseEntryUrl: String
                    _tmpCobrowseEntryUrl = _stmt.getText(_columnIndexOfCobrowseEntryUrl)
                    _item_1 =
                            DatabaseWebView(_tmpMessageId,_tmpId,_tmpText,_tmpCobrowseStartUrl,_tmpCobrowseEndUrl,_tmpCobrowseEntryUrl)
                    _map[_key] = _item_1
                }
            }
        } finally {
            // Closes the statement on every exit path, including the early return when `messageId`
            // is not among the result columns.
            _stmt.close()
        }
    }

}
