package com.salesforce.android.smi.database.room.dao

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.recursiveFetchArrayMap
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingWorkResult
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput.DatabaseDatePickerInput
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput.DatabaseSelectInput
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput.DatabaseSelectInput.DatabaseSelectInputWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput.DatabaseTextInput
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseSingleInputSection
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseSingleInputSectionWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.streamingToken.DatabaseStreamingToken
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.InputType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.TextInput.TextContentType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.TextInput.TextInputType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.TextInput.TextKeyboardType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection.SectionType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingTokenType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingTokenValidationResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingWorkType

/**
 * Relation loaders for conversation entries. Each loader takes a map whose keys are parent ids,
 * runs one IN query for all keys at once, and writes the matching rows back into that same map.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
public class ConversationEntryDao_Impl : ConversationEntryDao() {
  /**
   * Fills each parentEntryId key with at most one routing work result. Keys with no matching row
   * keep their existing value, which callers seed as null.
   */
  internal fun __fetchRelationshipDatabaseRoutingWorkResultAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseRoutingWorkResult(_connection: SQLiteConnection,
      _map: ArrayMap<String, DatabaseRoutingWorkResult?>) {
    val _mapIndex = _map.keys
    // An empty key set would produce "IN ()", which is not valid SQL, so nothing is queried.
    if (_mapIndex.isEmpty()) {
      return
    }
    // SQLite's default limit on bound parameters is 999. Larger maps are split into chunks of at
    // most 999 keys, and this loader runs once per chunk. The false flag means each key holds a
    // single value, not a list.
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
    // SQLite parameter indexes start at 1, not 0.
    var _argIndex = 1
    for (_item: String in _mapIndex) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex = getColumnIndex(_stmt, "parentEntryId")
      // If the key column is missing from the result, the map is left unchanged.
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed indexes must match the column order in the SELECT above. Reordering either one
      // breaks the reads.
      val _columnIndexOfId = 0
      val _columnIndexOfWorkType = 1
      val _columnIndexOfParentEntryId = 2
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        // Rows whose key was not requested are skipped. Using put means that if several rows share
        // a parentEntryId, the last row read wins.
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
   * Loads one select input per parentSectionId, together with its option items, in two passes over
   * the same statement.
   */
  private fun __fetchRelationshipDatabaseSelectInputAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormInputDatabaseInputDatabaseSelectInputDatabaseSelectInputWithRelated(_connection: SQLiteConnection,
      _map: LongSparseArray<DatabaseSelectInputWithRelated?>) {
    if (_map.isEmpty()) {
      return
    }
    // Chunks maps larger than SQLite's 999-parameter limit. This map is single-valued, so the flag
    // is false.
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
      val _collectionOptionItem: LongSparseArray<ArrayList<DatabaseOptionItem>> = LongSparseArray()
      while (_stmt.step()) {
        val _tmpParentSectionId: Long
        _tmpParentSectionId = _stmt.getLong(_columnIndexOfParentSectionId)
        // The first pass only seeds an empty option list for every parentSectionId the query
        // returns. This lets all option items be fetched in one batch before any input is built.
        if (!_collectionOptionItem.containsKey(_tmpParentSectionId)) {
          _collectionOptionItem.put(_tmpParentSectionId, ArrayList<DatabaseOptionItem>())
        }
      }
      // Reset rewinds the statement so the second pass reads the same rows. The values bound above
      // stay in place.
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
            // Booleans are stored as integers: 0 is false and any other value is true. NULL stays
            // null instead of becoming false.
            _tmp = _stmt.getLong(_columnIndexOfRequired).toInt()
          }
          _tmpRequired = _tmp?.let { it != 0 }
          val _tmpMultipleSelection: Boolean
          // Unlike required, multipleSelection is read as a non-null flag.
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
          // Every parentSectionId was seeded with a list in the first pass, so this check fails
          // only if that list has since been removed from the collection.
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
   * Appends every input section belonging to each parentEntryId to that key's list. Sections with
   * no matching key are ignored.
   */
  private fun __fetchRelationshipDatabaseSingleInputSectionAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormInputDatabaseSingleInputSectionWithRelated(_connection: SQLiteConnection,
      _map: ArrayMap<String, ArrayList<DatabaseSingleInputSectionWithRelated>>) {
    val _mapIndex = _map.keys
    if (_mapIndex.isEmpty()) {
      return
    }
    // This map holds lists, so the flag is true and chunked results are gathered per key.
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
      // Column 0 is parentEntryId and is read directly by position further down.
      val _columnIndexOfNextSectionInputId = 1
      val _columnIndexOfSubmitForm = 2
      val _columnIndexOfSectionType = 3
      val _columnIndexOfId = 4
      val _collectionSelectInput: LongSparseArray<DatabaseSelectInputWithRelated?> = LongSparseArray()
      val _collectionDatepickerInput: LongSparseArray<DatabaseDatePickerInput?> = LongSparseArray()
      val _collectionTextInput: LongSparseArray<DatabaseTextInput?> = LongSparseArray()
      // Every section id is registered with a null value in all three input lookups. Each lookup
      // is later filled only where an input of that kind has this section as its parent.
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
      // The inputs must be loaded before the second pass, because the second pass reads them from
      // the lookups.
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
        val _tmpRelationCollection: ArrayList<DatabaseSingleInputSectionWithRelated>? =
            _map[_tmpKey_3]
        if (_tmpRelationCollection != null) {
          val _item_1: DatabaseSingleInputSectionWithRelated
          val _tmpSection: DatabaseSingleInputSection
          val _tmpParentEntryId: String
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
          _tmpSubmitForm = _tmp?.let { it != 0 }
          val _tmpSectionType: SectionType
          _tmpSectionType = __SectionType_stringToEnum(_stmt.getText(_columnIndexOfSectionType))
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          _tmpSection = DatabaseSingleInputSection(_tmpParentEntryId,_tmpNextSectionInputId,_tmpSubmitForm,_tmpSectionType,_tmpId)
          // A section usually matches only one kind of input. The other two relations stay null.
          val _tmpRelation: DatabaseSelectInputWithRelated?
          _tmpRelation = _collectionSelectInput.get(_stmt.getLong(_columnIndexOfId))
          val _tmpRelation_1: DatabaseDatePickerInput?
          _tmpRelation_1 = _collectionDatepickerInput.get(_stmt.getLong(_columnIndexOfId))
          val _tmpRelation_2: DatabaseTextInput?
          _tmpRelation_2 = _collectionTextInput.get(_stmt.getLong(_columnIndexOfId))
          _item_1 =
              DatabaseSingleInputSectionWithRelated(_tmpSection,_tmpRelation,_tmpRelation_1,_tmpRelation_2)
          // Rows are appended in the order the query returns them. The query has no ORDER BY, so
          // the order of sections within a list is not guaranteed.
          _tmpRelationCollection.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends streaming tokens to the list of their targetMessageIdentifier. With no ORDER BY,
   * tokens arrive in whatever order the query returns, not sorted by sequenceNumber or
   * batchNumber.
   */
  internal fun __fetchRelationshipDatabaseStreamingTokenAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadStreamingTokenDatabaseStreamingToken(_connection: SQLiteConnection,
      _map: ArrayMap<String, ArrayList<DatabaseStreamingToken>>) {
    val _mapIndex = _map.keys
    if (_mapIndex.isEmpty()) {
      return
    }
    // List-valued map, so the flag is true when the keys are chunked at 999.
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
        val _tmpRelationCollection: ArrayList<DatabaseStreamingToken>? = _map[_tmpKey]
        if (_tmpRelationCollection != null) {
          val _item_1: DatabaseStreamingToken
          val _tmpTokenType: StreamingTokenType
          _tmpTokenType = __StreamingTokenType_stringToEnum(_stmt.getText(_columnIndexOfTokenType))
          val _tmpSequenceNumber: Int
          // Integer columns are narrowed to Int. A stored value outside the Int range would wrap
          // around.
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
   * Fills each parentSectionId key with at most one text input. If several rows share a parent,
   * the last row read wins.
   */
  private fun __fetchRelationshipDatabaseTextInputAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormInputDatabaseInputDatabaseTextInput(_connection: SQLiteConnection,
      _map: LongSparseArray<DatabaseTextInput?>) {
    if (_map.isEmpty()) {
      return
    }
    // Single-valued map, so the flag is false when splitting past SQLite's 999-parameter limit.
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
          // Each optional enum is converted only when the column is not NULL, so a NULL column
          // stays null without going through the converter. inputType below is always converted.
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
            // maximumCharacterCount is narrowed from Long to Int, and NULL means no limit is
            // stored.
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
}
