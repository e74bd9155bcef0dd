/*
 * Stored inline-metadata row: optional claim and location offset under a parent id; id defaults to
 * 0.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationClaim

internal data class DatabaseCitedInlineMetadata(
    val parentId: Long,
    val claim: CitationClaim?,
    val citedLocationOffset: Int,
    val id: Long = 0,
)
