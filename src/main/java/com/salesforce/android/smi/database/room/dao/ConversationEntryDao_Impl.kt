package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.convertUUIDToByte
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.converters.ConversationEntryStatusConverter
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.database.room.model.DatabaseNetworkError
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.MessageReason
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedDetailsType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedReferenceType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormError
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingWorkType
import kotlin.reflect.KClass

/**
 * Room DAO for DatabaseConversationEntry rows. Every write below runs through one of the four
 * statement adapters built in init, and those adapters all address rows by entryId.
 */
public class ConversationEntryDao_Impl(
  __db: RoomDatabase,
) : ConversationEntryDao() {
  private val __db: RoomDatabase

  /**
   * Insert that leaves an existing conflicting row untouched and skips the new one.
   */
  private val __insertAdapterOfDatabaseConversationEntry: EntityInsertAdapter<DatabaseConversationEntry>

  /**
   * Insert that overwrites on conflict. SQLite REPLACE deletes the old row and inserts the new
   * one, so its rowid changes and any delete triggers fire.
   */
  private val __insertAdapterOfDatabaseConversationEntry_1: EntityInsertAdapter<DatabaseConversationEntry>

  private val __deleteAdapterOfDatabaseConversationEntry: EntityDeleteOrUpdateAdapter<DatabaseConversationEntry>

  private val __updateAdapterOfDatabaseConversationEntry: EntityDeleteOrUpdateAdapter<DatabaseConversationEntry>

  init {
    this.__db = __db
    this.__insertAdapterOfDatabaseConversationEntry = object : EntityInsertAdapter<DatabaseConversationEntry>() {
      // The bind indexes in bind() must follow this column order exactly, 1 through 11. Reordering
      // a column here without reordering the binds silently writes values into the wrong columns.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `DatabaseConversationEntry` (`senderDisplayName`,`conversationId`,`identifier`,`entryType`,`transcriptedTimestamp`,`timestamp`,`status`,`entryId`,`isDirty`,`errorMessage`,`errorCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseConversationEntry) {
        statement.bindText(1, entity.senderDisplayName)
        // The UUID is stored as a BLOB, not text, so raw queries on conversationId must bind bytes
        // in the same form.
        statement.bindBlob(2, convertUUIDToByte(entity.conversationId))
        statement.bindText(3, entity.identifier)
        // The enum is stored by constant name. Renaming a constant changes what new rows hold, and
        // __ConversationEntryType_stringToEnum then throws on rows written under the old name.
        statement.bindText(4, __ConversationEntryType_enumToString(entity.entryType))
        if (entity.transcriptedTimestamp == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, entity.transcriptedTimestamp)
        }
        statement.bindLong(6, entity.timestamp)
        // Status is persisted as the integer from ConversationEntryStatusConverter. Changing that
        // mapping reinterprets every stored row.
        statement.bindLong(7, ConversationEntryStatusConverter.statusToInt(entity.status))
        statement.bindText(8, entity.entryId)
        // SQLite has no boolean type, so the flag is stored as 0 or 1.
        val _tmp: Int = if (entity.isDirty) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        // The error object is flattened into two columns. A null error and an error whose message
        // and code are both null are written identically, as two NULLs.
        val _tmpError: DatabaseNetworkError? = entity.error
        if (_tmpError != null) {
          if (_tmpError.errorMessage == null) {
            statement.bindNull(10)
          } else {
            statement.bindText(10, _tmpError.errorMessage)
          }
          if (_tmpError.errorCode == null) {
            statement.bindNull(11)
          } else {
            // The Int code is widened to Long for binding, so no value is lost.
            statement.bindLong(11, _tmpError.errorCode.toLong())
          }
        } else {
          statement.bindNull(10)
          statement.bindNull(11)
        }
      }
    }
    this.__insertAdapterOfDatabaseConversationEntry_1 = object : EntityInsertAdapter<DatabaseConversationEntry>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DatabaseConversationEntry` (`senderDisplayName`,`conversationId`,`identifier`,`entryType`,`transcriptedTimestamp`,`timestamp`,`status`,`entryId`,`isDirty`,`errorMessage`,`errorCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseConversationEntry) {
        statement.bindText(1, entity.senderDisplayName)
        statement.bindBlob(2, convertUUIDToByte(entity.conversationId))
        statement.bindText(3, entity.identifier)
        statement.bindText(4, __ConversationEntryType_enumToString(entity.entryType))
        if (entity.transcriptedTimestamp == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, entity.transcriptedTimestamp)
        }
        statement.bindLong(6, entity.timestamp)
        statement.bindLong(7, ConversationEntryStatusConverter.statusToInt(entity.status))
        statement.bindText(8, entity.entryId)
        val _tmp: Int = if (entity.isDirty) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        val _tmpError: DatabaseNetworkError? = entity.error
        if (_tmpError != null) {
          if (_tmpError.errorMessage == null) {
            statement.bindNull(10)
          } else {
            statement.bindText(10, _tmpError.errorMessage)
          }
          if (_tmpError.errorCode == null) {
            statement.bindNull(11)
          } else {
            statement.bindLong(11, _tmpError.errorCode.toLong())
          }
        } else {
          statement.bindNull(10)
          statement.bindNull(11)
        }
      }
    }
    this.__deleteAdapterOfDatabaseConversationEntry = object : EntityDeleteOrUpdateAdapter<DatabaseConversationEntry>() {
      // Only entryId is matched, so the other fields of the passed entity have no effect on which
      // row is removed.
      protected override fun createQuery(): String =
          "DELETE FROM `DatabaseConversationEntry` WHERE `entryId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseConversationEntry) {
        statement.bindText(1, entity.entryId)
      }
    }
    this.__updateAdapterOfDatabaseConversationEntry = object : EntityDeleteOrUpdateAdapter<DatabaseConversationEntry>() {
      // Twelve placeholders: the eleven SET values, then entryId again for the WHERE clause. The
      // row is located by the entity's own entryId. On a constraint violation, ABORT undoes this
      // statement and throws.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `DatabaseConversationEntry` SET `senderDisplayName` = ?,`conversationId` = ?,`identifier` = ?,`entryType` = ?,`transcriptedTimestamp` = ?,`timestamp` = ?,`status` = ?,`entryId` = ?,`isDirty` = ?,`errorMessage` = ?,`errorCode` = ? WHERE `entryId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseConversationEntry) {
        statement.bindText(1, entity.senderDisplayName)
        statement.bindBlob(2, convertUUIDToByte(entity.conversationId))
        statement.bindText(3, entity.identifier)
        statement.bindText(4, __ConversationEntryType_enumToString(entity.entryType))
        if (entity.transcriptedTimestamp == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, entity.transcriptedTimestamp)
        }
        statement.bindLong(6, entity.timestamp)
        statement.bindLong(7, ConversationEntryStatusConverter.statusToInt(entity.status))
        statement.bindText(8, entity.entryId)
        val _tmp: Int = if (entity.isDirty) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        val _tmpError: DatabaseNetworkError? = entity.error
        if (_tmpError != null) {
          if (_tmpError.errorMessage == null) {
            statement.bindNull(10)
          } else {
            statement.bindText(10, _tmpError.errorMessage)
          }
          if (_tmpError.errorCode == null) {
            statement.bindNull(11)
          } else {
            statement.bindLong(11, _tmpError.errorCode.toLong())
          }
        } else {
          statement.bindNull(10)
          statement.bindNull(11)
        }
        // The WHERE value must be the same entryId bound at index 8, so the key column is
        // rewritten with its current value.
        statement.bindText(12, entity.entryId)
      }
    }
  }

  /**
   * Blocks the calling thread. The arguments request a writable connection inside a transaction.
   * The lambda result is converted to Long before returning.
   */
  public override fun save(entry: DatabaseConversationEntry): Long = performBlocking(__db, false, true) { _connection ->
    return@performBlocking saveLambda2(this, entry, _connection)
  }.toLong()

  /**
   * Suspending write, run in a transaction on a writable connection.
   */
  public override suspend fun delete(obj: DatabaseConversationEntry): Int = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    return@performSuspending deleteLambda4(this, obj, _connection)
  }

  public override suspend fun insert(obj: DatabaseConversationEntry): Long = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    return@performSuspending insertLambda0(this, obj, _connection)
  }

  /**
   * The whole list is written inside one transaction, so an exception rolls back every entry in
   * the batch, not just the failing one.
   */
  public override fun save(entries: List<DatabaseConversationEntry>): List<Long> = performBlocking(__db, false, true) { _connection ->
    return@performBlocking saveLambda3(this, entries, _connection)
  }

  public override suspend fun update(obj: DatabaseConversationEntry): Int = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    return@performSuspending updateLambda5(this, obj, _connection)
  }

  /**
   * Suspending batch insert. It is transactional, like the blocking list save.
   */
  public override suspend fun insert(obj: List<DatabaseConversationEntry>): List<Long> = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
    return@performSuspending insertLambda1(this, obj, _connection)
  }

  /**
   * Every __*_stringToEnum reader matches the stored text exactly and is case-sensitive. Any other
   * string, including an empty one, throws IllegalArgumentException instead of falling back to a
   * default.
   */
  private fun __CitedDetailsType_stringToEnum(_value: String): CitedDetailsType = when (_value) {
    "InlineMetadata" -> CitedDetailsType.InlineMetadata
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  private fun __CitedReferenceType_stringToEnum(_value: String): CitedReferenceType = when (_value) {
    "Link" -> CitedReferenceType.Link
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  private fun __ConversationEntryMessageType_stringToEnum(_value: String): Message.ConversationEntryMessageType = when (_value) {
    "FormResponseMessage" -> Message.ConversationEntryMessageType.FormResponseMessage
    "ChoicesMessage" -> Message.ConversationEntryMessageType.ChoicesMessage
    "StaticContentMessage" -> Message.ConversationEntryMessageType.StaticContentMessage
    "StreamingToken" -> Message.ConversationEntryMessageType.StreamingToken
    "ChoicesResponseMessage" -> Message.ConversationEntryMessageType.ChoicesResponseMessage
    "FormMessage" -> Message.ConversationEntryMessageType.FormMessage
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * This when has no else branch, so adding a ConversationEntryType constant fails compilation
   * until a string is added here. The string must also be added to
   * __ConversationEntryType_stringToEnum, or reads of the new value throw.
   */
  private fun __ConversationEntryType_enumToString(_value: ConversationEntryType): String = when (_value) {
    ConversationEntryType.Message -> "Message"
    ConversationEntryType.ParticipantChanged -> "ParticipantChanged"
    ConversationEntryType.TypingIndicator -> "TypingIndicator"
    ConversationEntryType.TypingStartedIndicator -> "TypingStartedIndicator"
    ConversationEntryType.TypingStoppedIndicator -> "TypingStoppedIndicator"
    ConversationEntryType.ProgressIndicator -> "ProgressIndicator"
    ConversationEntryType.DeliveryAcknowledgement -> "DeliveryAcknowledgement"
    ConversationEntryType.ReadAcknowledgement -> "ReadAcknowledgement"
    ConversationEntryType.RoutingResult -> "RoutingResult"
    ConversationEntryType.RoutingWorkResult -> "RoutingWorkResult"
    ConversationEntryType.StreamingToken -> "StreamingToken"
    ConversationEntryType.UnknownEntry -> "UnknownEntry"
  }

  /**
   * This is the inverse of __ConversationEntryType_enumToString. Each string here must equal the
   * one written for that constant. Branch order does not matter.
   */
  private fun __ConversationEntryType_stringToEnum(_value: String): ConversationEntryType = when (_value) {
    "Message" -> ConversationEntryType.Message
    "ProgressIndicator" -> ConversationEntryType.ProgressIndicator
    "TypingStoppedIndicator" -> ConversationEntryType.TypingStoppedIndicator
    "UnknownEntry" -> ConversationEntryType.UnknownEntry
    "RoutingResult" -> ConversationEntryType.RoutingResult
    "DeliveryAcknowledgement" -> ConversationEntryType.DeliveryAcknowledgement
    "StreamingToken" -> ConversationEntryType.StreamingToken
    "ParticipantChanged" -> ConversationEntryType.ParticipantChanged
    "ReadAcknowledgement" -> ConversationEntryType.ReadAcknowledgement
    "TypingStartedIndicator" -> ConversationEntryType.TypingStartedIndicator
    "TypingIndicator" -> ConversationEntryType.TypingIndicator
    "RoutingWorkResult" -> ConversationEntryType.RoutingWorkResult
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  private fun __ErrorType_stringToEnum(_value: String): FormError.ErrorType = when (_value) {
    "InternalServerError" -> FormError.ErrorType.InternalServerError
    "InvalidFormResponse" -> FormError.ErrorType.InvalidFormResponse
    "ApiResultErrorCode" -> FormError.ErrorType.ApiResultErrorCode
    "FormRequestExpired" -> FormError.ErrorType.FormRequestExpired
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  private fun __FormResultType_stringToEnum(_value: String): FormResult.FormResultType = when (_value) {
    "FormInputsResponse" -> FormResult.FormResultType.FormInputsResponse
    "FormRecordsResult" -> FormResult.FormResultType.FormRecordsResult
    "FormErrorResult" -> FormResult.FormResultType.FormErrorResult
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  private fun __InputType_stringToEnum(_value: String): Input.InputType = when (_value) {
    "DatePickerInput" -> Input.InputType.DatePickerInput
    "OptionPickerInput" -> Input.InputType.OptionPickerInput
    "TextInput" -> Input.InputType.TextInput
    "SelectInput" -> Input.InputType.SelectInput
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  private fun __InputValueType_stringToEnum(_value: String): InputValue.InputValueType = when (_value) {
    "SingleInputValue" -> InputValue.InputValueType.SingleInputValue
    "SelectedOptionsInputValue" -> InputValue.InputValueType.SelectedOptionsInputValue
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  private fun __MessageReason_stringToEnum(_value: String): MessageReason = when (_value) {
    "AutomatedResponse" -> MessageReason.AutomatedResponse
    "Consent" -> MessageReason.Consent
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  private fun __ParticipantChangedOperation_stringToEnum(_value: String): ParticipantChangedOperation = when (_value) {
    "Unknown" -> ParticipantChangedOperation.Unknown
    "Add" -> ParticipantChangedOperation.Add
    "Remove" -> ParticipantChangedOperation.Remove
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * RoutingFailureType has a literal "None" constant. A database NULL never reaches this function
   * because it takes a non-null String.
   */
  private fun __RoutingFailureType_stringToEnum(_value: String): RoutingFailureType = when (_value) {
    "Cancelled" -> RoutingFailureType.Cancelled
    "SubmissionError" -> RoutingFailureType.SubmissionError
    "RoutingError" -> RoutingFailureType.RoutingError
    "None" -> RoutingFailureType.None
    "Unknown" -> RoutingFailureType.Unknown
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  private fun __RoutingType_stringToEnum(_value: String): RoutingType = when (_value) {
    "Conference" -> RoutingType.Conference
    "Initial" -> RoutingType.Initial
    "Transfer" -> RoutingType.Transfer
    "Unknown" -> RoutingType.Unknown
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * A stored value outside these eight names, for example one written before a constant was
   * renamed, makes the read throw.
   */
  private fun __RoutingWorkType_stringToEnum(_value: String): RoutingWorkType = when (_value) {
    "Accepted" -> RoutingWorkType.Accepted
    "Cancelled" -> RoutingWorkType.Cancelled
    "TransferError" -> RoutingWorkType.TransferError
    "Transferred" -> RoutingWorkType.Transferred
    "Assigned" -> RoutingWorkType.Assigned
    "Declined" -> RoutingWorkType.Declined
    "Unknown" -> RoutingWorkType.Unknown
    "Closed" -> RoutingWorkType.Closed
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  private fun __SectionType_stringToEnum(_value: String): InputSection.SectionType = when (_value) {
    "SingleInputSection" -> InputSection.SectionType.SingleInputSection
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    /**
     * The list is empty, so no converter instances need to be registered on the database builder.
     * ConversationEntryStatusConverter is called directly as an object.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
