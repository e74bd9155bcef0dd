/*
 * Stores, changes and removes DatabaseTextInput rows in a Room database table. Three statement
 * adapters are built once at construction: insert, delete and update. Each public suspend method
 * hands its object to one adapter inside performSuspending, on a writable connection within a
 * transaction. Optional fields are written as SQL NULL when absent. Enum fields are written as
 * their constant names by private when-mappers. Delete and update both find the row by id and
 * parentSectionId together.
 */
package com.salesforce.android.smi.database.room.dao.content.component.form

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput.DatabaseTextInput
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.InputType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.TextInput.TextContentType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.TextInput.TextInputType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.TextInput.TextKeyboardType

import kotlin.reflect.KClass

/**
 * Holds the database passed in and the three adapters built from it. The adapters are fixed after
 * construction, so each call reuses the same SQL text and binding logic.
 */
internal class TextInputDao_Impl(
  private val __db: RoomDatabase,
) : TextInputDao() {
  private val insertAdapterOfDatabaseTextInput:
      EntityInsertAdapter<DatabaseInput.DatabaseTextInput>
  init {
    this.insertAdapterOfDatabaseTextInput = object :
        EntityInsertAdapter<DatabaseInput.DatabaseTextInput>() {
      // OR IGNORE means a row whose key already exists is left as it is instead of being replaced
      // or raising a conflict error.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `DatabaseTextInput` (`parentSectionId`,`id`,`label`,`hintText`,`required`,`textInputType`,`placeholder`,`prefixText`,`maximumCharacterCount`,`textContentType`,`keyboardType`,`inputType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder positions are 1-based and follow the column list above, so adding or
      // reordering a column means changing both the SQL and these bind positions. parentSectionId,
      // id, label and inputType are bound without a null check, while every other column checks
      // for null first.
      protected override fun bind(statement: SQLiteStatement, `value`: DatabaseTextInput) {
        statement.bindLong(1, `value`.parentSectionId)
        statement.bindText(2, `value`.id)
        statement.bindText(3, `value`.label)
        val _tmpHintText: String? = `value`.hintText
        if (_tmpHintText == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpHintText)
        }
        // The nullable Boolean is stored as an integer: true becomes 1, false becomes 0, and null
        // becomes SQL NULL, so "not set" stays distinct from false.
        val _tmpRequired: Int? = `value`.required?.let { if (it) 1 else 0 }
        if (_tmpRequired == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpRequired.toLong())
        }
        val _tmpTextInputType: TextInputType? = `value`.textInputType
        if (_tmpTextInputType == null) {
          statement.bindNull(6)
        } else {
          // The enum is stored as text through its mapper, so a Multiline value is written as the
          // string "Multiline".
          statement.bindText(6, textInputTypeToString(_tmpTextInputType))
        }
        val _tmpPlaceholder: String? = `value`.placeholder
        if (_tmpPlaceholder == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpPlaceholder)
        }
        val _tmpPrefixText: String? = `value`.prefixText
        if (_tmpPrefixText == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpPrefixText)
        }
        // The Int is widened to Long because SQLiteStatement only binds 64-bit integers; a null
        // count is stored as NULL, not as zero.
        val _tmpMaximumCharacterCount: Int? = `value`.maximumCharacterCount
        if (_tmpMaximumCharacterCount == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpMaximumCharacterCount.toLong())
        }
        val _tmpTextContentType: TextContentType? = `value`.textContentType
        if (_tmpTextContentType == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, textContentTypeToString(_tmpTextContentType))
        }
        val _tmpKeyboardType: TextKeyboardType? = `value`.keyboardType
        if (_tmpKeyboardType == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, textKeyboardTypeToString(_tmpKeyboardType))
        }
        // inputType has no null branch, so this column always gets one of the four mapped names.
        statement.bindText(12, inputTypeToString(`value`.inputType))
      }
    }
  }

  private val deleteAdapterOfDatabaseTextInput:
      EntityDeleteOrUpdateAdapter<DatabaseInput.DatabaseTextInput>
  init {
    this.deleteAdapterOfDatabaseTextInput = object :
        EntityDeleteOrUpdateAdapter<DatabaseInput.DatabaseTextInput>() {
      // Both key columns must match, so two rows with the same id under different parentSectionId
      // values are deleted separately.
      protected override fun createQuery(): String =
          "DELETE FROM `DatabaseTextInput` WHERE `id` = ? AND `parentSectionId` = ?"

      protected override fun bind(statement: SQLiteStatement, `value`: DatabaseTextInput) {
        // Here id is bound first and parentSectionId second, matching the WHERE clause; this is
        // the reverse of the order used in the insert binding.
        statement.bindText(1, `value`.id)
        statement.bindLong(2, `value`.parentSectionId)
      }
    }
  }

  private val updateAdapterOfDatabaseTextInput:
      EntityDeleteOrUpdateAdapter<DatabaseInput.DatabaseTextInput>
  init {
    this.updateAdapterOfDatabaseTextInput = object :
        EntityDeleteOrUpdateAdapter<DatabaseInput.DatabaseTextInput>() {
      // OR ABORT makes a constraint conflict fail this statement and raise an error instead of
      // skipping the row. The SET list rewrites every column, key columns included.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `DatabaseTextInput` SET `parentSectionId` = ?,`id` = ?,`label` = ?,`hintText` = ?,`required` = ?,`textInputType` = ?,`placeholder` = ?,`prefixText` = ?,`maximumCharacterCount` = ?,`textContentType` = ?,`keyboardType` = ?,`inputType` = ? WHERE `id` = ? AND `parentSectionId` = ?"

      protected override fun bind(statement: SQLiteStatement, `value`: DatabaseTextInput) {
        // Positions 1 to 12 mirror the insert binding exactly; positions 13 and 14 below fill the
        // WHERE clause.
        statement.bindLong(1, `value`.parentSectionId)
        statement.bindText(2, `value`.id)
        statement.bindText(3, `value`.label)
        val _tmpHintText: String? = `value`.hintText
        if (_tmpHintText == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpHintText)
        }
        val _tmpRequired: Int? = `value`.required?.let { if (it) 1 else 0 }
        if (_tmpRequired == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpRequired.toLong())
        }
        val _tmpTextInputType: TextInputType? = `value`.textInputType
        if (_tmpTextInputType == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, textInputTypeToString(_tmpTextInputType))
        }
        val _tmpPlaceholder: String? = `value`.placeholder
        if (_tmpPlaceholder == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpPlaceholder)
        }
        val _tmpPrefixText: String? = `value`.prefixText
        if (_tmpPrefixText == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpPrefixText)
        }
        val _tmpMaximumCharacterCount: Int? = `value`.maximumCharacterCount
        if (_tmpMaximumCharacterCount == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpMaximumCharacterCount.toLong())
        }
        val _tmpTextContentType: TextContentType? = `value`.textContentType
        if (_tmpTextContentType == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, textContentTypeToString(_tmpTextContentType))
        }
        val _tmpKeyboardType: TextKeyboardType? = `value`.keyboardType
        if (_tmpKeyboardType == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, textKeyboardTypeToString(_tmpKeyboardType))
        }
        statement.bindText(12, inputTypeToString(`value`.inputType))
        // The WHERE values come from the same object as the SET values, so the key columns are set
        // to what they already were. This method therefore cannot move a row to a new id or
        // parentSectionId; it only changes the other columns of a row with that key.
        statement.bindText(13, `value`.id)
        statement.bindLong(14, `value`.parentSectionId)
      }
    }
  }

  /**
   * Returns the number of rows deleted, which is 0 when no row has this id and parentSectionId.
   */
  public override suspend fun delete(obj: DatabaseTextInput): Int = performSuspending(__db, false,
      true) { _connection ->
    var _result: Int = deleteAdapterOfDatabaseTextInput.handle(_connection, obj)
    _result
  }

  /**
   * Returns the row id of the inserted row; because of OR IGNORE, an object whose key already
   * exists leaves the stored row unchanged.
   */
  public override suspend fun insert(obj: DatabaseTextInput): Long = performSuspending(__db, false,
      true) { _connection ->
    var _result: Long = insertAdapterOfDatabaseTextInput.insertAndReturnId(_connection, obj)
    _result
  }

  /**
   * Returns the number of rows changed; 0 means no row matched the object's key, and nothing is
   * inserted in that case.
   */
  public override suspend fun update(obj: DatabaseTextInput): Int = performSuspending(__db, false,
      true) { _connection ->
    var _result: Int = updateAdapterOfDatabaseTextInput.handle(_connection, obj)
    _result
  }

  /**
   * Inserts every element on one connection inside one transaction and returns one id per element,
   * in list order; an empty list gives an empty result.
   */
  public override suspend fun insert(obj: List<DatabaseTextInput>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    var _result: List<Long> = insertAdapterOfDatabaseTextInput.insertAndReturnIdsList(_connection,
        obj)
    _result
  }

  /**
   * The when has no else branch, so adding a constant to the enum stops compilation until it is
   * mapped here. The stored strings must stay equal to whatever the reading side parses, because
   * renaming one changes the values written to existing tables.
   */
  private fun inputTypeToString(`value`: InputType): String = when (`value`) {
    InputType.SelectInput -> "SelectInput"
    InputType.OptionPickerInput -> "OptionPickerInput"
    InputType.DatePickerInput -> "DatePickerInput"
    InputType.TextInput -> "TextInput"
  }

  /**
   * Each constant maps to its own name, for example TelephoneNumber to "TelephoneNumber"; the
   * result fills the textContentType column.
   */
  private fun textContentTypeToString(`value`: TextContentType): String = when (`value`) {
    TextContentType.Name -> "Name"
    TextContentType.NamePrefix -> "NamePrefix"
    TextContentType.GivenName -> "GivenName"
    TextContentType.MiddleName -> "MiddleName"
    TextContentType.FamilyName -> "FamilyName"
    TextContentType.NameSuffix -> "NameSuffix"
    TextContentType.Nickname -> "Nickname"
    TextContentType.JobTitle -> "JobTitle"
    TextContentType.OrganizationName -> "OrganizationName"
    TextContentType.Location -> "Location"
    TextContentType.FullStreetAddress -> "FullStreetAddress"
    TextContentType.StreetAddressLine1 -> "StreetAddressLine1"
    TextContentType.StreetAddressLine2 -> "StreetAddressLine2"
    TextContentType.AddressCity -> "AddressCity"
    TextContentType.AddressState -> "AddressState"
    TextContentType.AddressCityAndState -> "AddressCityAndState"
    TextContentType.Sublocality -> "Sublocality"
    TextContentType.CountryName -> "CountryName"
    TextContentType.PostalCode -> "PostalCode"
    TextContentType.TelephoneNumber -> "TelephoneNumber"
    TextContentType.EmailAddress -> "EmailAddress"
    TextContentType.URL -> "URL"
    TextContentType.CreditCardNumber -> "CreditCardNumber"
    TextContentType.Username -> "Username"
    TextContentType.Password -> "Password"
    TextContentType.NewPassword -> "NewPassword"
    TextContentType.OneTimeCode -> "OneTimeCode"
  }

  /**
   * Only two values exist, so the textInputType column holds "Singleline", "Multiline" or NULL.
   */
  private fun textInputTypeToString(`value`: TextInputType): String = when (`value`) {
    TextInputType.Singleline -> "Singleline"
    TextInputType.Multiline -> "Multiline"
  }

  /**
   * This mapper fills the keyboardType column. URL and EmailAddress have the same names as
   * TextContentType constants but are stored in a separate column, so the shared strings do not
   * clash.
   */
  private fun textKeyboardTypeToString(`value`: TextKeyboardType): String = when (`value`) {
    TextKeyboardType.Default -> "Default"
    TextKeyboardType.AsciiCapable -> "AsciiCapable"
    TextKeyboardType.NumbersAndPunctuation -> "NumbersAndPunctuation"
    TextKeyboardType.URL -> "URL"
    TextKeyboardType.NumberPad -> "NumberPad"
    TextKeyboardType.PhonePad -> "PhonePad"
    TextKeyboardType.NamePhonePad -> "NamePhonePad"
    TextKeyboardType.EmailAddress -> "EmailAddress"
    TextKeyboardType.DecimalPad -> "DecimalPad"
    TextKeyboardType.Twitter -> "Twitter"
    TextKeyboardType.WebSearch -> "WebSearch"
  }

  public companion object {
    /**
     * The list is empty because every enum column is converted by the private mappers above rather
     * than by separate converter classes.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
