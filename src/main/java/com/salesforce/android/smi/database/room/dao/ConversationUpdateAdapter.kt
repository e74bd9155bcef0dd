/*
 * Overwrites every column of an existing conversation, located by its identifier. The encoding
 * matches the insertion adapter: the UUID as a blob, nullable fields as NULL, booleans as 0 or 1,
 * errorType through the converter, and five NULL columns for missing terms and conditions. The
 * statement has 13 placeholders: twelve SET values, then the WHERE key. With OR ABORT, a
 * constraint conflict fails the statement, and an unknown identifier simply matches no row.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.util.convertUUIDToByte
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.converters.PreChatErrorTypeConverter
import com.salesforce.android.smi.database.room.model.DatabaseConversation
import com.salesforce.android.smi.database.room.model.prechat.DatabaseTermsAndConditions

internal class ConversationUpdateAdapter : EntityDeleteOrUpdateAdapter<DatabaseConversation>() {
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `DatabaseConversation` SET `identifier` = ?,`developerName` = ?,`createdAt` = ?,`inboundHighWatermarkEntryId` = ?,`outboundHighWatermarkEntryId` = ?,`lastActivityTimestamp` = ?,`preChatSubmissionTimestamp` = ?,`isTermsAndConditionsEnabled` = ?,`isTermsAndConditionsRequired` = ?,`label` = ?,`isChecked` = ?,`errorType` = ? WHERE `identifier` = ?"

    /**
     * Indexes 1 to 12 follow the SET list in order, and index 13 is the WHERE clause. Adding or
     * moving a column requires renumbering every later bind.
     */
    protected override fun bind(
        statement: SQLiteStatement,
        entity: DatabaseConversation,
    ) {
        // Index 1 rewrites the identifier with the same value that index 13 matches on, so the key
        // itself never changes.
        val _tmp = convertUUIDToByte(entity.identifier)
        statement.bindBlob(1, _tmp)
        statement.bindText(2, entity.developerName)
        val _tmpCreatedAt: Long? = entity.createdAt
        if (_tmpCreatedAt == null) {
            statement.bindNull(3)
        } else {
            statement.bindLong(3, _tmpCreatedAt)
        }
        val _tmpInboundHighWatermarkEntryId: String? = entity.inboundHighWatermarkEntryId
        if (_tmpInboundHighWatermarkEntryId == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, _tmpInboundHighWatermarkEntryId)
        }
        val _tmpOutboundHighWatermarkEntryId: String? = entity.outboundHighWatermarkEntryId
        if (_tmpOutboundHighWatermarkEntryId == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, _tmpOutboundHighWatermarkEntryId)
        }
        statement.bindLong(6, entity.lastActivityTimestamp)
        val _tmpPreChatSubmissionTimestamp: Long? = entity.preChatSubmissionTimestamp
        if (_tmpPreChatSubmissionTimestamp == null) {
            statement.bindNull(7)
        } else {
            statement.bindLong(7, _tmpPreChatSubmissionTimestamp)
        }
        // A null object clears all five embedded columns, not just some. The reader sees all-NULL
        // and returns no terms and conditions.
        val _tmpTermsAndConditions: DatabaseTermsAndConditions? = entity.termsAndConditions
        if (_tmpTermsAndConditions != null) {
            val _tmp_1: Int = if (_tmpTermsAndConditions.isTermsAndConditionsEnabled) 1 else 0
            statement.bindLong(8, _tmp_1.toLong())
            val _tmpIsTermsAndConditionsRequired: Boolean? =
                _tmpTermsAndConditions.isTermsAndConditionsRequired
            // null, true and false map to NULL, 1 and 0, keeping "not set" apart from false.
            val _tmp_2: Int? =
                if (_tmpIsTermsAndConditionsRequired == null) null else if (_tmpIsTermsAndConditionsRequired) 1 else 0
            if (_tmp_2 == null) {
                statement.bindNull(9)
            } else {
                statement.bindLong(9, _tmp_2.toLong())
            }
            val _tmpLabel: String? = _tmpTermsAndConditions.label
            if (_tmpLabel == null) {
                statement.bindNull(10)
            } else {
                statement.bindText(10, _tmpLabel)
            }
            val _tmp_3: Int = if (_tmpTermsAndConditions.isChecked) 1 else 0
            statement.bindLong(11, _tmp_3.toLong())
            statement.bindText(12, PreChatErrorTypeConverter.statusToString(_tmpTermsAndConditions.errorType))
        } else {
            statement.bindNull(8)
            statement.bindNull(9)
            statement.bindNull(10)
            statement.bindNull(11)
            statement.bindNull(12)
        }
        // The WHERE key is converted again from the same identifier. It must be the last bind
        // because its placeholder comes after all twelve SET values.
        val _tmp_4 = convertUUIDToByte(entity.identifier)
        statement.bindBlob(13, _tmp_4)
    }
}
