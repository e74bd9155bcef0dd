/*
 * Stores DatabaseSingleInputSection rows through Room, using the same insert, delete and update
 * statement adapters that the constructor builds once. Each suspend method runs one adapter inside
 * a non-read-only transaction through performSuspending. Unlike select inputs, a section is
 * matched by its single numeric id alone. On insert, an id of 0 is sent as NULL. The nullable
 * submitForm flag is stored as 1, 0 or NULL, and sectionType is stored as the text of its constant
 * name.
 */
package com.salesforce.android.smi.database.room.dao.content.component.form

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseSingleInputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection.SectionType
import kotlin.reflect.KClass

@Suppress("ktlint:standard:class-signature")
internal class SingleInputSectionDao_Impl(
  __db: RoomDatabase,
) : SingleInputSectionDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfDatabaseSingleInputSection: EntityInsertAdapter<DatabaseSingleInputSection>

  private val __deleteAdapterOfDatabaseSingleInputSection: EntityDeleteOrUpdateAdapter<DatabaseSingleInputSection>

  private val __updateAdapterOfDatabaseSingleInputSection: EntityDeleteOrUpdateAdapter<DatabaseSingleInputSection>
  init {
    this.__db = __db
    this.__insertAdapterOfDatabaseSingleInputSection = object : EntityInsertAdapter<DatabaseSingleInputSection>() {
      // nullif(?, 0) sends an id of 0 to the table as NULL, which leaves the key value to the
      // table's id column. Any other id, for example 7, is inserted as given, and INSERT OR IGNORE
      // skips the row if 7 is already taken.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseSingleInputSection` (`parentEntryId`,`nextSectionInputId`,`submitForm`,`sectionType`,`id`) VALUES (?,?,?,?,nullif(?, 0))"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseSingleInputSection) {
        statement.bindText(1, entity.parentEntryId)
        val _tmpNextSectionInputId: String? = entity.nextSectionInputId
        if (_tmpNextSectionInputId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpNextSectionInputId)
        }
        // submitForm has three stored states: true binds 1, false binds 0, and null binds SQL
        // NULL.
        val _tmpSubmitForm: Int? = entity.submitForm?.let{ if (it) 1 else 0 }
        if (_tmpSubmitForm == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpSubmitForm.toLong())
        }
        statement.bindText(4, __SectionType_enumToString(entity.sectionType))
        // id is bound last because it is the fifth column listed in the insert, and nullif then
        // checks it for 0.
        statement.bindLong(5, entity.id)
      }
    }
    this.__deleteAdapterOfDatabaseSingleInputSection = object : EntityDeleteOrUpdateAdapter<DatabaseSingleInputSection>() {
      // Matches on id only, so the other fields of the passed object are not compared.
      protected override fun createQuery(): String = "DELETE FROM `DatabaseSingleInputSection` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseSingleInputSection) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfDatabaseSingleInputSection = object : EntityDeleteOrUpdateAdapter<DatabaseSingleInputSection>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseSingleInputSection` SET `parentEntryId` = ?,`nextSectionInputId` = ?,`submitForm` = ?,`sectionType` = ?,`id` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DatabaseSingleInputSection) {
        statement.bindText(1, entity.parentEntryId)
        val _tmpNextSectionInputId: String? = entity.nextSectionInputId
        if (_tmpNextSectionInputId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpNextSectionInputId)
        }
        val _tmpSubmitForm: Int? = entity.submitForm?.let{ if (it) 1 else 0 }
        if (_tmpSubmitForm == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpSubmitForm.toLong())
        }
        statement.bindText(4, __SectionType_enumToString(entity.sectionType))
        statement.bindLong(5, entity.id)
        // Parameter 6 binds id again for the WHERE clause, and parameter 5 writes the same id
        // back, so the row keeps its key.
        statement.bindLong(6, entity.id)
      }
    }
  }

  public override suspend fun delete(obj: DatabaseSingleInputSection): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __deleteAdapterOfDatabaseSingleInputSection.handle(_connection, obj)
    _result
  }

  /**
   * Returns the row id from insertAndReturnId. When the entity's id is 0, this is the key that the
   * table assigned.
   */
  public override suspend fun insert(obj: DatabaseSingleInputSection): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfDatabaseSingleInputSection.insertAndReturnId(_connection, obj)
    _result
  }

  public override suspend fun update(obj: DatabaseSingleInputSection): Int = performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __updateAdapterOfDatabaseSingleInputSection.handle(_connection, obj)
    _result
  }

  /**
   * All elements are inserted with the same adapter inside one transaction, which yields one id
   * per element.
   */
  public override suspend fun insert(obj: List<DatabaseSingleInputSection>): List<Long> = performSuspending(__db, false, true) { _connection ->
    val _result: List<Long> = __insertAdapterOfDatabaseSingleInputSection.insertAndReturnIdsList(_connection, obj)
    _result
  }

  /**
   * Because this when is exhaustive without an else branch, SingleInputSection is the only
   * SectionType constant. Every row therefore stores that text, and adding a constant breaks
   * compilation here.
   */
  private fun __SectionType_enumToString(_value: SectionType): String = when (_value) {
    SectionType.SingleInputSection ->       "SingleInputSection"
  }

  public companion object {
    /**
     * The list is empty because sectionType is converted by hand above.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
