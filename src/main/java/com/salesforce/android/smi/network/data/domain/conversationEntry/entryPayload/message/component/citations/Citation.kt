package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations

/**
 * One source ([citedReference]) and where the text cites it ([citedDetails]).
 */
data class Citation(
    val citedReference: CitedReference,
    val citedDetails: CitedDetails? = null,
)
