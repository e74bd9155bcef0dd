/*
 * Changes only a conversation's outbound high watermark entry id. It finds the row by identifier
 * and writes the identifier back to itself.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.util.convertUUIDToByte
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.partialEntities.ConversationOutboundHighWatermarkUpdate

internal class ConversationOutboundHighWatermarkUpdateAdapter :
    EntityDeleteOrUpdateAdapter<ConversationOutboundHighWatermarkUpdate>() {
    /**
     * With OR ABORT, a constraint conflict fails the statement rather than replacing another row.
     */
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `DatabaseConversation` SET `identifier` = ?,`outboundHighWatermarkEntryId` = ? WHERE `identifier` = ?"

    protected override fun bind(
        statement: SQLiteStatement,
        entity: ConversationOutboundHighWatermarkUpdate,
    ) {
        val _tmp = convertUUIDToByte(entity.identifier)
        statement.bindBlob(1, _tmp)
        statement.bindText(2, entity.outboundHighWatermarkEntryId)
        val _tmp_1 = convertUUIDToByte(entity.identifier)
        // Position 3 is the WHERE key. It gets the same identifier as position 1, so the key
        // column stays the same.
        statement.bindBlob(3, _tmp_1)
    }
}
