package com.salesforce.android.smi.database.room.model

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.salesforce.android.smi.database.room.model.prechat.DatabaseTermsAndConditions
import java.util.UUID

/**
 * The identifier is stored as a BLOB. The terms-and-conditions columns are all NULL when the
 * conversation has none.
 */
@Entity(
    foreignKeys = [
        ForeignKey(
            entity = DatabaseDeployment::class,
            parentColumns = ["developerName"],
            childColumns = ["developerName"],
            onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE,
        ),
    ],
    indices = [Index("developerName")],
)
internal data class DatabaseConversation(
    @PrimaryKey
    val identifier: UUID,
    val developerName: String,
    val createdAt: Long? = null,
    val inboundHighWatermarkEntryId: String? = null,
    val outboundHighWatermarkEntryId: String? = null,
    @ColumnInfo(defaultValue = "0")
    val lastActivityTimestamp: Long = 0,
    val preChatSubmissionTimestamp: Long? = null,
    @Embedded
    val termsAndConditions: DatabaseTermsAndConditions? = null,
)
