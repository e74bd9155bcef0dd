/*
 * Deletes one stored conversation entry, matching it by its entryId alone, for use as a Room
 * delete adapter.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry

internal class ConversationEntryDeleteAdapter() : EntityDeleteOrUpdateAdapter<DatabaseConversationEntry>() {
  override fun createQuery(): String = "DELETE FROM `DatabaseConversationEntry` WHERE `entryId` = ?"

  override fun bind(statement: SQLiteStatement, entity: DatabaseConversationEntry) {
    // Index 1 is the query's only placeholder, so no other field affects which row is removed.
    statement.bindText(1, entity.entryId)
  }
}
