package com.salesforce.android.smi.database.room.model.crossReference

import androidx.room.Entity
import androidx.room.Index

/**
 * Links a choices-response entry to each option it selected.
 */
@Entity(
    primaryKeys = ["entryId", "optionId"],
    indices = [Index("optionId")],
)
internal data class DatabaseOptionItemCrossRef(
    val entryId: String,
    val optionId: String,
)
