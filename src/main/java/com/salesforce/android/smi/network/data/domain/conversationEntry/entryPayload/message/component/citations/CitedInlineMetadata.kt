package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations

/**
 * A citation mark at [citedLocationOffset] in the text, for the [claim] it backs.
 */
data class CitedInlineMetadata(
    val citedLocationOffset: Int,
    val claim: CitationClaim? = null,
)
