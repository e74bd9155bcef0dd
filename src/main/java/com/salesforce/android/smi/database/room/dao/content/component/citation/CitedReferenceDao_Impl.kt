/*
 * Saves DatabaseCitedReference rows through a RoomDatabase, matching rows by parentId and storing
 * citedReferenceType as the text of its enum constant's name. url is always bound as text, while
 * recordId and label become NULL when they are absent. Each of the three adapters holds the SQL
 * for insert, delete or update, and each public suspend method runs one adapter inside a writable
 * transaction opened by performSuspending.
 */
package com.salesforce.android.smi.database.room.dao.content.component.citation

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedReference
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedReferenceType
import kotlin.reflect.KClass

@Suppress("ktlint", "warnings")
internal class CitedReferenceDao_Impl(
  private val __db: RoomDatabase,
) : CitedReferenceDao() {
  private val __insertAdapterOfDatabaseCitedReference: EntityInsertAdapter<DatabaseCitedReference> =
      object : EntityInsertAdapter<DatabaseCitedReference>() {
    // OR IGNORE makes a row that breaks a uniqueness constraint be skipped rather than throwing,
    // so a repeated insert keeps the row that was stored first.
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `DatabaseCitedReference` (`parentId`,`citedReferenceType`,`url`,`recordId`,`label`) VALUES (?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: DatabaseCitedReference) {
      statement.bindLong(1, entity.parentId)
      statement.bindText(2, __CitedReferenceType_enumToString(entity.citedReferenceType))
      // url is bound without a null check, while the two following fields are checked because they
      // are nullable.
      statement.bindText(3, entity.url)
      // A missing recordId is written as SQL NULL rather than as an empty string, and label below
      // follows the same rule.
      val _tmpRecordId: String? = entity.recordId
      if (_tmpRecordId == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpRecordId)
      }
      val _tmpLabel: String? = entity.label
      if (_tmpLabel == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpLabel)
      }
    }
  }

  /**
   * Every row whose parentId equals the entity's parentId is deleted. The other fields of the
   * entity are ignored.
   */
  private val __deleteAdapterOfDatabaseCitedReference: EntityDeleteOrUpdateAdapter<DatabaseCitedReference> =
      object : EntityDeleteOrUpdateAdapter<DatabaseCitedReference>() {
    protected override fun createQuery(): String =
        "DELETE FROM `DatabaseCitedReference` WHERE `parentId` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: DatabaseCitedReference) {
      statement.bindLong(1, entity.parentId)
    }
  }

  private val __updateAdapterOfDatabaseCitedReference: EntityDeleteOrUpdateAdapter<DatabaseCitedReference> =
      object : EntityDeleteOrUpdateAdapter<DatabaseCitedReference>() {
    // OR ABORT makes a constraint failure throw and undo only this statement.
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `DatabaseCitedReference` SET `parentId` = ?,`citedReferenceType` = ?,`url` = ?,`recordId` = ?,`label` = ? WHERE `parentId` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: DatabaseCitedReference) {
      statement.bindLong(1, entity.parentId)
      statement.bindText(2, __CitedReferenceType_enumToString(entity.citedReferenceType))
      statement.bindText(3, entity.url)
      val _tmpRecordId: String? = entity.recordId
      if (_tmpRecordId == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpRecordId)
      }
      val _tmpLabel: String? = entity.label
      if (_tmpLabel == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpLabel)
      }
      // The WHERE key comes from the same parentId as the first SET value, so an update never
      // moves a row to a different parentId. If no row matches, nothing changes.
      statement.bindLong(6, entity.parentId)
    }
  }

  public override suspend fun insert(obj: DatabaseCitedReference): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseCitedReference.insertAndReturnId(_connection, obj)
  }

  /**
   * The whole list is written in one transaction, and ids are returned in input order.
   */
  public override suspend fun insert(obj: List<DatabaseCitedReference>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseCitedReference.insertAndReturnIdsList(_connection, obj)
  }

  public override suspend fun delete(obj: DatabaseCitedReference): Int = performSuspending(__db, false, true) { _connection ->
    var _result = 0
    // handle gives the number of rows deleted, which is 0 when no row has this parentId.
    _result += __deleteAdapterOfDatabaseCitedReference.handle(_connection, obj)
    _result
  }

  public override suspend fun update(obj: DatabaseCitedReference): Int = performSuspending(__db, false, true) { _connection ->
    var _result = 0
    // The count is the number of rows updated, not a flag.
    _result += __updateAdapterOfDatabaseCitedReference.handle(_connection, obj)
    _result
  }

  /**
   * This when must list every enum constant, so adding a CitedReferenceType constant stops
   * compilation until its stored text is added here.
   */
  private fun __CitedReferenceType_enumToString(_value: CitedReferenceType): String = when (_value) {
    CitedReferenceType.Link -> "Link"
  }


  public companion object {
    /**
     * The list is empty because the enum is mapped by the private function above, not by a
     * converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

  }
}
