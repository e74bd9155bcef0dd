/*
 * Room DAO for unknown-entry payload rows; it declares no query and has only what UpsertBaseDao
 * gives it.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.Dao
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseUnknownEntry

@Dao
internal abstract class UnknownEntryDao : UpsertBaseDao<DatabaseUnknownEntry>()
