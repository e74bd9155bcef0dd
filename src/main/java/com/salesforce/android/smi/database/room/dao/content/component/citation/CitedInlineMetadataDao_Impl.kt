/*
 * Writes DatabaseCitedInlineMetadata rows through a RoomDatabase, matching rows by id for delete
 * and update. The optional CitationClaim is spread over two nullable offset columns, and the Int
 * offsets are widened to Long when bound. The insert, delete and update adapters each hold one
 * statement. The public suspend methods run an adapter on a writable, transactional connection
 * that they get from performSuspending.
 */
package com.salesforce.android.smi.database.room.dao.content.component.citation

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedInlineMetadata
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationClaim
import kotlin.reflect.KClass

@Suppress("ktlint", "warnings")
internal class CitedInlineMetadataDao_Impl(
  private val __db: RoomDatabase,
) : CitedInlineMetadataDao() {
  /**
   * nullif(?, 0) stores an id of 0 as NULL. For example, an entity with id 0 and parentId 7 is
   * inserted with a NULL id, while id 12 is stored as 12. OR IGNORE skips a row that breaks a
   * constraint instead of throwing.
   */
  private val __insertAdapterOfDatabaseCitedInlineMetadata: EntityInsertAdapter<DatabaseCitedInlineMetadata> =
      object : EntityInsertAdapter<DatabaseCitedInlineMetadata>() {
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `DatabaseCitedInlineMetadata` (`parentId`,`citedLocationOffset`,`id`,`claimStartOffset`,`claimEndOffset`) VALUES (?,?,nullif(?, 0),?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: DatabaseCitedInlineMetadata) {
      statement.bindLong(1, entity.parentId)
      statement.bindLong(2, entity.citedLocationOffset.toLong())
      statement.bindLong(3, entity.id)
      // The claim is stored as two columns or not at all. When it is null, both offsets become
      // NULL, so neither column is ever set without the other.
      val _tmp: CitationClaim? = entity.claim
      if (_tmp != null) {
        statement.bindLong(4, _tmp.claimStartOffset.toLong())
        statement.bindLong(5, _tmp.claimEndOffset.toLong())
      } else {
        statement.bindNull(4)
        statement.bindNull(5)
      }
    }
  }

  private val __deleteAdapterOfDatabaseCitedInlineMetadata: EntityDeleteOrUpdateAdapter<DatabaseCitedInlineMetadata> =
      object : EntityDeleteOrUpdateAdapter<DatabaseCitedInlineMetadata>() {
    // Deletion matches only on id, so parentId and the offsets in the passed entity play no part.
    protected override fun createQuery(): String =
        "DELETE FROM `DatabaseCitedInlineMetadata` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: DatabaseCitedInlineMetadata) {
      statement.bindLong(1, entity.id)
    }
  }

  private val __updateAdapterOfDatabaseCitedInlineMetadata: EntityDeleteOrUpdateAdapter<DatabaseCitedInlineMetadata> =
      object : EntityDeleteOrUpdateAdapter<DatabaseCitedInlineMetadata>() {
    // The WHERE id comes from the same entity.id as the SET id, so a row keeps its id and only its
    // other columns change.
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `DatabaseCitedInlineMetadata` SET `parentId` = ?,`citedLocationOffset` = ?,`id` = ?,`claimStartOffset` = ?,`claimEndOffset` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: DatabaseCitedInlineMetadata) {
      statement.bindLong(1, entity.parentId)
      statement.bindLong(2, entity.citedLocationOffset.toLong())
      statement.bindLong(3, entity.id)
      val _tmp: CitationClaim? = entity.claim
      if (_tmp != null) {
        statement.bindLong(4, _tmp.claimStartOffset.toLong())
        statement.bindLong(5, _tmp.claimEndOffset.toLong())
      } else {
        statement.bindNull(4)
        statement.bindNull(5)
      }
      // Placeholder 6 is the WHERE key. It must stay last because it follows the five SET values
      // in the statement text.
      statement.bindLong(6, entity.id)
    }
  }

  public override suspend fun insert(obj: DatabaseCitedInlineMetadata): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseCitedInlineMetadata.insertAndReturnId(_connection, obj)
  }

  /**
   * All inserts share one transaction, and the returned ids follow the input order.
   */
  public override suspend fun insert(obj: List<DatabaseCitedInlineMetadata>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatabaseCitedInlineMetadata.insertAndReturnIdsList(_connection, obj)
  }

  public override suspend fun delete(obj: DatabaseCitedInlineMetadata): Int = performSuspending(__db, false, true) { _connection ->
    var _result = 0
    _result += __deleteAdapterOfDatabaseCitedInlineMetadata.handle(_connection, obj)
    _result
  }

  public override suspend fun update(obj: DatabaseCitedInlineMetadata): Int = performSuspending(__db, false, true) { _connection ->
    var _result = 0
    // The count is the number of rows changed, which is 0 when no row has this id.
    _result += __updateAdapterOfDatabaseCitedInlineMetadata.handle(_connection, obj)
    _result
  }

  public companion object {
    /**
     * The list is empty because the claim is bound field by field and no type converter is needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

  }
}
