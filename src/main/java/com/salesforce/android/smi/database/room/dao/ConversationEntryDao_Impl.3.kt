package com.salesforce.android.smi.database.room.dao

import V3.RelationUtil
import V3.SQLiteStatementUtil
import V3.StringUtil
import X3.SQLiteConnection
import X3.SQLiteStatement
import com.salesforce.android.smi.database.room.model.DatabaseParticipant
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseEntries
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseEntriesWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseParticipantMenuWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedInlineMetadata
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedReference
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseFormInputs
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseFormInputsWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormError
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationClaim
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedReferenceType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormError
import s.ArrayMap
import s.LongSparseArray

// This excerpt shows part of the class ConversationEntryDao_Impl, the Room DAO implementation.
// It covers the loaders that fill related rows for cited references, cited inline metadata,
// date picker inputs, entries, form errors and form inputs. Members used here, declared elsewhere in the class:
// private fun __CitedReferenceType_stringToEnum(_value: String): CitedReferenceType
// private fun __ErrorType_stringToEnum(_value: String): FormError.ErrorType
// private fun __InputType_stringToEnum(_value: String): Input.InputType
// private fun __ParticipantChangedOperation_stringToEnum(_value: String): ParticipantChangedOperation
// private fun __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiDatabaseRoomModelDatabaseParticipant_1(_connection: SQLiteConnection, _map: LongSparseArray<DatabaseParticipant?>)
// private fun __fetchRelationshipDatabaseParticipantMenuAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseParticipantMenuWithRelated(_connection: SQLiteConnection, _map: ArrayMap<String, DatabaseParticipantMenuWithRelated?>)
// private fun __fetchRelationshipDatabaseSingleInputSectionAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormInputDatabaseSingleInputSectionWithRelated(_connection: SQLiteConnection, _map: ArrayMap<String, MutableList<DatabaseInput>>)
@Suppress(names = ["DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ConversationEntryDao_Impl : ConversationEntryDao() {

  /**
   * Fills the list already stored under each parentId key in _map with its
   * DatabaseCitedInlineMetadata rows. This loader only adds to existing lists and never creates
   * one, so the caller must seed a list for every key it wants filled.
   */
  private fun __fetchRelationshipDatabaseCitedInlineMetadataAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentCitationDatabaseCitedInlineMetadata(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<DatabaseCitedInlineMetadata>>) {
    if (_map.j()) {
      return
    }
    // SQLite's long-standing default limit on bound parameters in one statement is 999, and one IN
    // list per key set would exceed it. Larger maps are handed to RelationUtil with a callback
    // that re-enters this loader on each _tmpMap.
    if (_map.p() > 999) {
      RelationUtil.b(_map, true) { _tmpMap ->
        __fetchRelationshipDatabaseCitedInlineMetadataAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentCitationDatabaseCitedInlineMetadata(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `parentId`,`citedLocationOffset`,`id`,`claimStartOffset`,`claimEndOffset` FROM `DatabaseCitedInlineMetadata` WHERE `parentId` IN (")
    val _inputSize: Int = _map.p()
    // The count given here must equal the number of arguments bound below, one per key, or
    // preparing or running the statement fails.
    StringUtil.a(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.W2(_sql)
    // SQLite parameter indexes are 1-based, so the first key goes to index 1, not 0.
    var _argIndex: Int = 1
    val _limit: Int = _map.p()
    for (i in 0 until _limit) {
      _stmt.I(_argIndex, _map.k(i))
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = SQLiteStatementUtil.c(_stmt, "parentId")
      // If the key column is absent from the result, nothing is filled. Returning from inside try
      // still runs finally, so the statement is closed.
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed indexes follow the column order of the SELECT above. Reordering or adding
      // columns there means updating every index here.
      val _columnIndexOfCursor: Int = 0
      val _columnIndexOfCursor_1: Int = 1
      val _columnIndexOfCursor_2: Int = 2
      val _columnIndexOfCursor_3: Int = 3
      val _columnIndexOfCursor_4: Int = 4
      while (_stmt.S2()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<DatabaseCitedInlineMetadata>? = _map.f(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: DatabaseCitedInlineMetadata
          val _tmpParentId: Long
          _tmpParentId = _stmt.getLong(_columnIndexOfCursor)
          val _tmpCitedLocationOffset: Int
          // Offsets are stored as 64-bit integers and narrowed to Int by keeping the low 32 bits,
          // so a stored 4294967301 reads back as 5.
          _tmpCitedLocationOffset = _stmt.getLong(_columnIndexOfCursor_1).toInt()
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfCursor_2)
          // claim is null only when both offset columns are NULL. If just one is NULL, a
          // CitationClaim is still built from both columns.
          val _tmpClaim: CitationClaim?
          if (_stmt.isNull(_columnIndexOfCursor_3) && _stmt.isNull(_columnIndexOfCursor_4)) {
            _tmpClaim = null
          } else {
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfCursor_3).toInt()
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfCursor_4).toInt()
            _tmpClaim = CitationClaim(
              claimStartOffset = _tmp_1,
              claimEndOffset = _tmp_2,
            )
          }
          _item_1 = DatabaseCitedInlineMetadata(
            parentId = _tmpParentId,
            claim = _tmpClaim,
            citedLocationOffset = _tmpCitedLocationOffset,
            id = _tmpId,
          )
          // Rows are appended in the order SQLite returns them. The query has no ORDER BY, so that
          // order is not guaranteed.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads one DatabaseCitedReference per parentId key into a map that holds a single value per key
   * rather than a list. url and citedReferenceType are read as non-null, while recordId and label
   * keep NULL as null.
   */
  private fun __fetchRelationshipDatabaseCitedReferenceAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentCitationDatabaseCitedReference(_connection: SQLiteConnection, _map: LongSparseArray<DatabaseCitedReference>) {
    if (_map.j()) {
      return
    }
    // Same 999 bound-parameter split as the other loaders, with the callback re-entering this
    // loader for each _tmpMap.
    if (_map.p() > 999) {
      RelationUtil.b(_map, false) { _tmpMap ->
        __fetchRelationshipDatabaseCitedReferenceAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentCitationDatabaseCitedReference(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `parentId`,`citedReferenceType`,`url`,`recordId`,`label` FROM `DatabaseCitedReference` WHERE `parentId` IN (")
    val _inputSize: Int = _map.p()
    StringUtil.a(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.W2(_sql)
    var _argIndex: Int = 1
    val _limit: Int = _map.p()
    for (i in 0 until _limit) {
      _stmt.I(_argIndex, _map.k(i))
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = SQLiteStatementUtil.c(_stmt, "parentId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfCursor: Int = 0
      val _columnIndexOfCursor_1: Int = 1
      val _columnIndexOfCursor_2: Int = 2
      val _columnIndexOfCursor_3: Int = 3
      val _columnIndexOfCursor_4: Int = 4
      while (_stmt.S2()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        if (_map.c(_tmpKey)) {
          val _item_1: DatabaseCitedReference
          val _tmpParentId: Long
          _tmpParentId = _stmt.getLong(_columnIndexOfCursor)
          val _tmpCitedReferenceType: CitedReferenceType
          _tmpCitedReferenceType = __CitedReferenceType_stringToEnum(_stmt.i2(_columnIndexOfCursor_1))
          val _tmpUrl: String
          _tmpUrl = _stmt.i2(_columnIndexOfCursor_2)
          val _tmpRecordId: String?
          if (_stmt.isNull(_columnIndexOfCursor_3)) {
            _tmpRecordId = null
          } else {
            _tmpRecordId = _stmt.i2(_columnIndexOfCursor_3)
          }
          val _tmpLabel: String?
          if (_stmt.isNull(_columnIndexOfCursor_4)) {
            _tmpLabel = null
          } else {
            _tmpLabel = _stmt.i2(_columnIndexOfCursor_4)
          }
          _item_1 = DatabaseCitedReference(
            parentId = _tmpParentId,
            citedReferenceType = _tmpCitedReferenceType,
            url = _tmpUrl,
            recordId = _tmpRecordId,
            label = _tmpLabel,
          )
          _map.l(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads date picker inputs keyed by parentSectionId. Each stored value is typed as the general
   * DatabaseInput but built as DatabaseInput.DatabaseDatePickerInput.
   */
  private fun __fetchRelationshipDatabaseDatePickerInputAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormInputDatabaseInputDatabaseDatePickerInput(_connection: SQLiteConnection, _map: LongSparseArray<DatabaseInput>) {
    if (_map.j()) {
      return
    }
    if (_map.p() > 999) {
      RelationUtil.b(_map, false) { _tmpMap ->
        __fetchRelationshipDatabaseDatePickerInputAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormInputDatabaseInputDatabaseDatePickerInput(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // inputType is the tenth selected column, which is why the index for it below is 9.
    _stringBuilder.append("SELECT `parentSectionId`,`id`,`label`,`hintText`,`required`,`dateFormat`,`startDate`,`minimumDate`,`maximumDate`,`inputType` FROM `DatabaseDatePickerInput` WHERE `parentSectionId` IN (")
    val _inputSize: Int = _map.p()
    StringUtil.a(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.W2(_sql)
    var _argIndex: Int = 1
    val _limit: Int = _map.p()
    for (i in 0 until _limit) {
      _stmt.I(_argIndex, _map.k(i))
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = SQLiteStatementUtil.c(_stmt, "parentSectionId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfCursor: Int = 0
      val _columnIndexOfCursor_1: Int = 1
      val _columnIndexOfCursor_2: Int = 2
      val _columnIndexOfCursor_3: Int = 3
      val _columnIndexOfCursor_4: Int = 4
      val _columnIndexOfCursor_5: Int = 5
      val _columnIndexOfCursor_6: Int = 6
      val _columnIndexOfCursor_7: Int = 7
      val _columnIndexOfCursor_8: Int = 8
      val _columnIndexOfCursor_9: Int = 9
      while (_stmt.S2()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        if (_map.c(_tmpKey)) {
          val _item_1: DatabaseInput.DatabaseDatePickerInput
          val _tmpParentSectionId: Long
          _tmpParentSectionId = _stmt.getLong(_columnIndexOfCursor)
          val _tmpId: String
          _tmpId = _stmt.i2(_columnIndexOfCursor_1)
          val _tmpLabel: String
          _tmpLabel = _stmt.i2(_columnIndexOfCursor_2)
          val _tmpHintText: String?
          if (_stmt.isNull(_columnIndexOfCursor_3)) {
            _tmpHintText = null
          } else {
            _tmpHintText = _stmt.i2(_columnIndexOfCursor_3)
          }
          val _tmpRequired: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfCursor_4)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCursor_4).toInt()
          }
          // required stays three-valued: NULL gives null, 0 gives false, and any other number
          // gives true, so a stored 2 also reads as true.
          _tmpRequired = _tmp?.let { it != 0 }
          val _tmpDateFormat: String?
          if (_stmt.isNull(_columnIndexOfCursor_5)) {
            _tmpDateFormat = null
          } else {
            _tmpDateFormat = _stmt.i2(_columnIndexOfCursor_5)
          }
          val _tmpStartDate: String?
          if (_stmt.isNull(_columnIndexOfCursor_6)) {
            _tmpStartDate = null
          } else {
            _tmpStartDate = _stmt.i2(_columnIndexOfCursor_6)
          }
          val _tmpMinimumDate: String?
          if (_stmt.isNull(_columnIndexOfCursor_7)) {
            _tmpMinimumDate = null
          } else {
            _tmpMinimumDate = _stmt.i2(_columnIndexOfCursor_7)
          }
          val _tmpMaximumDate: String?
          if (_stmt.isNull(_columnIndexOfCursor_8)) {
            _tmpMaximumDate = null
          } else {
            _tmpMaximumDate = _stmt.i2(_columnIndexOfCursor_8)
          }
          val _tmpInputType: Input.InputType
          _tmpInputType = __InputType_stringToEnum(_stmt.i2(_columnIndexOfCursor_9))
          _item_1 = DatabaseInput.DatabaseDatePickerInput(
            parentSectionId = _tmpParentSectionId,
            id = _tmpId,
            label = _tmpLabel,
            hintText = _tmpHintText,
            required = _tmpRequired,
            dateFormat = _tmpDateFormat,
            startDate = _tmpStartDate,
            minimumDate = _tmpMinimumDate,
            maximumDate = _tmpMaximumDate,
            inputType = _tmpInputType,
          )
          _map.l(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends DatabaseEntriesWithRelated items to the list already held under each entryId key. A
   * participant and an optional participant menu are attached to each item, so both child maps
   * must be loaded before any item is built.
   */
  private fun __fetchRelationshipDatabaseEntriesAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseEntriesWithRelated(_connection: SQLiteConnection, _map: ArrayMap<String, MutableList<DatabaseEntriesWithRelated>>) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    // Same 999 bound-parameter split, re-entering this loader with each _tmpMap.
    if (_map.size > 999) {
      RelationUtil.a(_map, true) { _tmpMap ->
        __fetchRelationshipDatabaseEntriesAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseEntriesWithRelated(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `entryId`,`operation`,`displayName`,`unitId` FROM `DatabaseEntries` WHERE `entryId` IN (")
    val _inputSize: Int = __mapKeySet.size
    StringUtil.a(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.W2(_sql)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.p0(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = SQLiteStatementUtil.c(_stmt, "entryId")
      if (_itemKeyIndex == -1) {
        return
      }
      // The first pass only gathers child keys: unitId for participants and entryId for menus.
      // Each key is stored with a null placeholder for the nested loaders to fill.
      val _collectionParticipant: LongSparseArray<DatabaseParticipant?> = LongSparseArray<DatabaseParticipant?>()
      val _collectionMenu: ArrayMap<String, DatabaseParticipantMenuWithRelated?> = ArrayMap<String, DatabaseParticipantMenuWithRelated?>()
      while (_stmt.S2()) {
        val _tmpKey_1: Long
        _tmpKey_1 = _stmt.getLong(3)
        _collectionParticipant.l(_tmpKey_1, null)
        val _tmpKey: String
        _tmpKey = _stmt.i2(0)
        _collectionMenu.put(_tmpKey, null)
      }
      // reset() lets the same bound query be stepped again from its first row. The children are
      // therefore loaded once for all rows, and the second pass reads the parents.
      _stmt.reset()
      __fetchRelationshipDatabaseParticipantAscomSalesforceAndroidSmiDatabaseRoomModelDatabaseParticipant_1(_connection, _collectionParticipant)
      __fetchRelationshipDatabaseParticipantMenuAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadEventDatabaseParticipantMenuWithRelated(_connection, _collectionMenu)
      val _columnIndexOfCursor: Int = 0
      val _columnIndexOfCursor_1: Int = 1
      val _columnIndexOfCursor_2: Int = 2
      val _columnIndexOfCursor_3: Int = 3
      while (_stmt.S2()) {
        val _tmpKey_2: String
        _tmpKey_2 = _stmt.i2(_itemKeyIndex)
        val _tmpRelation: MutableList<DatabaseEntriesWithRelated>? = _map.get(_tmpKey_2)
        if (_tmpRelation != null) {
          val _item_1: DatabaseEntriesWithRelated
          val _tmpEntries: DatabaseEntries
          val _tmpEntryId: String
          _tmpEntryId = _stmt.i2(_columnIndexOfCursor)
          val _tmpOperation: ParticipantChangedOperation
          _tmpOperation = __ParticipantChangedOperation_stringToEnum(_stmt.i2(_columnIndexOfCursor_1))
          val _tmpDisplayName: String
          _tmpDisplayName = _stmt.i2(_columnIndexOfCursor_2)
          val _tmpUnitId: Long
          _tmpUnitId = _stmt.getLong(_columnIndexOfCursor_3)
          _tmpEntries = DatabaseEntries(
            entryId = _tmpEntryId,
            operation = _tmpOperation,
            displayName = _tmpDisplayName,
            unitId = _tmpUnitId,
          )
          val _tmpParticipant: DatabaseParticipant?
          _tmpParticipant = _collectionParticipant.f(_stmt.getLong(3))
          // A unitId with no matching participant ends the whole load with IllegalStateException
          // from error(). finally still closes the statement.
          if (_tmpParticipant == null) {
            error("Relationship item 'participant' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'unitId' and entityColumn named 'subject'.")
          }
          val _tmpParticipantMenu: DatabaseParticipantMenuWithRelated?
          _tmpParticipantMenu = _collectionMenu.get(_stmt.i2(0))
          _item_1 = DatabaseEntriesWithRelated(
            entries = _tmpEntries,
            participant = _tmpParticipant,
            participantMenu = _tmpParticipantMenu,
          )
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends DatabaseFormError rows to the list already held under each parentEntryId key. Keys
   * with no rows keep their list unchanged.
   */
  private fun __fetchRelationshipDatabaseFormErrorAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormResponseDatabaseFormError(_connection: SQLiteConnection, _map: ArrayMap<String, MutableList<DatabaseFormError>>) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    // Same 999 bound-parameter split, re-entering this loader with each _tmpMap.
    if (_map.size > 999) {
      RelationUtil.a(_map, true) { _tmpMap ->
        __fetchRelationshipDatabaseFormErrorAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormResponseDatabaseFormError(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `parentEntryId`,`errorType`,`errorMessage`,`errorCode` FROM `DatabaseFormError` WHERE `parentEntryId` IN (")
    val _inputSize: Int = __mapKeySet.size
    StringUtil.a(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.W2(_sql)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.p0(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = SQLiteStatementUtil.c(_stmt, "parentEntryId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfCursor: Int = 0
      val _columnIndexOfCursor_1: Int = 1
      val _columnIndexOfCursor_2: Int = 2
      val _columnIndexOfCursor_3: Int = 3
      while (_stmt.S2()) {
        val _tmpKey: String
        _tmpKey = _stmt.i2(_itemKeyIndex)
        val _tmpRelation: MutableList<DatabaseFormError>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: DatabaseFormError
          val _tmpParentEntryId: String
          _tmpParentEntryId = _stmt.i2(_columnIndexOfCursor)
          val _tmpErrorType: FormError.ErrorType
          _tmpErrorType = __ErrorType_stringToEnum(_stmt.i2(_columnIndexOfCursor_1))
          val _tmpErrorMessage: String
          _tmpErrorMessage = _stmt.i2(_columnIndexOfCursor_2)
          val _tmpErrorCode: String?
          if (_stmt.isNull(_columnIndexOfCursor_3)) {
            _tmpErrorCode = null
          } else {
            _tmpErrorCode = _stmt.i2(_columnIndexOfCursor_3)
          }
          _item_1 = DatabaseFormError(
            parentEntryId = _tmpParentEntryId,
            errorType = _tmpErrorType,
            errorMessage = _tmpErrorMessage,
            errorCode = _tmpErrorCode,
          )
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Replaces the null placeholder stored under each parentEntryId key with a
   * DatabaseFormInputsWithRelated. Keys with no row keep null.
   */
  private fun __fetchRelationshipDatabaseFormInputsAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormInputDatabaseFormInputsWithRelated(_connection: SQLiteConnection, _map: ArrayMap<String, DatabaseFormInputsWithRelated?>) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    // Same 999 bound-parameter split, re-entering this loader with each _tmpMap.
    if (_map.size > 999) {
      RelationUtil.a(_map, false) { _tmpMap ->
        __fetchRelationshipDatabaseFormInputsAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormInputDatabaseFormInputsWithRelated(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `parentEntryId`,`formTitle`,`message` FROM `DatabaseFormInputs` WHERE `parentEntryId` IN (")
    val _inputSize: Int = __mapKeySet.size
    StringUtil.a(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.W2(_sql)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.p0(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = SQLiteStatementUtil.c(_stmt, "parentEntryId")
      if (_itemKeyIndex == -1) {
        return
      }
      // Every parentEntryId seen in the first pass gets an empty list before the nested load. The
      // nested loader then only has to add sections, and a form with no sections still ends up
      // with an empty list rather than a missing key.
      val _collection: ArrayMap<String, MutableList<DatabaseInput>> = ArrayMap<String, MutableList<DatabaseInput>>()
      while (_stmt.S2()) {
        val _tmpKey: String
        _tmpKey = _stmt.i2(0)
        if (!_collection.containsKey(_tmpKey)) {
          _collection.put(_tmpKey, ArrayList<DatabaseInput>())
        }
      }
      // Rewinds the same bound query so the second pass sees the same rows whose keys were seeded
      // above.
      _stmt.reset()
      __fetchRelationshipDatabaseSingleInputSectionAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormInputDatabaseSingleInputSectionWithRelated(_connection, _collection)
      val _columnIndexOfCursor: Int = 0
      val _columnIndexOfCursor_1: Int = 1
      val _columnIndexOfCursor_2: Int = 2
      while (_stmt.S2()) {
        val _tmpKey_1: String
        _tmpKey_1 = _stmt.i2(_itemKeyIndex)
        if (_map.containsKey(_tmpKey_1)) {
          val _item_1: DatabaseFormInputsWithRelated
          val _tmpFormInputs: DatabaseFormInputs
          val _tmpParentEntryId: String
          _tmpParentEntryId = _stmt.i2(_columnIndexOfCursor)
          val _tmpFormTitle: String
          _tmpFormTitle = _stmt.i2(_columnIndexOfCursor_1)
          val _tmpMessage: String
          _tmpMessage = _stmt.i2(_columnIndexOfCursor_2)
          _tmpFormInputs = DatabaseFormInputs(
            parentEntryId = _tmpParentEntryId,
            formTitle = _tmpFormTitle,
            message = _tmpMessage,
          )
          val _tmpInputSections: MutableList<DatabaseInput>
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.i2(0)
          // getValue throws NoSuchElementException for an absent key. The seeding pass over the
          // same rows guarantees the key is present.
          _tmpInputSections = _collection.getValue(_tmpKey_2)
          _item_1 = DatabaseFormInputsWithRelated(
            formInputs = _tmpFormInputs,
            inputSections = _tmpInputSections,
          )
          // If several rows share a parentEntryId, each put replaces the previous one, so the last
          // row read wins.
          _map.put(_tmpKey_1, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }
}
