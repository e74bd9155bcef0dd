/*
 * Loads a citation with its cited reference and its optional cited details.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Both children carry the citation's id as their parentId.
 */
internal data class DatabaseCitationWithRelated(
    @Embedded
    val citation: DatabaseCitation,
    @Relation(parentColumn = "id", entityColumn = "parentId")
    val citedReference: DatabaseCitedReference,
    @Relation(entity = DatabaseCitedDetails::class, parentColumn = "id", entityColumn = "parentId")
    val citedDetails: DatabaseCitedDetailsWithRelated?,
)
