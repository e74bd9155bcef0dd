/*
 * Room DAO for cited-details rows of message citations; it declares no query and uses
 * UpsertBaseDao's writes as they are.
 */
package com.salesforce.android.smi.database.room.dao.content.component.citation

import androidx.room.Dao
import com.salesforce.android.smi.database.room.dao.UpsertBaseDao
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitedDetails

@Dao
internal abstract class CitedDetailsDao : UpsertBaseDao<DatabaseCitedDetails>()
