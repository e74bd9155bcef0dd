/*
 * Converts citations between network models and stored rows. The suspend overload stores the bare
 * row, then passes it with the returned id to the plain overload, which keys the reference and the
 * optional details by that id. Reading maps each stored row back to a citation.
 */
@file:JvmName("DatabaseCitationKt")

package com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.Citation
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationContent

// Saves the citation first so its generated id can be used for the related rows.
internal suspend fun Citation.asEntity(
    entryId: String,
    saveBlock: suspend (DatabaseCitation) -> Long
): DatabaseCitationWithRelated {
    // Built with the default id 0, which the save block's returned id then replaces.
    val databaseCitation = DatabaseCitation(parentEntryId = entryId)
    return asEntity(
        databaseCitation.copy(
            id = saveBlock(databaseCitation)
        )
    )
}

internal fun Citation.asEntity(
    citation: DatabaseCitation
): DatabaseCitationWithRelated {
    return DatabaseCitationWithRelated(
        citation = citation,
        citedReference = citedReference.asEntity(citation.id),
        citedDetails = citedDetails?.asEntity(citation.id)
    )
}

internal fun DatabaseCitationWithRelated.asModel(): Citation {
    return Citation(
        citedReference = citedReference.asModel(),
        citedDetails = citedDetails?.asModel(),
    )
}

internal fun List<DatabaseCitationWithRelated>?.asModel(): CitationContent? {
    // A null or empty list yields null rather than empty citation content.
    return takeUnless { isNullOrEmpty() }
        ?.map { it.asModel() }
        ?.let { CitationContent(it) }
}
