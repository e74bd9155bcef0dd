package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations

sealed class CitedDetails {
    abstract val citedDetailsType: CitedDetailsType

    /** The places in the text that cite the reference. */
    data class InlineMetadataCitedDetails(
        val inlineMetadata: List<CitedInlineMetadata>,
    ) : CitedDetails() {
        override val citedDetailsType: CitedDetailsType
            get() = CitedDetailsType.InlineMetadata
    }
}
