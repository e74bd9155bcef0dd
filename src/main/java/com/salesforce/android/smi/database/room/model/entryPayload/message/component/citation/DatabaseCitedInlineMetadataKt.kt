/*
 * Converts cited inline metadata between its domain form and its row, keeping the claim and the
 * offset.
 */
@file:JvmName("DatabaseCitedInlineMetadataKt")

package com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedInlineMetadata

/**
 * The domain object has no owner, so the caller passes the citation id as parentId.
 */
internal fun CitedInlineMetadata.asEntity(parentId: Long): DatabaseCitedInlineMetadata =
    DatabaseCitedInlineMetadata(parentId = parentId, claim = claim, citedLocationOffset = citedLocationOffset)

internal fun DatabaseCitedInlineMetadata.asModel(): CitedInlineMetadata =
    CitedInlineMetadata(citedLocationOffset = citedLocationOffset, claim = claim)
