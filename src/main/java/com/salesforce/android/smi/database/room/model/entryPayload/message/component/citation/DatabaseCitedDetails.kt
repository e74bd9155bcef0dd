/*
 * Stores the kind of details cited by one citation.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedDetailsType

@Entity(foreignKeys = [ForeignKey(
            entity = DatabaseCitation::class,
            parentColumns = ["id"],
            childColumns = ["parentId"],
            onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE,
        )])
/**
 * parentId is both the key and the foreign key to the citation's id, so a citation has at most one
 * details row, which is removed along with it.
 */
internal data class DatabaseCitedDetails(
    @PrimaryKey
    val parentId: Long,
    val citedDetailsType: CitedDetailsType,
)
