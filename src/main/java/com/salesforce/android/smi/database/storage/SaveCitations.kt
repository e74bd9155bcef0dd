/*
 * Saves each citation in a message's citation content under the given entry id by mapping it to
 * database entities, then writing the citation, its cited reference and, when present, its cited
 * details with inline metadata, each through its own DAO.
 */
package com.salesforce.android.smi.database.storage

import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.asEntity
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationContent

internal suspend fun InternalConversationEntryStore.saveCitations(citationContent: CitationContent, entryId: String) {
    for (citation in citationContent.citations) {
        // The lambda's citation parameter shadows the loop variable; whatever asEntity passes to
        // it is written through citationDao.
        val mappedCitations = citation.asEntity(entryId) { citation ->
            // Save Citation
            coreDatabase.citationDao().save(citation)
        }
        // Save CitedReference
        coreDatabase.citedReferenceDao().save(
            mappedCitations.citedReference
        )

        // Save CitedDetails (if present)
        mappedCitations.citedDetails?.let {
            val citedDetailsWithInlineMetaData = it
            coreDatabase.citedDetailsDao().save(citedDetailsWithInlineMetaData.entity)

            // Save InlineMetaData
            coreDatabase.citedInlineMetadataDao().save(citedDetailsWithInlineMetaData.inlineMetadata)
        }
    }
}
