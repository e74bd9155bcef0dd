/*
 * Reads every row of the DatabaseActiveParticipant view on a blocking Room connection. read
 * prepares one statement and steps through the rows. For each row it decodes the conversation id
 * from a blob into a UUID and takes subject and entry id as text. The statement is closed whether
 * or not reading fails, and no type converters are needed.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.RoomDatabase
import androidx.room.util.convertByteToUUID
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.views.DatabaseActiveParticipant
import java.util.UUID
import kotlin.reflect.KClass

@Suppress(
  "NAME_SHADOWING",
  "UNCHECKED_CAST",
)
internal class ActiveParticipantDao_Impl(
  __db: RoomDatabase,
) : ActiveParticipantDao() {
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  override fun read(): List<DatabaseActiveParticipant> {
    // The outer SELECT fixes the column order, which is why the indexes below are hard-coded as 0,
    // 1 and 2 and not looked up by name.
    val _sql: String = "SELECT `conversationId`, `subject`, `entryId` FROM (SELECT * FROM DatabaseActiveParticipant)"
    // Runs read-only (true) and outside a transaction (false).
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfConversationId: Int = 0
        val _columnIndexOfSubject: Int = 1
        val _columnIndexOfEntryId: Int = 2
        val _result: MutableList<DatabaseActiveParticipant> = mutableListOf()
        while (_stmt.step()) {
          val _item: DatabaseActiveParticipant
          val _tmpConversationId: UUID
          val _tmp: ByteArray
          _tmp = _stmt.getBlob(_columnIndexOfConversationId)
          // The conversation id is stored as raw bytes, so it must be turned back into a UUID
          // before building the row object.
          _tmpConversationId = convertByteToUUID(_tmp)
          val _tmpSubject: String
          _tmpSubject = _stmt.getText(_columnIndexOfSubject)
          val _tmpEntryId: String
          _tmpEntryId = _stmt.getText(_columnIndexOfEntryId)
          _item = DatabaseActiveParticipant(_tmpConversationId,_tmpSubject,_tmpEntryId)
          _result.add(_item)
        }
        // An empty view yields an empty list, not null.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
