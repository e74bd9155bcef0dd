package com.salesforce.android.smi.database.room.model.crossReference

import androidx.room.Entity
import androidx.room.Index

/**
 * Links one participant-change row (DatabaseEntries) to the participant it adds or removes.
 */
@Entity(
    primaryKeys = ["unitId", "subject"],
    indices = [Index("subject")],
)
internal data class DatabaseEntriesParticipantCrossRef(
    val unitId: Long,
    val subject: String,
)
