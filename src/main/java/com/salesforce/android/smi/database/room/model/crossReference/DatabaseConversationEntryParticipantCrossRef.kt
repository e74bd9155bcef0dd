package com.salesforce.android.smi.database.room.model.crossReference

import androidx.room.Entity
import androidx.room.Index

/**
 * Links an entry to its sender and, for a participant change, to the participants it names.
 */
@Entity(
    primaryKeys = ["entryId", "subject"],
    indices = [Index("subject"), Index("entryId")],
)
internal data class DatabaseConversationEntryParticipantCrossRef(
    val entryId: String,
    val subject: String,
)
