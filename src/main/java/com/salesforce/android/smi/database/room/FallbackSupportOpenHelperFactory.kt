package com.salesforce.android.smi.database.room

import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.logging.Level
import java.util.logging.Logger
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

/**
 * An extension of the [SupportOpenHelperFactory] from sqlcipher that lets us place a
 * [DestructiveCallback] around the built callback
 */
class FallbackSupportOpenHelperFactory(
    password: ByteArray,
    private val minDestructiveVersion: Int = -1
) : SupportOpenHelperFactory(password) {

    companion object {
        private const val TAG = "FallbackSupportOpenHelperFactory"
    }

    private val logger = Logger.getLogger(TAG)

    /**
     * Copies name, no-backup flag and allowDataLossOnRecovery, and swaps only the callback. Any other
     * configuration field takes the builder's default.
     */
    private fun SupportSQLiteOpenHelper.Configuration.wrapCallback() =
        SupportSQLiteOpenHelper.Configuration.builder(context).apply {
            name(name)
            noBackupDirectory(useNoBackupDirectory)
            allowDataLossOnRecovery(allowDataLossOnRecovery)
            callback(
                DestructiveCallback(
                    name,
                    minDestructiveVersion,
                    callback
                )
            )
        }.build()

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        logger.log(Level.INFO, "create ${configuration.name}, destructive: $minDestructiveVersion")
        // -1 turns off destructive fallback: the configuration goes to SQLCipher unchanged, with
        // no DestructiveCallback.
        return when (minDestructiveVersion) {
            -1 -> configuration
            else -> configuration.wrapCallback()
        }.let { super.create(it) }
    }
}
