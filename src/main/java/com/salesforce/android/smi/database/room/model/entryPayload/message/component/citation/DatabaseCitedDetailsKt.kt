/*
 * Converts cited details to and from stored rows. Both directions use exhaustive when expressions,
 * so a new details kind or type value will not compile until it is handled here. The details row
 * and each inline metadata row take the same parent id, the citation's id.
 */
@file:JvmName("DatabaseCitedDetailsKt")

package com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedDetails
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedDetailsType

internal fun CitedDetails.asEntity(parentId: Long): DatabaseCitedDetailsWithRelated {
    val citedDetails = when (this) {
        is CitedDetails.InlineMetadataCitedDetails -> this
    }
    val databaseCitedDetails = DatabaseCitedDetails(
        parentId = parentId,
        citedDetailsType = citedDetails.citedDetailsType
    )
    return DatabaseCitedDetailsWithRelated(
        entity = databaseCitedDetails,
        inlineMetadata = citedDetails.inlineMetadata.map {
            // Each metadata row gets the citation's id, not an id of the details row.
            it.asEntity(parentId)
        }
    )
}

internal fun DatabaseCitedDetailsWithRelated.asModel(): CitedDetails.InlineMetadataCitedDetails {
    return when (this.entity.citedDetailsType) {
        CitedDetailsType.InlineMetadata -> {
            CitedDetails.InlineMetadataCitedDetails(
                inlineMetadata = inlineMetadata.map {
                    it.asModel()
                }
            )
        }
    }
}
