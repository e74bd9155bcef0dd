package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations

/**
 * The part of the text, from [claimStartOffset] to [claimEndOffset], that a source backs.
 */
data class CitationClaim(
    val claimStartOffset: Int,
    val claimEndOffset: Int,
)
