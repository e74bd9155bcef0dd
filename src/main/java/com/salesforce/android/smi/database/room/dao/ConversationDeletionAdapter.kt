/*
 * Deletes the conversation row whose identifier matches. The UUID is converted to the same blob
 * form the other adapters write.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.util.convertUUIDToByte
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.DatabaseConversation

internal class ConversationDeletionAdapter : EntityDeleteOrUpdateAdapter<DatabaseConversation>() {
    protected override fun createQuery(): String =
        "DELETE FROM `DatabaseConversation` WHERE `identifier` = ?"

    protected override fun bind(
        statement: SQLiteStatement,
        entity: DatabaseConversation,
    ) {
        val _tmp = convertUUIDToByte(entity.identifier)
        // Only the identifier is bound. No other field of the entity affects which row is removed.
        statement.bindBlob(1, _tmp)
    }
}
