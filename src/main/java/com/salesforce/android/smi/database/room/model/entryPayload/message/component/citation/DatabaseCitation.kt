/*
 * Stored citation row tied to its entry; id defaults to 0 until saved.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation

internal data class DatabaseCitation(
    val parentEntryId: String,
    val id: Long = 0,
)
