/*
 * Stores and changes DatabaseCitedDetails rows through a RoomDatabase, matching rows by parentId
 * and saving the citedDetailsType enum as the text of its constant name. Each of the three
 * statement adapters is built once per instance and holds one SQL statement, binding entity fields
 * to its placeholders. Every public suspend method calls performSuspending to get a writable
 * connection inside a transaction, then passes that connection to one adapter.
 */
package com.salesforce.android.smi.database.room.dao.content.component.citation

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedDetails
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedDetailsType
import kotlin.reflect.KClass

@Suppress("ktlint", "warnings")
internal class CitedDetailsDao_Impl(
  private val __db: RoomDatabase,
) : CitedDetailsDao() {
  /**
   * OR IGNORE skips a row that breaks a uniqueness constraint instead of throwing, so a clashing
   * insert leaves the stored row as it was.
   */
  private val __insertAdapterOfDatabaseCitedDetails: EntityInsertAdapter<DatabaseCitedDetails> =
      object : EntityInsertAdapter<DatabaseCitedDetails>() {
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `DatabaseCitedDetails` (`parentId`,`citedDetailsType`) VALUES (?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: DatabaseCitedDetails) {
      statement.bindLong(1, entity.parentId)
      statement.bindText(2, __CitedDetailsType_enumToString(entity.citedDetailsType))
    }
  }

  private val __deleteAdapterOfDatabaseCitedDetails: EntityDeleteOrUpdateAdapter<DatabaseCitedDetails> =
      object : EntityDeleteOrUpdateAdapter<DatabaseCitedDetails>() {
    protected override fun createQuery(): String =
        "DELETE FROM `DatabaseCitedDetails` WHERE `parentId` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: DatabaseCitedDetails) {
      statement.bindLong(1, entity.parentId)
    }
  }

  /**
   * parentId is bound to both the SET and the WHERE from the same field, so an update can change
   * citedDetailsType but cannot move a row to a different parentId. OR ABORT makes a constraint
   * failure throw and undo this statement.
   */
  private val __updateAdapterOfDatabaseCitedDetails: EntityDeleteOrUpdateAdapter<DatabaseCitedDetails> =
      object : EntityDeleteOrUpdateAdapter<DatabaseCitedDetails>() {
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `DatabaseCitedDetails` SET `parentId` = ?,`citedDetailsType` = ? WHERE `parentId` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: DatabaseCitedDetails) {
      statement.bindLong(1, entity.parentId)
      statement.bindText(2, __CitedDetailsType_enumToString(entity.citedDetailsType))
      statement.bindLong(3, entity.parentId)
    }
  }

  public override suspend fun insert(obj: DatabaseCitedDetails): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseCitedDetails.insertAndReturnId(_connection, obj)
  }

  /**
   * The whole list is written in one transaction, and ids come back in the order of the input
   * list.
   */
  public override suspend fun insert(obj: List<DatabaseCitedDetails>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseCitedDetails.insertAndReturnIdsList(_connection, obj)
  }

  public override suspend fun delete(obj: DatabaseCitedDetails): Int = performSuspending(__db, false, true) { _connection ->
    var _result = 0
    // handle returns the number of rows the statement changed, so the result is 0 when no row has
    // this parentId.
    _result += __deleteAdapterOfDatabaseCitedDetails.handle(_connection, obj)
    _result
  }

  public override suspend fun update(obj: DatabaseCitedDetails): Int = performSuspending(__db, false, true) { _connection ->
    var _result = 0
    _result += __updateAdapterOfDatabaseCitedDetails.handle(_connection, obj)
    _result
  }

  /**
   * This when must cover every enum constant, so adding a CitedDetailsType constant stops
   * compilation until a branch with its stored text is added here.
   */
  private fun __CitedDetailsType_enumToString(_value: CitedDetailsType): String = when (_value) {
    CitedDetailsType.InlineMetadata -> "InlineMetadata"
  }


  public companion object {
    /**
     * The list is empty because the enum is turned into text by the private function above, not by
     * a registered converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

  }
}
