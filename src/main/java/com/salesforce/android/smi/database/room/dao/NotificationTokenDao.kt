/*
 * Declares Room queries on the DatabaseNotificationToken table; Room generates each body from its
 * @Query text.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.salesforce.android.smi.database.room.model.DatabaseNotificationToken
import com.salesforce.android.smi.network.data.model.DeviceRegistrationStatus

@Dao
internal abstract class NotificationTokenDao: UpsertBaseDao<DatabaseNotificationToken>() {
    /**
     * Returns the token row, or null when the table is empty.
     */
    @Query("Select * from DatabaseNotificationToken")
    abstract suspend fun read(): DatabaseNotificationToken?

    @Query("Update DatabaseNotificationToken set capabilitiesVersion = :capabilitiesVersion")
    abstract suspend fun updateCapabilityVersion(capabilitiesVersion: String): Int

    /**
     * Like the capabilitiesVersion update, this has no WHERE clause, so it changes every row and
     * returns how many it changed.
     */
    @Query("Update DatabaseNotificationToken set status = :status")
    abstract suspend fun updateStatus(status: DeviceRegistrationStatus): Int

    /**
     * Removes every row and returns how many were removed.
     */
    @Query("Delete FROM DatabaseNotificationToken")
    abstract suspend fun delete(): Int
}
