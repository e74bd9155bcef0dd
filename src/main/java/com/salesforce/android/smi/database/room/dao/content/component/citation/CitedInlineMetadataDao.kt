/*
 * Room DAO for cited inline-metadata rows of message citations; it declares no query and relies
 * only on what UpsertBaseDao provides.
 */
package com.salesforce.android.smi.database.room.dao.content.component.citation

import androidx.room.Dao
import com.salesforce.android.smi.database.room.dao.UpsertBaseDao
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedInlineMetadata

@Dao
internal abstract class CitedInlineMetadataDao : UpsertBaseDao<DatabaseCitedInlineMetadata>()
