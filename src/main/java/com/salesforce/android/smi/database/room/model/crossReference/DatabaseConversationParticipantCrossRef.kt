package com.salesforce.android.smi.database.room.model.crossReference

import androidx.room.Entity
import androidx.room.Index
import java.util.UUID

/**
 * Links a conversation (by its identifier) to each of its participants.
 */
@Entity(
    primaryKeys = ["identifier", "subject"],
    indices = [Index("subject"), Index("identifier")],
)
internal data class DatabaseConversationParticipantCrossRef(
    val identifier: UUID,
    val subject: String,
)
