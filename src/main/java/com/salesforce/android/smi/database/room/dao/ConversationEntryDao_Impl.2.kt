package com.salesforce.android.smi.database.room.dao

import V3.i_2
import V3.m_2
import V3.q_2
import X3.b_2
import X3.d_2
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseAttachment
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseCarousel
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseCarouselWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseItemWithInteractionsWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitation
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitationWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedDetails
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedDetailsWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedInlineMetadata
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedReference
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedDetailsType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.TextInput.TextContentType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.TextInput.TextInputType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.TextInput.TextKeyboardType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value.ValueType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingTokenType
import s.A_2
import s.a_2

/**
 * Loads related rows in bulk. Each relationship helper takes a caller-built map of parent keys and
 * fills its values from one IN query per batch.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class ConversationEntryDao_Impl : ConversationEntryDao() {
  private fun __StreamingTokenType_stringToEnum(_value: String): StreamingTokenType {
    // Stored text must equal a constant's name exactly, case included. Any other value, such as a
    // renamed constant still in old rows, throws IllegalArgumentException and fails the whole
    // read. The converters below follow the same rule.
    when (_value) {
      "StreamingTokenValidation" -> return StreamingTokenType.StreamingTokenValidation
      "MessageStreamingToken" -> return StreamingTokenType.MessageStreamingToken
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }
  }

  private fun __TextContentType_stringToEnum(_value: String): TextContentType {
    when (_value) {
      "StreetAddressLine1" -> return TextContentType.StreetAddressLine1
      "StreetAddressLine2" -> return TextContentType.StreetAddressLine2
      "Location" -> return TextContentType.Location
      "OrganizationName" -> return TextContentType.OrganizationName
      "Password" -> return TextContentType.Password
      "NameSuffix" -> return TextContentType.NameSuffix
      "MiddleName" -> return TextContentType.MiddleName
      "NamePrefix" -> return TextContentType.NamePrefix
      "Sublocality" -> return TextContentType.Sublocality
      "AddressState" -> return TextContentType.AddressState
      "AddressCity" -> return TextContentType.AddressCity
      "CountryName" -> return TextContentType.CountryName
      "Nickname" -> return TextContentType.Nickname
      "Name" -> return TextContentType.Name
      "URL" -> return TextContentType.URL
      "TelephoneNumber" -> return TextContentType.TelephoneNumber
      "NewPassword" -> return TextContentType.NewPassword
      "Username" -> return TextContentType.Username
      "OneTimeCode" -> return TextContentType.OneTimeCode
      "PostalCode" -> return TextContentType.PostalCode
      "GivenName" -> return TextContentType.GivenName
      "EmailAddress" -> return TextContentType.EmailAddress
      "AddressCityAndState" -> return TextContentType.AddressCityAndState
      "FamilyName" -> return TextContentType.FamilyName
      "JobTitle" -> return TextContentType.JobTitle
      "CreditCardNumber" -> return TextContentType.CreditCardNumber
      "FullStreetAddress" -> return TextContentType.FullStreetAddress
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }
  }

  private fun __TextInputType_stringToEnum(_value: String): TextInputType {
    when (_value) {
      "Singleline" -> return TextInputType.Singleline
      "Multiline" -> return TextInputType.Multiline
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }
  }

  private fun __TextKeyboardType_stringToEnum(_value: String): TextKeyboardType {
    when (_value) {
      "Default" -> return TextKeyboardType.Default
      "NumbersAndPunctuation" -> return TextKeyboardType.NumbersAndPunctuation
      "DecimalPad" -> return TextKeyboardType.DecimalPad
      "NumberPad" -> return TextKeyboardType.NumberPad
      "PhonePad" -> return TextKeyboardType.PhonePad
      "NamePhonePad" -> return TextKeyboardType.NamePhonePad
      "EmailAddress" -> return TextKeyboardType.EmailAddress
      "AsciiCapable" -> return TextKeyboardType.AsciiCapable
      "Twitter" -> return TextKeyboardType.Twitter
      "WebSearch" -> return TextKeyboardType.WebSearch
      "URL" -> return TextKeyboardType.URL
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }
  }

  private fun __ValueType_stringToEnum(_value: String): ValueType {
    when (_value) {
      "DateValue" -> return ValueType.DateValue
      "TextValue" -> return ValueType.TextValue
      "DoubleValue" -> return ValueType.DoubleValue
      "IntegerValue" -> return ValueType.IntegerValue
      "UrlValue" -> return ValueType.UrlValue
      "DateTimeValue" -> return ValueType.DateTimeValue
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }
  }

  /**
   * Sets each key of _map to the attachment whose parentEntryId equals it. Keys with no matching
   * row keep their existing value.
   */
  private fun __fetchRelationshipDatabaseAttachmentAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseAttachment(_connection: b_2, _map: a_2<String, DatabaseAttachment?>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    // Each key becomes one bound argument, and 999 matches SQLite's long-standing default cap on
    // host parameters. With 1000 keys or more, the map goes to i_2.a, whose callback re-enters
    // this method.
    if (_map.size > 999) {
      i_2.a(_map, false) { _tmpMap ->
        __fetchRelationshipDatabaseAttachmentAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseAttachment(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`name`,`mimeType`,`url`,`parentEntryId` FROM `DatabaseAttachment` WHERE `parentEntryId` IN (")
    val _inputSize = _keySet.size
    q_2.a(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: d_2 = _connection.W2(_sql)
    // SQLite argument positions are 1-based. Keys a, b, c are bound at 1, 2 and 3, in the key
    // set's iteration order.
    var _argIndex: Int = 1
    for (_item in _keySet) {
      _stmt.p0(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = m_2.c(_stmt, "parentEntryId")
      // If the key column is not found, the method returns and leaves every value in _map as the
      // caller left it.
      if (_itemKeyIndex == -1) {
        return
      }
      // These positions follow the order of the SELECT column list above. Reordering or adding
      // columns there means updating every index here.
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfName: Int = 1
      val _cursorIndexOfMimeType: Int = 2
      val _cursorIndexOfUrl: Int = 3
      val _cursorIndexOfParentEntryId: Int = 4
      while (_stmt.S2()) {
        val _tmpKey: String = _stmt.i2(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: DatabaseAttachment
          val _tmpId: String
          _tmpId = _stmt.i2(_cursorIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.i2(_cursorIndexOfName)
          val _tmpMimeType: String
          _tmpMimeType = _stmt.i2(_cursorIndexOfMimeType)
          val _tmpUrl: String?
          if (_stmt.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.i2(_cursorIndexOfUrl)
          }
          val _tmpParentEntryId: String
          _tmpParentEntryId = _stmt.i2(_cursorIndexOfParentEntryId)
          _item_1 = DatabaseAttachment(_tmpId,_tmpName,_tmpMimeType,_tmpUrl,_tmpParentEntryId)
          // This relation holds a single value. If several attachments share one parentEntryId,
          // each put overwrites the previous one, so the last row read wins.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      // The statement is closed on normal completion, on the early return and when a read throws.
      _stmt.close()
    }
  }

  /**
   * List variant of the attachment load. Every matching attachment is appended to the list already
   * stored under its parentEntryId.
   */
  private fun __fetchRelationshipDatabaseAttachmentAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseAttachment_1(_connection: b_2, _map: a_2<String, ArrayList<DatabaseAttachment>>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      i_2.a(_map, true) { _tmpMap ->
        __fetchRelationshipDatabaseAttachmentAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseAttachment_1(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`name`,`mimeType`,`url`,`parentEntryId` FROM `DatabaseAttachment` WHERE `parentEntryId` IN (")
    val _inputSize = _keySet.size
    q_2.a(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: d_2 = _connection.W2(_sql)
    var _argIndex: Int = 1
    for (_item in _keySet) {
      _stmt.p0(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = m_2.c(_stmt, "parentEntryId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfName: Int = 1
      val _cursorIndexOfMimeType: Int = 2
      val _cursorIndexOfUrl: Int = 3
      val _cursorIndexOfParentEntryId: Int = 4
      while (_stmt.S2()) {
        val _tmpKey: String = _stmt.i2(_itemKeyIndex)
        val _tmpRelation: ArrayList<DatabaseAttachment>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: DatabaseAttachment
          val _tmpId: String
          _tmpId = _stmt.i2(_cursorIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.i2(_cursorIndexOfName)
          val _tmpMimeType: String
          _tmpMimeType = _stmt.i2(_cursorIndexOfMimeType)
          val _tmpUrl: String?
          if (_stmt.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.i2(_cursorIndexOfUrl)
          }
          val _tmpParentEntryId: String
          _tmpParentEntryId = _stmt.i2(_cursorIndexOfParentEntryId)
          _item_1 = DatabaseAttachment(_tmpId,_tmpName,_tmpMimeType,_tmpUrl,_tmpParentEntryId)
          // Rows are added only to lists the caller already placed in _map. A parentEntryId
          // without a list is skipped, and several rows for one key are kept in read order.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Replaces each value of _map with a DatabaseCarouselWithRelated built from the carousel row
   * plus its items and attachments. Parents without a carousel row keep their existing value.
   */
  private fun __fetchRelationshipDatabaseCarouselAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseCarouselWithRelated(_connection: b_2, _map: a_2<String, DatabaseCarouselWithRelated?>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      i_2.a(_map, false) { _tmpMap ->
        __fetchRelationshipDatabaseCarouselAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseCarouselWithRelated(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `parentEntryId` FROM `DatabaseCarousel` WHERE `parentEntryId` IN (")
    val _inputSize = _keySet.size
    q_2.a(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: d_2 = _connection.W2(_sql)
    var _argIndex: Int = 1
    for (_item in _keySet) {
      _stmt.p0(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = m_2.c(_stmt, "parentEntryId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _collectionItems: a_2<String, ArrayList<DatabaseItemWithInteractionsWithRelated>> = a_2<String, ArrayList<DatabaseItemWithInteractionsWithRelated>>()
      val _collectionAttachments: a_2<String, ArrayList<DatabaseAttachment>> = a_2<String, ArrayList<DatabaseAttachment>>()
      while (_stmt.S2()) {
        var _tmp: String
        _tmp = _stmt.i2(0)
        // Both collections use the same parentEntryId as key and get an empty list before
        // fetching. The list-filling helper skips any row whose key has no list, so without this
        // seeding those rows would be lost.
        if (!_collectionItems.containsKey(_tmp)) {
          _collectionItems.put(_tmp, ArrayList<DatabaseItemWithInteractionsWithRelated>())
        }
        var _tmp_1: String
        _tmp_1 = _stmt.i2(0)
        if (!_collectionAttachments.containsKey(_tmp_1)) {
          _collectionAttachments.put(_tmp_1, ArrayList<DatabaseAttachment>())
        }
      }
      // The first loop only gathers parent ids. _stmt.reset() lets the second loop read the same
      // rows again after the nested fetches have filled the collections, so those two calls must
      // stay between the loops.
      _stmt.reset()
      __fetchRelationshipDatabaseItemWithInteractionsAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseItemWithInteractionsWithRelated(_connection, _collectionItems)
      __fetchRelationshipDatabaseAttachmentAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentDatabaseAttachment_1(_connection, _collectionAttachments)
      val _cursorIndexOfParentEntryId: Int = 0
      while (_stmt.S2()) {
        val _tmpKey: String = _stmt.i2(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: DatabaseCarouselWithRelated
          val _tmpCarousel: DatabaseCarousel
          val _tmpParentEntryId: String
          _tmpParentEntryId = _stmt.i2(_cursorIndexOfParentEntryId)
          _tmpCarousel = DatabaseCarousel(_tmpParentEntryId)
          // getValue throws NoSuchElementException for a missing key. Every parentEntryId read
          // here was already given an empty list in the first loop, so a carousel with no items or
          // attachments gets empty lists, not an error.
          val _tmpItemsList: List<DatabaseItemWithInteractionsWithRelated> = _collectionItems.getValue(_stmt.i2(_cursorIndexOfParentEntryId))
          val _tmpAttachmentsList: List<DatabaseAttachment> = _collectionAttachments.getValue(_stmt.i2(_cursorIndexOfParentEntryId))
          _item_1 = DatabaseCarouselWithRelated(_tmpCarousel,_tmpItemsList,_tmpAttachmentsList)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends one DatabaseCitationWithRelated per citation row to the list stored under its
   * parentEntryId, each joined with its cited reference and optional cited details.
   */
  private fun __fetchRelationshipDatabaseCitationAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentCitationDatabaseCitationWithRelated(_connection: b_2, _map: a_2<String, ArrayList<DatabaseCitationWithRelated>>) {
    val _keySet: Set<String> = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      i_2.a(_map, true) { _tmpMap ->
        __fetchRelationshipDatabaseCitationAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentCitationDatabaseCitationWithRelated(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `parentEntryId`,`id` FROM `DatabaseCitation` WHERE `parentEntryId` IN (")
    val _inputSize = _keySet.size
    q_2.a(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: d_2 = _connection.W2(_sql)
    var _argIndex: Int = 1
    for (_item in _keySet) {
      _stmt.p0(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = m_2.c(_stmt, "parentEntryId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _collectionCitedReference: A_2<DatabaseCitedReference?> = A_2<DatabaseCitedReference?>()
      val _collectionCitedDetails: A_2<DatabaseCitedDetailsWithRelated?> = A_2<DatabaseCitedDetailsWithRelated?>()
      while (_stmt.S2()) {
        // Related rows are matched on the citation's numeric id in column 1, not on parentEntryId.
        // Each id is entered with a null value before the nested fetches run.
        val _key: Long = _stmt.getLong(1)
        _collectionCitedReference.l(_key, null)
        val _key_1: Long = _stmt.getLong(1)
        _collectionCitedDetails.l(_key_1, null)
      }
      // Same two-pass order as the carousel load: both nested fetches must finish before the
      // second loop reads their results.
      _stmt.reset()
      __fetchRelationshipDatabaseCitedReferenceAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentCitationDatabaseCitedReference(_connection, _collectionCitedReference)
      __fetchRelationshipDatabaseCitedDetailsAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentCitationDatabaseCitedDetailsWithRelated(_connection, _collectionCitedDetails)
      while (_stmt.S2()) {
        val _tmpKey: String
        _tmpKey = _stmt.i2(_itemKeyIndex)
        val _tmpRelation: ArrayList<DatabaseCitationWithRelated>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: DatabaseCitationWithRelated
          val _tmpCitation: DatabaseCitation
          val _tmpParentEntryId: String
          _tmpParentEntryId = _stmt.i2(0)
          val _tmpId: Long
          _tmpId = _stmt.getLong(1)
          _tmpCitation = DatabaseCitation(_tmpParentEntryId,_tmpId)
          val _tmpCitedReference: DatabaseCitedReference?
          val _key_2: Long = _stmt.getLong(1)
          _tmpCitedReference = _collectionCitedReference.f(_key_2)
          // A citation whose id has no matching DatabaseCitedReference row aborts the whole read
          // with IllegalStateException. Cited details, in contrast, may stay null.
          if (_tmpCitedReference == null) {
            error("Relationship item 'citedReference' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'id' and entityColumn named 'parentId'.")
          }
          val _tmpCitedDetails: DatabaseCitedDetailsWithRelated?
          val _key_3: Long = _stmt.getLong(1)
          _tmpCitedDetails = _collectionCitedDetails.f(_key_3)
          _item_1 = DatabaseCitationWithRelated(_tmpCitation,_tmpCitedReference,_tmpCitedDetails)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Parent keys here are Long values bound against parentId. Each matching row gets its inline
   * metadata list before being stored under that key.
   */
  private fun __fetchRelationshipDatabaseCitedDetailsAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentCitationDatabaseCitedDetailsWithRelated(_connection: b_2, _map: A_2<DatabaseCitedDetailsWithRelated?>) {
    if (_map.j()) {
      return
    }
    if (_map.p() > 999) {
      i_2.b(_map, false) { _tmpMap ->
        __fetchRelationshipDatabaseCitedDetailsAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentCitationDatabaseCitedDetailsWithRelated(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `parentId`,`citedDetailsType` FROM `DatabaseCitedDetails` WHERE `parentId` IN (")
    val _inputSize = _map.p()
    q_2.a(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: d_2 = _connection.W2(_sql)
    var _argIndex: Int = 1
    for (i in 0..<_map.p()) {
      val _item: Long = _map.k(i)
      _stmt.I(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = m_2.c(_stmt, "parentId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _collectionMetadata: A_2<MutableList<DatabaseCitedInlineMetadata>> = A_2<MutableList<DatabaseCitedInlineMetadata>>()
      while (_stmt.S2()) {
        val _key: Long = _stmt.getLong(0)
        if (!_collectionMetadata.c(_key)) {
          _collectionMetadata.l(_key, ArrayList<DatabaseCitedInlineMetadata>())
        }
      }
      _stmt.reset()
      __fetchRelationshipDatabaseCitedInlineMetadataAscomSalesforceAndroidSmiDatabaseRoomModelEntryPayloadMessageComponentCitationDatabaseCitedInlineMetadata(_connection, _collectionMetadata)
      val _cursorIndexOfParentId: Int = 0
      val _cursorIndexOfCitedDetailsType: Int = 1
      while (_stmt.S2()) {
        // _itemKeyIndex and position 0 both refer to the parentId column, so the map key and the
        // stored parentId are the same value.
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        if (_map.c(_tmpKey)) {
          val _item_1: DatabaseCitedDetailsWithRelated
          val _tmpCitedDetails: DatabaseCitedDetails
          val _tmpParentId: Long
          _tmpParentId = _stmt.getLong(_cursorIndexOfParentId)
          val _tmpCitedDetailsType: CitedDetailsType
          _tmpCitedDetailsType = __CitedDetailsType_stringToEnum(_stmt.i2(_cursorIndexOfCitedDetailsType))
          _tmpCitedDetails = DatabaseCitedDetails(_tmpParentId,_tmpCitedDetailsType)
          // checkNotNull throws IllegalStateException if the first loop left no list for this
          // parentId.
          val _tmpMetadataList: List<DatabaseCitedInlineMetadata> = checkNotNull(_collectionMetadata.f(_stmt.getLong(_cursorIndexOfParentId)))
          _item_1 = DatabaseCitedDetailsWithRelated(_tmpCitedDetails,_tmpMetadataList)
          _map.l(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

}
