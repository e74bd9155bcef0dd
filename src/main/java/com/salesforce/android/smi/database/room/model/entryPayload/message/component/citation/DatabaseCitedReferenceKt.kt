/*
 * Maps a cited reference to its row and back, storing the link flat as its URL.
 */
@file:JvmName("DatabaseCitedReferenceKt")

package com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationLink
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedReference
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedReferenceType

/**
 * The when must cover every kind of reference, so a new kind needs a branch both here and in
 * asModel.
 */
internal fun CitedReference.asEntity(parentId: Long): DatabaseCitedReference = when (this) {
    is CitedReference.LinkCitedReference -> DatabaseCitedReference(
        parentId = parentId,
        citedReferenceType = citedReferenceType,
        url = link.url,
        recordId = recordId,
        label = label,
    )
}

internal fun DatabaseCitedReference.asModel(): CitedReference = when (citedReferenceType) {
    // For example, a row with parentId 7, type Link and url u comes back as a LinkCitedReference
    // with CitationLink(u), the same record id and label, and no parentId.
    CitedReferenceType.Link -> CitedReference.LinkCitedReference(
        link = CitationLink(url),
        recordId = recordId,
        label = label,
    )
}
