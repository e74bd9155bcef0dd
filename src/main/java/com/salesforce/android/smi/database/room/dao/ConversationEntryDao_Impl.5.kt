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
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseRichLink
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseWebView
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitationWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseFormInputsWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormResponseWithRelated
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.MessageReason
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat

// Private helpers that load the related rows (attachments, option items, carousels, links,
// web views, form inputs and responses, citations) for fetched messages, keyed by
// the message or parent identifiers.
@Suppress("CAST_NEVER_SUCCEEDS", "RemoveRedundantQualifierName", "UNCHECKED_CAST")
public class ConversationEntryDao_Impl : ConversationEntryDao() {

  private fun __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageDatabaseMessageWithRelated_1(_connection: SQLiteConnection, _map: ArrayMap<String, DatabaseMessageWithRelated?>) {
    val _mapKeySet: Collection<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    // SQLite rejects statements with more than 999 bound parameters. Larger key sets are split
    // into batches of at most 999, and each batch recurses into this method. For example, 2500
    // keys run as 999, 999 and 502. The false flag matches this map's single-object values; the
    // list-valued helpers below pass true.
    if (_map.size() > 999) {
      recursiveFetchArrayMap(_map, false) { _tmpMap ->
        __fetchRelationshipDatabaseMessageAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageDatabaseMessageWithRelated_1(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Rows are matched by `inReplyToMessageId`, so each key of the map is the id of a message
    // being replied to. Each value becomes the replying message, not the keyed message itself.
    _stringBuilder.append("SELECT `entryId`,`messageType`,`formatType`,`text`,`inReplyToMessageId`,`messageReason`,`identifier`,`wasRevised` FROM `DatabaseMessage` WHERE `inReplyToMessageId` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // SQLite parameter indexes are 1-based, and they follow the key set's iteration order.
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "inReplyToMessageId")
      // If the column cannot be found, the method returns without touching any value in the map.
      // The finally block still closes the statement.
      if (_itemKeyIndex == -1) {
        return
      }
      val _collectionAttachment: ArrayMap<String, DatabaseAttachment?> = ArrayMap<String, DatabaseAttachment?>()
      val _collectionOptions: ArrayMap<String, MutableList<DatabaseOptionItem>?> =
          ArrayMap<String, MutableList<DatabaseOptionItem>?>()
      val _collectionChoices: ArrayMap<String, MutableList<DatabaseOptionItem>?> =
          ArrayMap<String, MutableList<DatabaseOptionItem>?>()
      val _collectionAssociatedCarousel: ArrayMap<String, DatabaseCarouselWithRelated?> =
          ArrayMap<String, DatabaseCarouselWithRelated?>()
      val _collectionRichLink: ArrayMap<String, DatabaseRichLink?> = ArrayMap<String,
          DatabaseRichLink?>()
      val _collectionWebView: ArrayMap<String, DatabaseWebView?> = ArrayMap<String,
          DatabaseWebView?>()
      val _collectionForms: ArrayMap<String, DatabaseFormInputsWithRelated?> =
          ArrayMap<String, DatabaseFormInputsWithRelated?>()
      val _collectionFormResponse: ArrayMap<String, DatabaseFormResponseWithRelated?> =
          ArrayMap<String, DatabaseFormResponseWithRelated?>()
      val _collectionCitations: ArrayMap<String, MutableList<DatabaseCitationWithRelated>?> =
          ArrayMap<String, MutableList<DatabaseCitationWithRelated>?>()
      // First pass: this only collects the replying messages' `entryId`s (column 0) as keys for
      // every related lookup. No message is built yet, because the related rows must be loaded
      // first.
      while (_stmt.step()) {
        val _key: String
        _key = _stmt.getText(0)
        // Single-valued relations are seeded with null. The casts in the second pass then yield
        // null when no related row exists.
        _collectionAttachment.put(_key, null)
        val _key_1: String
        _key_1 = _stmt.getText(0)
        // List relations are seeded with an empty list, and only once per key, so a repeated
        // `entryId` keeps the list already there. This seeding is what lets `getValue` in the
        // second pass succeed. With no related rows, the list simply stays empty.
        if (!_collectionOptions.containsKey(_key_1)) {
          _collectionOptions.put(_key_1, ArrayList<DatabaseOptionItem>())
        }
        val _key_2: String
        _key_2 = _stmt.getText(0)
        if (!_collectionChoices.containsKey(_key_2)) {
          _collectionChoices.put(_key_2, ArrayList<DatabaseOptionItem>())
        }
        val _key_3: String
        _key_3 = _stmt.getText(0)
        _collectionAssociatedCarousel.put(_key_3, null)
        val _key_4: String
        _key_4 = _stmt.getText(0)
        _collectionRichLink.put(_key_4, null)
        val _key_5: String
        _key_5 = _stmt.getText(0)
        _collectionWebView.put(_key_5, null)
        val _key_6: String
        _key_6 = _stmt.getText(0)
        _collectionForms.put(_key_6, null)
        val _key_7: String
        _key_7 = _stmt.getText(0)
        _collectionFormResponse.put(_key_7, null)
        val _key_8: String
        _key_8 = _stmt.getText(0)
        if (!_collectionCitations.containsKey(_key_8)) {
          _collectionCitations.put(_key_8, ArrayList<DatabaseCitationWithRelated>())
        }
      }
      // Rewinds the statement with its bindings intact, so the second loop replays the same rows.
      // Without this, `step()` would return false at once and no map entry would be filled.
      _stmt.reset()
      // All related maps must be populated before the second pass, since each
      // `DatabaseMessageWithRelated` is built from their contents.
      __fetchRelationshipDatabaseAttachmentAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseAttachment(_connection,
          _collectionAttachment)
      __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem(_connection,
          _collectionOptions)
      __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem_1(_connection,
          _collectionChoices)
      __fetchRelationshipDatabaseCarouselAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseCarouselWithRelated(_connection,
          _collectionAssociatedCarousel)
      __fetchRelationshipDatabaseRichLinkAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseRichLink(_connection,
          _collectionRichLink)
      __fetchRelationshipDatabaseWebViewAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseWebView(_connection,
          _collectionWebView)
      __fetchRelationshipDatabaseFormInputsAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormInputDatabaseFormInputsWithRelated(_connection,
          _collectionForms)
      __fetchRelationshipDatabaseFormResponseAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentFormResponseDatabaseFormResponseWithRelated(_connection,
          _collectionFormResponse)
      __fetchRelationshipDatabaseCitationAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentCitationDatabaseCitationWithRelated(_connection,
          _collectionCitations)
      while (_stmt.step()) {
        val _tmpKey: String?
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex)
        }
        val _item_1: DatabaseMessageWithRelated?
        if (_tmpKey != null) {
          if (_map.containsKey(_tmpKey)) {
            val _tmp: DatabaseMessage
            val _tmpEntryId: String
            _tmpEntryId = _stmt.getText(0)
            val _tmpMessageType: Message.ConversationEntryMessageType
            _tmpMessageType = __ConversationEntryMessageType_stringToEnum(_stmt.getText(1))
            val _tmpFormatType: MessageFormat.FormatType
            val _tmp_1: String
            _tmp_1 = _stmt.getText(2)
            _tmpFormatType = FormatTypeConverter.stringToType(_tmp_1)
            val _tmpText: String?
            if (_stmt.isNull(3)) {
              _tmpText = null
            } else {
              _tmpText = _stmt.getText(3)
            }
            val _tmpInReplyToMessageId: String?
            if (_stmt.isNull(4)) {
              _tmpInReplyToMessageId = null
            } else {
              _tmpInReplyToMessageId = _stmt.getText(4)
            }
            val _tmpMessageReason: MessageReason?
            if (_stmt.isNull(5)) {
              _tmpMessageReason = null
            } else {
              _tmpMessageReason = __MessageReason_stringToEnum(_stmt.getText(5))
            }
            val _tmpIdentifier: String
            _tmpIdentifier = _stmt.getText(6)
            val _tmpWasRevised: Boolean?
            val _tmp_2: Int?
            if (_stmt.isNull(7)) {
              _tmp_2 = null
            } else {
              // `wasRevised` is stored as an integer. NULL stays null, 0 maps to false, and any
              // other value (e.g. 1) maps to true.
              _tmp_2 = _stmt.getLong(7).toInt()
            }
            _tmpWasRevised = _tmp_2?.let { it != 0 }
            _tmp = DatabaseMessage(_tmpEntryId, _tmpMessageType, _tmpFormatType, _tmpText,
                _tmpInReplyToMessageId, _tmpMessageReason, _tmpIdentifier, _tmpWasRevised)
            val _tmpAttachment: DatabaseAttachment?
            val _tmpKey_1: String
            _tmpKey_1 = _stmt.getText(0)
            _tmpAttachment = _collectionAttachment.get(_tmpKey_1) as DatabaseAttachment?
            val _tmpOptions: MutableList<DatabaseOptionItem>?
            val _tmpKey_2: String
            _tmpKey_2 = _stmt.getText(0)
            // `getValue` throws when the key is absent. Every column 0 value read here was seeded
            // as a key in the first pass, so the lookup holds.
            _tmpOptions = _collectionOptions.getValue(_tmpKey_2)
            val _tmpChoices: MutableList<DatabaseOptionItem>?
            val _tmpKey_3: String
            _tmpKey_3 = _stmt.getText(0)
            _tmpChoices = _collectionChoices.getValue(_tmpKey_3)
            val _tmpAssociatedCarousel: DatabaseCarouselWithRelated?
            val _tmpKey_4: String
            _tmpKey_4 = _stmt.getText(0)
            _tmpAssociatedCarousel = _collectionAssociatedCarousel.get(_tmpKey_4) as DatabaseCarouselWithRelated?
            val _tmpRichLink: DatabaseRichLink?
            val _tmpKey_5: String
            _tmpKey_5 = _stmt.getText(0)
            _tmpRichLink = _collectionRichLink.get(_tmpKey_5) as DatabaseRichLink?
            val _tmpWebView: DatabaseWebView?
            val _tmpKey_6: String
            _tmpKey_6 = _stmt.getText(0)
            _tmpWebView = _collectionWebView.get(_tmpKey_6) as DatabaseWebView?
            val _tmpForm: DatabaseFormInputsWithRelated?
            val _tmpKey_7: String
            _tmpKey_7 = _stmt.getText(0)
            _tmpForm = _collectionForms.get(_tmpKey_7) as DatabaseFormInputsWithRelated?
            val _tmpFormResponse: DatabaseFormResponseWithRelated?
            val _tmpKey_8: String
            _tmpKey_8 = _stmt.getText(0)
            _tmpFormResponse = _collectionFormResponse.get(_tmpKey_8) as DatabaseFormResponseWithRelated?
            val _tmpCitations: MutableList<DatabaseCitationWithRelated>?
            val _tmpKey_9: String
            _tmpKey_9 = _stmt.getText(0)
            _tmpCitations = _collectionCitations.getValue(_tmpKey_9)
            _item_1 = DatabaseMessageWithRelated(_tmp, _tmpAttachment, _tmpOptions, _tmpChoices,
                _tmpAssociatedCarousel, _tmpRichLink, _tmpWebView, _tmpForm, _tmpFormResponse,
                _tmpCitations)
            // One value per key: when several messages reply to the same id, each later row
            // overwrites the earlier one. The map ends up holding the last row returned.
            _map.put(_tmpKey, _item_1)
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }

  private fun __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem(_connection: SQLiteConnection, _map: ArrayMap<String, MutableList<DatabaseOptionItem>?>) {
    val _mapKeySet: Collection<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      // The true flag marks list-valued entries. The batches from the split are merged back into
      // the same lists.
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Rows are matched directly on `parentId` against the map's keys. No ORDER BY is given, so
    // list order follows whatever order SQLite returns.
    _stringBuilder.append("SELECT `optionId`,`title`,`type`,`sortId`,`optionValue`,`parentId` FROM `DatabaseOptionItem` WHERE `parentId` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentId")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // A null here means the row's key has no list in this map, and such rows are skipped. Rows
        // are appended, so a pre-seeded list accumulates every match.
        val _tmpRelation: MutableList<DatabaseOptionItem>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: DatabaseOptionItem
          val _tmpOptionId: String
          _tmpOptionId = _stmt.getText(0)
          val _tmpTitle: String?
          if (_stmt.isNull(1)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(1)
          }
          val _tmpType: MessageFormat.FormatType
          val _tmp: String
          _tmp = _stmt.getText(2)
          _tmpType = FormatTypeConverter.stringToType(_tmp)
          val _tmpSortId: Int
          // `sortId` is read as a Long and narrowed to Int, so a stored value outside the Int
          // range wraps.
          _tmpSortId = _stmt.getLong(3).toInt()
          val _tmpValue: String?
          if (_stmt.isNull(4)) {
            _tmpValue = null
          } else {
            _tmpValue = _stmt.getText(4)
          }
          val _tmpParentId: String
          _tmpParentId = _stmt.getText(5)
          _item_1 = DatabaseOptionItem(_tmpOptionId, _tmpTitle, _tmpType, _tmpSortId, _tmpValue,
              _tmpParentId)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  private fun __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem_1(_connection: SQLiteConnection, _map: ArrayMap<String, MutableList<DatabaseOptionItem>?>) {
    val _mapKeySet: Collection<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem_1(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Options are reached through the `DatabaseChoicesResponse` junction by `entryId`. The
    // junction key is selected as a seventh column so each row can be routed to its entry's list.
    _stringBuilder.append("SELECT `DatabaseOptionItem`.`optionId` AS `optionId`,`DatabaseOptionItem`.`title` AS `title`,`DatabaseOptionItem`.`type` AS `type`,`DatabaseOptionItem`.`sortId` AS `sortId`,`DatabaseOptionItem`.`optionValue` AS `optionValue`,`DatabaseOptionItem`.`parentId` AS `parentId`,_junction.`entryId` FROM `DatabaseChoicesResponse` AS _junction INNER JOIN `DatabaseOptionItem` ON (_junction.`optionId` = `DatabaseOptionItem`.`optionId`) WHERE _junction.`entryId` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // _junction.entryId
      val _itemKeyIndex: Int = 6
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // An option referenced by several entries in the junction appears once in each of their
        // lists.
        val _tmpRelation: MutableList<DatabaseOptionItem>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: DatabaseOptionItem
          val _tmpOptionId: String
          _tmpOptionId = _stmt.getText(0)
          val _tmpTitle: String?
          if (_stmt.isNull(1)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(1)
          }
          val _tmpType: MessageFormat.FormatType
          val _tmp: String
          _tmp = _stmt.getText(2)
          _tmpType = FormatTypeConverter.stringToType(_tmp)
          val _tmpSortId: Int
          _tmpSortId = _stmt.getLong(3).toInt()
          val _tmpValue: String?
          if (_stmt.isNull(4)) {
            _tmpValue = null
          } else {
            _tmpValue = _stmt.getText(4)
          }
          val _tmpParentId: String
          _tmpParentId = _stmt.getText(5)
          _item_1 = DatabaseOptionItem(_tmpOptionId, _tmpTitle, _tmpType, _tmpSortId, _tmpValue,
              _tmpParentId)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * The keys here are Long `itemId`s held in a LongSparseArray, so binding walks the array by
   * position instead of iterating a key set.
   */
  private fun __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem_2(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<DatabaseOptionItem>?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem_2(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The join is on `parentId`, not on `optionId`. Each junction row therefore pulls in every
    // option item sharing that `parentId`, and one item can land under several `itemId` keys.
    _stringBuilder.append("SELECT `DatabaseOptionItem`.`optionId` AS `optionId`,`DatabaseOptionItem`.`title` AS `title`,`DatabaseOptionItem`.`type` AS `type`,`DatabaseOptionItem`.`sortId` AS `sortId`,`DatabaseOptionItem`.`optionValue` AS `optionValue`,`DatabaseOptionItem`.`parentId` AS `parentId`,_junction.`itemId` FROM `DatabaseItemWithInteractionsCrossRef` AS _junction INNER JOIN `DatabaseOptionItem` ON (_junction.`parentId` = `DatabaseOptionItem`.`parentId`) WHERE _junction.`itemId` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    val _mapKeySetSize: Int = _map.size()
    // `keyAt` walks positions 0 to size-1. Binding this way yields exactly one parameter per key,
    // matching the placeholder count.
    for (_mapIndex in 0 until _mapKeySetSize) {
      _stmt.bindLong(_argIndex, _map.keyAt(_mapIndex))
      _argIndex++
    }
    try {
      // _junction.itemId
      val _itemKeyIndex: Int = 6
      while (_stmt.step()) {
        val _tmpKey: Long
        // The key is read as a Long to match the LongSparseArray lookup. A NULL in this column
        // would read as 0.
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<DatabaseOptionItem>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item: DatabaseOptionItem
          val _tmpOptionId: String
          _tmpOptionId = _stmt.getText(0)
          val _tmpTitle: String?
          if (_stmt.isNull(1)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(1)
          }
          val _tmpType: MessageFormat.FormatType
          val _tmp: String
          _tmp = _stmt.getText(2)
          _tmpType = FormatTypeConverter.stringToType(_tmp)
          val _tmpSortId: Int
          _tmpSortId = _stmt.getLong(3).toInt()
          val _tmpValue: String?
          if (_stmt.isNull(4)) {
            _tmpValue = null
          } else {
            _tmpValue = _stmt.getText(4)
          }
          val _tmpParentId: String
          _tmpParentId = _stmt.getText(5)
          _item = DatabaseOptionItem(_tmpOptionId, _tmpTitle, _tmpType, _tmpSortId, _tmpValue,
              _tmpParentId)
          _tmpRelation.add(_item)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * This follows the same pattern as the previous helper, but routes through
   * `DatabaseFormOptionItemCrossRef` and is keyed by `parentSectionId`.
   */
  private fun __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem_3(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<DatabaseOptionItem>?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshipDatabaseOptionItemAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseOptionItem_3(_connection,
            _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The join is again on `parentId`, so all option items sharing a parent are attached to each
    // `parentSectionId` linked to that parent.
    _stringBuilder.append("SELECT `DatabaseOptionItem`.`optionId` AS `optionId`,`DatabaseOptionItem`.`title` AS `title`,`DatabaseOptionItem`.`type` AS `type`,`DatabaseOptionItem`.`sortId` AS `sortId`,`DatabaseOptionItem`.`optionValue` AS `optionValue`,`DatabaseOptionItem`.`parentId` AS `parentId`,_junction.`parentSectionId` FROM `DatabaseFormOptionItemCrossRef` AS _junction INNER JOIN `DatabaseOptionItem` ON (_junction.`parentId` = `DatabaseOptionItem`.`parentId`) WHERE _junction.`parentSectionId` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    val _mapKeySetSize: Int = _map.size()
    for (_mapIndex in 0 until _mapKeySetSize) {
      _stmt.bindLong(_argIndex, _map.keyAt(_mapIndex))
      _argIndex++
    }
    try {
      // _junction.parentSectionId
      val _itemKeyIndex: Int = 6
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        // Only keys present in this batch's array receive rows, and no list is created here. A key
        // seeded with a null value therefore gets nothing.
        val _tmpRelation: MutableList<DatabaseOptionItem>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item: DatabaseOptionItem
          val _tmpOptionId: String
          _tmpOptionId = _stmt.getText(0)
          val _tmpTitle: String?
          if (_stmt.isNull(1)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(1)
          }
          val _tmpType: MessageFormat.FormatType
          val _tmp: String
          _tmp = _stmt.getText(2)
          _tmpType = FormatTypeConverter.stringToType(_tmp)
          val _tmpSortId: Int
          _tmpSortId = _stmt.getLong(3).toInt()
          val _tmpValue: String?
          if (_stmt.isNull(4)) {
            _tmpValue = null
          } else {
            _tmpValue = _stmt.getText(4)
          }
          val _tmpParentId: String
          _tmpParentId = _stmt.getText(5)
          _item = DatabaseOptionItem(_tmpOptionId, _tmpTitle, _tmpType, _tmpSortId, _tmpValue,
              _tmpParentId)
          _tmpRelation.add(_item)
        }
      }
    } finally {
      _stmt.close()
    }
  }

}
