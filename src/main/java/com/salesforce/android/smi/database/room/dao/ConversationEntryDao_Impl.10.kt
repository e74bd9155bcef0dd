package com.salesforce.android.smi.database.room.dao

import androidx.paging.PagingSource
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntryWithRelated
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import kotlinx.coroutines.flow.Flow
import java.util.UUID
import kotlin.reflect.KClass

public class ConversationEntryDao_Impl(
  __db: RoomDatabase,
) : ConversationEntryDao() {
  private val db: RoomDatabase

  init {
    this.db = __db
  }

  /**
   * Returns null when no row has this identifier.
   */
  public override suspend fun readConversationEntryWithId(id: String): DatabaseConversationEntry? {
    // Read-only, but run in a transaction so the entry and its related rows come from one
    // consistent snapshot.
    return performSuspending(db, true, true) { _connection ->
      readConversationEntryWithIdLambda10("SELECT * FROM DatabaseConversationEntry WHERE identifier = ? LIMIT 1",
          id, this, _connection)
    }
  }

  /**
   * isOlderThanTimestamp picks the side of the timestamp; equal timestamps are excluded on both
   * sides. Rows are always newest first. A limit of 0 binds LIMIT -1, which SQLite treats as no
   * limit. For example, limit 20, true and T give the 20 newest entries before T.
   */
  public override suspend fun readList(
    limit: Int,
    conversationId: UUID,
    timestamp: Long,
    isOlderThanTimestamp: Boolean,
  ): List<DatabaseConversationEntryWithRelated> = performSuspending(db, true, true) { _connection
      ->
    readListLambda6("\n            \n            SELECT * FROM DatabaseConversationEntry\n            WHERE conversationId = ?\n                AND CASE WHEN ? THEN timestamp < ?\n                    ELSE timestamp > ? END\n            ORDER BY timestamp DESC\n        \n            LIMIT CASE WHEN ? = 0 THEN -1\n                ELSE ? END\n        ",
        conversationId, isOlderThanTimestamp, timestamp, limit, this, _connection)
  }

  /**
   * The flow re-queries when any listed table changes, so edits to attachments, forms, citations
   * and other related rows also emit. A new related table must be added here or its changes will
   * not emit.
   */
  public override fun readListAsFlow(
    limit: Int,
    conversationId: UUID,
    timestamp: Long,
    isOlderThanTimestamp: Boolean,
  ): Flow<List<DatabaseConversationEntryWithRelated>> = createFlow(db, true,
      arrayOf("DatabaseConversationEntryParticipantCrossRef",
      "DatabaseParticipant",
      "DatabaseAttachment",
      "DatabaseOptionItem",
      "DatabaseChoicesResponse",
      "DatabaseItemWithInteractionsCrossRef",
      "DatabaseItemWithInteractions",
      "DatabaseCarousel",
      "DatabaseRichLink",
      "DatabaseWebView",
      "DatabaseFormOptionItemCrossRef",
      "DatabaseSelectInput",
      "DatabaseDatePickerInput",
      "DatabaseTextInput",
      "DatabaseSingleInputSection",
      "DatabaseFormInputs",
      "DatabaseFormOptionItemSelectionCrossRef",
      "DatabaseInputValue",
      "DatabaseRecordResult",
      "DatabaseFormError",
      "DatabaseFormResponse",
      "DatabaseCitedReference",
      "DatabaseCitedInlineMetadata",
      "DatabaseCitedDetails",
      "DatabaseCitation",
      "DatabaseMessage",
      "DatabaseEntriesParticipantCrossRef",
      "DatabaseParticipantMenu",
      "DatabaseEntries",
      "DatabaseRoutingResult",
      "DatabaseRoutingWorkResult",
      "DatabaseStreamingToken",
      "DatabaseUnknownEntry",
      "DatabaseConversationEntry")) { _connection ->
    readListAsFlowLambda7("\n            \n            SELECT * FROM DatabaseConversationEntry\n            WHERE conversationId = ?\n                AND CASE WHEN ? THEN timestamp < ?\n                    ELSE timestamp > ? END\n            ORDER BY timestamp DESC\n        \n            LIMIT CASE WHEN ? = 0 THEN -1\n                ELSE ? END\n        ",
        conversationId, isOlderThanTimestamp, timestamp, limit, this, _connection)
  }

  public override fun readPagedList(
    conversationId: UUID,
    timestamp: Long,
    isOlderThanTimestamp: Boolean,
  ): PagingSource<Int, DatabaseConversationEntryWithRelated> {
    // Same filter and order as readList, but with no LIMIT, because the paging source sets the
    // page size.
    val _sql: String = "\n            SELECT * FROM DatabaseConversationEntry\n            WHERE conversationId = ?\n                AND CASE WHEN ? THEN timestamp < ?\n                    ELSE timestamp > ? END\n            ORDER BY timestamp DESC\n        "
    val _internalQuery: RoomRawQuery = RoomRawQuery(_sql) { _stmt ->
      readPagedListLambda8(conversationId, isOlderThanTimestamp, timestamp, _stmt)
    }
    val _db: RoomDatabase = db
    // Must match the table list in readListAsFlow so paged data is invalidated on the same
    // changes.
    val _observedEntities: Array<String> = arrayOf("DatabaseConversationEntryParticipantCrossRef",
        "DatabaseParticipant",
        "DatabaseAttachment",
        "DatabaseOptionItem",
        "DatabaseChoicesResponse",
        "DatabaseItemWithInteractionsCrossRef",
        "DatabaseItemWithInteractions",
        "DatabaseCarousel",
        "DatabaseRichLink",
        "DatabaseWebView",
        "DatabaseFormOptionItemCrossRef",
        "DatabaseSelectInput",
        "DatabaseDatePickerInput",
        "DatabaseTextInput",
        "DatabaseSingleInputSection",
        "DatabaseFormInputs",
        "DatabaseFormOptionItemSelectionCrossRef",
        "DatabaseInputValue",
        "DatabaseRecordResult",
        "DatabaseFormError",
        "DatabaseFormResponse",
        "DatabaseCitedReference",
        "DatabaseCitedInlineMetadata",
        "DatabaseCitedDetails",
        "DatabaseCitation",
        "DatabaseMessage",
        "DatabaseEntriesParticipantCrossRef",
        "DatabaseParticipantMenu",
        "DatabaseEntries",
        "DatabaseRoutingResult",
        "DatabaseRoutingWorkResult",
        "DatabaseStreamingToken",
        "DatabaseUnknownEntry",
        "DatabaseConversationEntry")
    return ConversationEntryPagedFactory(_internalQuery, this, _db, _observedEntities)
  }

  /**
   * The id is matched against both entryId and identifier. Returns the number of rows updated; 0
   * means no entry matched.
   */
  public override suspend fun updateError(
    entryId: String,
    errorMessage: String?,
    errorCode: Int?,
  ): Int = performSuspending(db, false, true) { _connection ->
    updateErrorLambda12("\n        UPDATE DatabaseConversationEntry SET errorMessage = ?, errorCode = ? WHERE (entryId = ? OR identifier = ?)\n        ",
        errorMessage, errorCode, entryId, _connection)
  }

  /**
   * Status only moves when the stored value is 1 or not above the new value, so an entry cannot
   * fall back to an earlier status. The id is matched against both entryId and identifier. Returns
   * the number of rows changed.
   */
  public override suspend fun updateStatus(entryId: String, status: ConversationEntryStatus): Int =
      performSuspending(db, false, true) { _connection ->
    updateStatusLambda13("\n        UPDATE DatabaseConversationEntry SET status = ? WHERE (entryId = ? OR identifier = ?)\n        AND (status = 1 OR status <= ?)\n        ",
        status, entryId, _connection)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
