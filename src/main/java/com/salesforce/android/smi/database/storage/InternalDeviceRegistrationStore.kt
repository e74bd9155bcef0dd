/*
 * Keeps one device's push token in the Room database, with a companion-level cache that every
 * instance shares. Reads go through readWithCache, which uses the cache or falls back to
 * forceRead. Writes go through saveForce, and updates finish with forceRead so the cache matches
 * the stored row. If nothing is stored, forceRead creates an unregistered token itself.
 */
package com.salesforce.android.smi.database.storage

import android.content.Context
import com.salesforce.android.smi.database.DeviceRegistrationStore
import com.salesforce.android.smi.database.room.CoreDatabase
import com.salesforce.android.smi.database.room.dao.NotificationTokenDao
import com.salesforce.android.smi.database.room.model.DatabaseNotificationToken
import com.salesforce.android.smi.network.data.model.Device
import com.salesforce.android.smi.network.data.model.DeviceRegistrationStatus
import com.salesforce.android.smi.network.data.model.InstallBuild

internal class InternalDeviceRegistrationStore private constructor(
    private val context: Context,
    private val device: Device,
) : DeviceRegistrationStore {

    private fun getCoreDatabase(): CoreDatabase = CoreDatabase.getInstance(context)

    // Returns null when the database cannot be opened
    private fun notificationTokenDao(): NotificationTokenDao? =
        try {
            getCoreDatabase().notificationTokenDao()
        } catch (e: Exception) {
            null
        }

    /**
     * The cache is cleared even when the DAO is unavailable, and -1 is returned in that case.
     */
    override suspend fun delete() = notificationTokenDao()?.delete()
        .also { databaseNotificationTokenCache = null }
        ?: -1

    override suspend fun read(id: String): String? = readWithCache()?.deviceToken

    override suspend fun readUnregistered(): String? =
        readWithCache(DeviceRegistrationStatus.Unregistered)?.deviceToken

    /**
     * force=false skips the write when the stored row already holds this token and device id.
     */
    override suspend fun saveUnregistered(token: String, force: Boolean): String {
        val notificationToken = DatabaseNotificationToken(
            deviceId = device.deviceId,
            deviceToken = token,
        )
        return when (force) {
            true -> saveForce(notificationToken)
            false -> save(notificationToken)
        }
    }

    override suspend fun updateCapabilityVersion(): String {
        // Re-reading afterwards replaces the cached copy, which would otherwise keep the old
        // version.
        notificationTokenDao()?.updateCapabilityVersion(InstallBuild.capabilitiesVersion)
        return forceRead().deviceToken
    }

    override suspend fun updateStatusRegistered(): String {
        notificationTokenDao()?.updateStatus(DeviceRegistrationStatus.Registered)
        return forceRead().deviceToken
    }

    private suspend fun saveForce(databaseNotificationToken: DatabaseNotificationToken): String {
        val newId = notificationTokenDao()?.save(databaseNotificationToken)
        // A null id from a missing DAO is not -1, so no exception is thrown and the cache is still
        // updated.
        if (newId == -1L) throw Exception("Unknown error occurred saving FCM token")
        return databaseNotificationToken.deviceToken.also {
            databaseNotificationTokenCache = databaseNotificationToken
        }
    }

    private suspend fun save(databaseNotificationToken: DatabaseNotificationToken): String {
        val latestToken = forceRead()
        return if (latestToken.deviceToken == databaseNotificationToken.deviceToken &&
            latestToken.deviceId == databaseNotificationToken.deviceId
        ) {
            databaseNotificationToken.deviceToken
        } else {
            saveForce(databaseNotificationToken)
        }
    }

    private suspend fun readWithCache(
        status: DeviceRegistrationStatus? = null,
    ): DatabaseNotificationToken? {
        // Reads come from the cache when present, otherwise from the database through forceRead.
        var notificationToken = databaseNotificationTokenCache ?: forceRead()

        if (status == null) return notificationToken

        // A filtered read yields null only when the token has the current capabilities version and
        // a different status. For example, a Registered token at the current version gives null
        // for Unregistered, while the same token at an older version is returned.
        val isCurrentVersion = notificationToken.capabilitiesVersion == InstallBuild.capabilitiesVersion
        return if (isCurrentVersion && notificationToken.status != status) null else notificationToken
    }

    private suspend fun forceRead(): DatabaseNotificationToken {
        return notificationTokenDao()?.read()?.also {
            databaseNotificationTokenCache = it
            return it
        } ?: run {
            val deviceId = device.deviceId
            val deviceToken = saveUnregistered(force = true)
            val nt = DatabaseNotificationToken(
                deviceId = deviceId,
                deviceToken = deviceToken,
            )
            databaseNotificationTokenCache = nt
            nt
        }
    }

    companion object {
        /**
         * Held in the companion object, so all instances share it; delete resets it.
         */
        internal var databaseNotificationTokenCache: DatabaseNotificationToken? = null

        /**
         * Create a device registration store
         * @param context The context in which the notification store is used
         * @param device The device this token is associated with
         */
        fun create(
            context: Context,
            device: Device,
        ): InternalDeviceRegistrationStore {
            return InternalDeviceRegistrationStore(context, device)
        }
    }
}
