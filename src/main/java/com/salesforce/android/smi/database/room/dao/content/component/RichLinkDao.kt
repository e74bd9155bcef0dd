/*
 * Declares the reads for rich link rows on top of UpsertBaseDao: one link by imageId, and all
 * links belonging to a parentEntryId.
 */
package com.salesforce.android.smi.database.room.dao.content.component

import com.salesforce.android.smi.database.room.dao.UpsertBaseDao
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseRichLink

internal abstract class RichLinkDao : UpsertBaseDao<DatabaseRichLink>() {
  public abstract suspend fun read(imageId: String): DatabaseRichLink

  public abstract suspend fun readAll(parentEntryId: String): List<DatabaseRichLink>
}
