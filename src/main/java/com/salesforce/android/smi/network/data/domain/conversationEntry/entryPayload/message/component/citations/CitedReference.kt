/*
 * Models a source that a citation points to, with each subclass naming its kind through
 * citedReferenceType.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations

sealed class CitedReference {
    abstract val citedReferenceType: CitedReferenceType

    /**
     * A source reached through a link, where recordId and label may be absent.
     */
    data class LinkCitedReference(
        val link: CitationLink,
        val recordId: String? = null,
        val label: String? = null,
    ) : CitedReference() {
        override val citedReferenceType: CitedReferenceType
            get() = CitedReferenceType.Link
    }
}
