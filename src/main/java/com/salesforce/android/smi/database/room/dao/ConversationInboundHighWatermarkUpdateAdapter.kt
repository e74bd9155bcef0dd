/*
 * Changes only a conversation's inbound high watermark entry id. It finds the row by identifier
 * and writes the identifier back to itself.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.util.convertUUIDToByte
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.partialEntities.ConversationInboundHighWatermarkUpdate

internal class ConversationInboundHighWatermarkUpdateAdapter :
    EntityDeleteOrUpdateAdapter<ConversationInboundHighWatermarkUpdate>() {
    /**
     * With OR ABORT, a constraint conflict fails this statement instead of replacing or skipping
     * the row.
     */
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `DatabaseConversation` SET `identifier` = ?,`inboundHighWatermarkEntryId` = ? WHERE `identifier` = ?"

    protected override fun bind(
        statement: SQLiteStatement,
        entity: ConversationInboundHighWatermarkUpdate,
    ) {
        val _tmp = convertUUIDToByte(entity.identifier)
        statement.bindBlob(1, _tmp)
        statement.bindText(2, entity.inboundHighWatermarkEntryId)
        val _tmp_1 = convertUUIDToByte(entity.identifier)
        // Position 3 is the WHERE key. It gets the same value as position 1, so the identifier
        // column does not change.
        statement.bindBlob(3, _tmp_1)
    }
}
