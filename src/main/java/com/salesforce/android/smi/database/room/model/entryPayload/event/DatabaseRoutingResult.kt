/*
 * Stores a routing outcome for a conversation entry: the record id, failure type and reason,
 * routing type and an optional estimated wait time. Rows hang off DatabaseConversationEntry by
 * parentEntryId and are deleted or rekeyed along with that entry.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.event

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType

/**
 * parentEntryId is indexed so lookups by entry, and the cascades from the entry table, need no
 * full scan.
 */
@Entity(
    foreignKeys = [ForeignKey(
            entity = DatabaseConversationEntry::class,
            parentColumns = ["entryId"],
            childColumns = ["parentEntryId"],
            onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE,
        )],
    indices = [Index("parentEntryId")],
)
/**
 * The fields of estimatedWaitTime become columns of this table, and Room reads it back as null
 * when all of them are null.
 */
internal data class DatabaseRoutingResult(
    @PrimaryKey
    val id: String,
    val recordId: String,
    val failureType: RoutingFailureType,
    val routingType: RoutingType,
    @ColumnInfo(defaultValue = "")
    val failureReason: String = "",
    @Embedded
    val estimatedWaitTime: EstimatedWaitTime?,
    val parentEntryId: String,
)
