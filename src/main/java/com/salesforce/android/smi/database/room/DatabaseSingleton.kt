package com.salesforce.android.smi.database.room

import android.content.Context
import androidx.room.RoomDatabase
import com.salesforce.android.smi.common.internal.util.SingletonHolder
import com.salesforce.android.smi.network.data.model.Device
import java.util.logging.Level
import java.util.logging.Logger
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

/**
 * Builds a database from the application context, the database file name and the open helper
 * factory.
 */
typealias ContentLambda<T> = (Context, String, SupportOpenHelperFactory) -> T

/**
 * A singleton dependency able to receive a Context and return a [RoomDatabase]
 * @param namePrefix The prefix that should be applied to the db filename
 * @param minDestructiveVersion Minimum database version required to destroy database on error
 * @param creator A lambda for generating the [RoomDatabase]
 *
 * @see SingletonHolder
 */
abstract class DatabaseSingleton<T : RoomDatabase>(
    val namePrefix: String? = null,
    creator: ContentLambda<T>,
    val minDestructiveVersion: Int = -1,
) : SingletonHolder<T, Context>(
    creator = { context: Context ->
        try {
            // Runs outside the inner try, so a failure here is logged and rethrown but never
            // deletes the database file.
            LoadSystemLibrary.sqlCipher()
            try {
                creator(
                    context,
                    getDatabaseName(context, namePrefix),
                    createSupportFactory(context, namePrefix, minDestructiveVersion)
                ).apply {
                    // Opens the database now, so a wrong key or a corrupted file fails inside this
                    // try instead of on first query.
                    openHelper.readableDatabase
                }
            } catch (e: Exception) {
                // The file is removed so a later attempt starts from an empty database; the
                // original exception still propagates.
                deleteDatabaseFile(context, namePrefix)
                throw e
            }
        } catch (e: Exception) {
            log(namePrefix, Level.SEVERE, "Failed to create database", e)
            throw e
        }
    }
) {

    companion object {

        private const val TAG = "DatabaseSingleton"

        /**
         * Sets a callback to fire on errors
         */
        internal var onError: (String, Exception) -> Unit = { _, _ -> }

        private val logger = Logger.getLogger(TAG)

        private fun createSupportFactory(
            context: Context,
            namePrefix: String?,
            minDestructiveVersion: Int
        ): SupportOpenHelperFactory {
            // The key is derived from the database name and device UUID, so it stays the same
            // across launches while both stay stable.
            return FallbackSupportOpenHelperFactory(
                password = generateSecretHash(
                    context,
                    getDatabaseName(context, namePrefix),
                    context.uniqueDevice().deviceUUID
                ),
                minDestructiveVersion = minDestructiveVersion
            )
        }

        private fun deleteDatabaseFile(context: Context, namePrefix: String?) {
            try {
                val databaseName = getDatabaseName(context, namePrefix)
                log(namePrefix, Level.WARNING, "Attempting to remove corrupted database file: $databaseName")
                context.deleteDatabase(databaseName).also {
                    log(namePrefix, if (it) Level.INFO else Level.WARNING, "Database file deleted: $it")
                }
            } catch (e: Exception) {
                // A deletion failure is only logged, so the caller still sees the creation error
                // rather than this one.
                log(namePrefix, Level.WARNING, "Error while deleting corrupted database file", e)
            }
        }

        private fun Context.uniqueDevice(): Device {
            return Device.getInstance(applicationContext)
        }

        /**
         * Prefix "chat" with application id "abc" gives "chat-abc"; a null prefix gives just
         * "abc".
         */
        private fun getDatabaseName(context: Context, namePrefix: String?): String {
            val uniqueDevice = context.uniqueDevice()
            return namePrefix?.let { "$namePrefix-${uniqueDevice.deviceApplicationId}" }
                ?: uniqueDevice.deviceApplicationId
        }

        private fun generateSecretHash(context: Context, databaseName: String, target: String): ByteArray {
            return EncryptionProvider.getInstance(context.applicationContext).hashStringWithHmac(databaseName, target)
                .toByteArray()
        }

        /**
         * onError fires only when an exception is passed; a null prefix is tagged "Core".
         */
        private fun log(namePrefix: String?, level: Level, message: String, e: Exception? = null) {
            logger.log(level, "[${namePrefix ?: "Core"}] $message", e)
            // Fire on error callback if there was a provided exception
            e?.let { onError("[${namePrefix ?: "Core"}] $message", it) }
        }
    }
}
