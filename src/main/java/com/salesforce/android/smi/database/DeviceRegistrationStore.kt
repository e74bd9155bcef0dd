package com.salesforce.android.smi.database

import com.salesforce.android.smi.database.storage.InternalDeviceRegistrationStore

/**
 * saveUnregistered defaults token to an empty string and force to false, so both may be omitted.
 */
interface DeviceRegistrationStore {
    /**
     * Save unregistered notification token to the database.
     */
    suspend fun saveUnregistered(token: String = "", force: Boolean = false): String

    /**
     * Get an unregistered notification token from the database.
     */
    suspend fun readUnregistered(): String?

    /**
     * Get a row from DeviceRegistration table.
     */
    suspend fun read(id: String): String?

    /**
     * Delete notification token from the database.
     */
    suspend fun delete(): Int

    /**
     * Update a registered device capability version.
     */
    suspend fun updateCapabilityVersion(): String

    /**
     * Update a registered device status.
     */
    suspend fun updateStatusRegistered(): String

    companion object {
        /**
         * Invalidates the cached notification token.
         */
        fun invalidateCache() {
            // Sets the shared cached notification token to null; no database row is touched.
            InternalDeviceRegistrationStore.databaseNotificationTokenCache = null
        }
    }
}
