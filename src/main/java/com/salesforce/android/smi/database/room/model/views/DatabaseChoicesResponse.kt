package com.salesforce.android.smi.database.room.model.views

/**
 * A row of the DatabaseChoicesResponse view: an option a choices response (entryId) selected and
 * the entry of the message it answered (originalEntryId).
 */
internal data class DatabaseChoicesResponse(
    val entryId: String,
    val optionId: String,
    val originalEntryId: String,
)
