/*
 * Writes a new conversation row with twelve bound values in the order of the column list. Nullable
 * fields become SQL NULL. The embedded terms and conditions are spread over five columns, all NULL
 * when the object is absent. With OR IGNORE, an insert that would break a constraint is skipped
 * without error, leaving the existing row unchanged.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityInsertAdapter
import androidx.room.util.convertUUIDToByte
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.converters.PreChatErrorTypeConverter
import com.salesforce.android.smi.database.room.model.DatabaseConversation
import com.salesforce.android.smi.database.room.model.prechat.DatabaseTermsAndConditions

internal class ConversationInsertionAdapter : EntityInsertAdapter<DatabaseConversation>() {
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `DatabaseConversation` (`identifier`,`developerName`,`createdAt`,`inboundHighWatermarkEntryId`,`outboundHighWatermarkEntryId`,`lastActivityTimestamp`,`preChatSubmissionTimestamp`,`isTermsAndConditionsEnabled`,`isTermsAndConditionsRequired`,`label`,`isChecked`,`errorType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Each bind index must match its column's place in the INSERT list, from 1 for identifier to
     * 12 for errorType. Moving a column in the query means renumbering here.
     */
    protected override fun bind(
        statement: SQLiteStatement,
        entity: DatabaseConversation,
    ) {
        // The UUID is stored as a blob, which the paging source turns back into a UUID with
        // convertByteToUUID.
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
        // A missing terms-and-conditions object binds NULL to all five columns. The reader treats
        // all-NULL as "no object", so the null round-trips.
        val _tmpTermsAndConditions: DatabaseTermsAndConditions? = entity.termsAndConditions
        if (_tmpTermsAndConditions != null) {
            // Booleans are stored as 1 or 0.
            val _tmp_1: Int = if (_tmpTermsAndConditions.isTermsAndConditionsEnabled) 1 else 0
            statement.bindLong(8, _tmp_1.toLong())
            val _tmpIsTermsAndConditionsRequired: Boolean? =
                _tmpTermsAndConditions.isTermsAndConditionsRequired
            // Keeps three states for the nullable flag: null binds NULL, true binds 1, and false
            // binds 0. An unknown value is thus stored differently from false.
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
            // Stores errorType as text through the converter whose stringToStatus reads it back.
            statement.bindText(12, PreChatErrorTypeConverter.statusToString(_tmpTermsAndConditions.errorType))
        } else {
            statement.bindNull(8)
            statement.bindNull(9)
            statement.bindNull(10)
            statement.bindNull(11)
            statement.bindNull(12)
        }
    }
}
