/*
 * Wraps another SQLite open-helper callback, logging each lifecycle event tagged with the database
 * name and forwarding it unchanged. onCreate, onDowngrade, onOpen and onUpgrade run through a
 * guard that, when the database's version is at least minDestructiveVersion, calls the corruption
 * handler before rethrowing the failure; onConfigure and onCorruption pass straight through.
 */
package com.salesforce.android.smi.database.room

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.logging.Level
import java.util.logging.Logger

/**
 * The wrapper reports the wrapped callback's version, so the open helper's version comparisons
 * stay the same as without the wrapper.
 */
class DestructiveCallback(
    val name: String?,
    val minDestructiveVersion: Int,
    private val callback: SupportSQLiteOpenHelper.Callback,
) : SupportSQLiteOpenHelper.Callback(callback.version) {

    companion object {
        private const val TAG = "DestructiveCallback"
    }

    private val logger = Logger.getLogger(TAG)

    @Suppress("TooGenericExceptionCaught")
    private fun fallbackToDestructiveMigration(db: SupportSQLiteDatabase, block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            // Example: with minDestructiveVersion 3, a failure on a version-3 database triggers
            // onCorruption, while on version 2 it is only logged and rethrown.
            when (db.version >= minDestructiveVersion) {
                true -> {
                    // Fall back to the corruption handler
                    log(Level.WARNING, "Falling back to onCorruption callback: $e")
                    // This forwards to the wrapped callback's corruption handling; the exception
                    // is rethrown afterwards in both branches, so the caller still sees the
                    // failure.
                    onCorruption(db)
                    // We rethrow the original issue so we don't ignore it
                    throw e
                }
                else -> {
                    log(Level.WARNING, "Throwing exception: $e")
                    throw e
                }
            }
        }
    }

    private fun log(level: Level, message: String) {
        logger.log(level, "[$name] $message")
    }

    override fun onConfigure(db: SupportSQLiteDatabase) {
        log(Level.INFO, "onConfigure")
        callback.onConfigure(db)
    }

    override fun onCorruption(db: SupportSQLiteDatabase) {
        log(Level.WARNING, "onCorruption")
        callback.onCorruption(db)
    }

    override fun onCreate(db: SupportSQLiteDatabase) = fallbackToDestructiveMigration(db) {
        log(Level.INFO, "onCreate")
        callback.onCreate(db)
    }

    override fun onDowngrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) =
        fallbackToDestructiveMigration(db) {
            log(Level.INFO, "onDowngrade")
            callback.onDowngrade(db, oldVersion, newVersion)
        }

    override fun onOpen(db: SupportSQLiteDatabase) = fallbackToDestructiveMigration(db) {
        log(Level.INFO, "onOpen")
        callback.onOpen(db)
    }

    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) =
        fallbackToDestructiveMigration(db) {
            log(Level.INFO, "onUpgrade")
            callback.onUpgrade(db, oldVersion, newVersion)
        }
}
