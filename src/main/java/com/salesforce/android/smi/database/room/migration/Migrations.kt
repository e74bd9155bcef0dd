/*
 * Defines the schema migrations for a Room database whose tables include
 * DatabaseAuthorizationToken, the option item tables and the rich link, form error and record
 * result tables, and exposes them through allMigrations. Each migration opens its own transaction
 * on the database being migrated, does its work, and ends that transaction in a finally block.
 * Versions 12→13, 13→14 and 18→19 mark the transaction successful only when every step passed, and
 * rethrow failures so the open fails and the changes roll back. Version 7→8 logs failures instead
 * and always commits. The three file-level helpers only write the shared log lines.
 */
package com.salesforce.android.smi.database.room.migration

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase.CONFLICT_ROLLBACK
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.salesforce.android.smi.common.internal.util.SingletonHolder
import com.salesforce.android.smi.database.room.AuthorizationDatabase
import com.salesforce.android.smi.database.room.model.DatabaseAuthorizationToken
import com.salesforce.android.smi.network.data.domain.auth.Auth
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.runBlocking

/**
 * Context is used only to obtain the default AuthorizationDatabase. That database is what
 * migration13to14 writes tokens into, through its DAO rather than through the migration's db
 * handle.
 */
internal class Migrations(
    context: Context,
    internal val authDatabase: AuthorizationDatabase = AuthorizationDatabase.getInstance(context.applicationContext)
) {

    /**
     * Parse jwt and compare to the current one, keeping the current jwt unless the parsed one was issued later
     */
    private fun getLatestJWT(mostRecentJwt: Auth?, tmpJwt: String?, tmpRefreshToken: String?): Auth? {
        // A row missing either the jwt or the refresh token is skipped, leaving the current best
        // unchanged; with no current best the result stays null.
        return if (tmpJwt == null || tmpRefreshToken == null) {
            mostRecentJwt
        } else {
            // Every parsed token is built as unauthenticated, whatever the stored row held.
            val parsedJwt = Auth.parseJwt(tmpJwt, tmpRefreshToken, isAuthenticated = false)
            if (mostRecentJwt == null) {
                parsedJwt
            } else if (parsedJwt.claims.issuedAt > mostRecentJwt.claims.issuedAt) {
                parsedJwt
            } else {
                mostRecentJwt
            }
        }
    }

    /**
     * Collapses every stored token row into at most one row holding the most recently issued
     * token.
     */
    private val migration7to8 = object : Migration(7, 8) {
        private val TAG = "Migration7to8"
        private val logger = Logger.getLogger(TAG)
        override fun migrate(db: SupportSQLiteDatabase) {
            db.beginTransaction()
            // isAuthenticated is the primary key, so the new table holds at most one row per flag
            // value; lastEventId defaults to '0'.
            db.execSQL("CREATE TABLE IF NOT EXISTS `_new_DatabaseAuthorizationToken`\n(`jwt` TEXT NOT NULL, `refreshToken` TEXT NOT NULL, `lastEventId` TEXT NOT NULL DEFAULT '0',\n`isAuthenticated` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`isAuthenticated`))")

            var cursor: Cursor? = null
            try {
                cursor = db.query("SELECT jwt, refreshToken FROM DatabaseAuthorizationToken")
                val jwtIndex = cursor.getColumnIndex("jwt")
                val refreshTokenIndex = cursor.getColumnIndex("refreshToken")
                var latestJwt: Auth? = null
                // Folds over all rows through getLatestJWT, carrying the best token so far in
                // latestJwt.
                while (cursor.moveToNext()) {
                    val tmpJwt = if (cursor.isNull(jwtIndex)) {
                        null
                    } else {
                        cursor.getString(jwtIndex)
                    }
                    val tmpRefresh = if (cursor.isNull(refreshTokenIndex)) {
                        null
                    } else {
                        cursor.getString(refreshTokenIndex)
                    }
                    latestJwt = getLatestJWT(latestJwt, tmpJwt, tmpRefresh)
                }
                if (latestJwt != null) {
                    val values = ContentValues()
                    values.put("jwt", latestJwt.rawJwt)
                    values.put("refreshToken", latestJwt.refreshToken)
                    values.put("lastEventId", "0")
                    values.put("isAuthenticated", false)
                    // Only this single row is inserted into the freshly created table.
                    db.insert("_new_DatabaseAuthorizationToken", CONFLICT_ROLLBACK, values)
                } else {
                    logger.log(Level.INFO, "No existing authorization tokens found")
                }
                logEndSuccess(logger)
            } catch (e: Exception) {
                // The error is only logged and not rethrown. The finally block still swaps the
                // tables, so the new table keeps whatever was inserted before the failure,
                // possibly nothing.
                logEndFailure(logger, e)
            } finally {
                cursor?.close()
                // The old table must be dropped before the rename, because renaming onto an
                // existing table name fails.
                db.execSQL("DROP TABLE `DatabaseAuthorizationToken`")
                db.execSQL("ALTER TABLE `_new_DatabaseAuthorizationToken` RENAME TO `DatabaseAuthorizationToken`")
                logEndTransaction(logger)
                // Reached on every path through the method, so the table swap is always committed.
                db.setTransactionSuccessful()
                db.endTransaction()
            }
        }
    }

    /**
     * Replaces option items shared through link tables with one row per (optionId, parentId), so
     * each copy is owned by a single parent.
     */
    private val migration12to13 = object : Migration(12, 13) {
        private val TAG = "Migration12to13"
        private val logger = Logger.getLogger(TAG)

        // Migrate DatabaseOptionItem --> DatabaseOptionItem & DatabaseFormOptionItemCrossRef --> DatabaseFormOptionItemCrossRef
        override fun migrate(db: SupportSQLiteDatabase) {
            db.beginTransaction()
            logger.log(Level.INFO, "Migration transaction begin")

            // Add new tables
            db.execSQL(
                """
CREATE TABLE IF NOT EXISTS `_new_DatabaseOptionItem` (
`optionId` TEXT NOT NULL,
`title` TEXT,
`type` TEXT NOT NULL,
`sortId` INTEGER NOT NULL,
`optionValue` TEXT DEFAULT NULL,
`parentId` TEXT NOT NULL,
PRIMARY KEY(`optionId`,`parentId`)
)
""".trimIndent()
            )
            // The new cross-ref pairs each section with a derived text parentId. This is the key
            // that option items copied from DatabaseFormOptionItemCrossRef point to.
            db.execSQL(
                """
CREATE TABLE IF NOT EXISTS `_new_DatabaseFormOptionItemCrossRef` (
`parentSectionId` INTEGER NOT NULL,
`parentId` TEXT NOT NULL,
PRIMARY KEY(`parentSectionId`,`parentId`),
FOREIGN KEY(`parentSectionId`) REFERENCES `DatabaseSelectInput`(`parentSectionId`) ON UPDATE CASCADE ON DELETE CASCADE
)
""".trimIndent()
            )
            // Add CrossRef table and its index
            db.execSQL(
                """
CREATE TABLE IF NOT EXISTS `DatabaseItemWithInteractionsCrossRef` (
`itemId` INTEGER NOT NULL,
`parentId` TEXT NOT NULL,
PRIMARY KEY(`itemId`,`parentId`),
FOREIGN KEY(`itemId`) REFERENCES `DatabaseItemWithInteractions`(`itemId`) ON UPDATE CASCADE ON DELETE CASCADE
)
""".trimIndent()
            )
            // Index on parentId for lookups of cross-ref rows by parent.
            db.execSQL(
                """
CREATE INDEX IF NOT EXISTS `index_DatabaseItemWithInteractionsCrossRef_parentId`
ON `DatabaseItemWithInteractionsCrossRef` (`parentId`)
""".trimIndent()
            )
            // The three inserts copy an option once for each link found in the three old link
            // tables. INSERT OR REPLACE lets a repeated (optionId, parentId) overwrite the earlier
            // copy, and options with no link are not carried over. Example: option "a" linked to
            // section 5 gets parentId 'FormOptionItemCrossRef5', matching the new cross-ref row
            // for section 5.
            try {
                // DatabaseOptionItem --> new DatabaseOptionItem, parent taken from DatabaseOptionItemCrossRef
                db.execSQL(
                    """
INSERT OR REPLACE INTO _new_DatabaseOptionItem (optionId, title, type, sortId, optionValue, parentId)
SELECT DatabaseOptionItem.optionId as optionId, title, type, sortId, optionValue, DatabaseOptionItemCrossRef.entryId as parentId
FROM DatabaseOptionItem
JOIN DatabaseOptionItemCrossRef ON DatabaseOptionItem.optionId=DatabaseOptionItemCrossRef.optionId
""".trimIndent()
                )

                // DatabaseOptionItem --> new DatabaseOptionItem, parent taken from DatabaseFormOptionItemSelectionCrossRef
                db.execSQL(
                    """
INSERT OR REPLACE INTO _new_DatabaseOptionItem (optionId, title, type, sortId, optionValue, parentId)
SELECT DatabaseOptionItem.optionId as optionId, title, type, sortId, optionValue, DatabaseFormOptionItemSelectionCrossRef.id as parentId
FROM DatabaseOptionItem
JOIN DatabaseFormOptionItemSelectionCrossRef ON DatabaseOptionItem.optionId=DatabaseFormOptionItemSelectionCrossRef.optionId
""".trimIndent()
                )

                // DatabaseOptionItem --> new DatabaseOptionItem, parent derived from DatabaseFormOptionItemCrossRef
                db.execSQL(
                    """
INSERT OR REPLACE INTO _new_DatabaseOptionItem (optionId, title, type, sortId, optionValue, parentId)
SELECT DatabaseOptionItem.optionId as optionId, title, type, sortId, optionValue,
    'FormOptionItemCrossRef' || CAST(DatabaseFormOptionItemCrossRef.parentSectionId AS VARCHAR(255)) as parentId
FROM DatabaseOptionItem
JOIN DatabaseFormOptionItemCrossRef ON DatabaseOptionItem.optionId=DatabaseFormOptionItemCrossRef.optionId
""".trimIndent()
                )

                // DatabaseFormOptionItemCrossRef --> new DatabaseFormOptionItemCrossRef
                db.execSQL(
                    """
INSERT OR REPLACE INTO _new_DatabaseFormOptionItemCrossRef (parentSectionId, parentId)
SELECT DatabaseFormOptionItemCrossRef.parentSectionId,
    'FormOptionItemCrossRef' || CAST(DatabaseFormOptionItemCrossRef.parentSectionId AS VARCHAR(255)) as parentId
FROM DatabaseFormOptionItemCrossRef
""".trimIndent()
                )

                // Replace original tables with the new ones
                db.execSQL("DROP TABLE `DatabaseOptionItem`")
                // Each old table is dropped before its replacement takes its name, since a rename
                // onto an existing name fails.
                db.execSQL("ALTER TABLE `_new_DatabaseOptionItem` RENAME TO `DatabaseOptionItem`")
                db.execSQL("DROP TABLE `DatabaseFormOptionItemCrossRef`")
                db.execSQL("ALTER TABLE `_new_DatabaseFormOptionItemCrossRef` RENAME TO `DatabaseFormOptionItemCrossRef`")

                // Add index to the replaced cross-ref table
                db.execSQL(
                    """
CREATE INDEX IF NOT EXISTS `index_DatabaseFormOptionItemCrossRef_parentId`
ON `DatabaseFormOptionItemCrossRef` (`parentId`)
""".trimIndent()
                )

                logEndSuccess(logger)
                // Only reached after every statement succeeded. Any exception skips it, so
                // endTransaction rolls everything back.
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                logEndFailure(logger, e)
                // Rethrowing makes the migration, and so the database open, fail instead of
                // leaving a half-migrated schema.
                throw e // re-throw critical error
            } finally {
                logEndTransaction(logger)
                db.endTransaction()
            }
        }
    }

    /**
     * Moves the stored tokens out of this database into the AuthorizationDatabase, verifies each
     * one, then drops the old table.
     */
    private val migration13to14 = object : Migration(13, 14) {
        private val TAG = "Migration13to14"
        private val logger = Logger.getLogger(TAG)

        override fun migrate(db: SupportSQLiteDatabase) {
            db.beginTransaction()
            logger.log(Level.INFO, "Migration transaction begin")
            var cursor: Cursor? = null
            try {
                // All rows are read into memory first, and the cursor is closed before any DAO
                // call is made.
                cursor = db.query("SELECT jwt, refreshToken, isAuthenticated, lastEventId FROM DatabaseAuthorizationToken")
                val jwtIndex = cursor.getColumnIndex("jwt")
                val refreshTokenIndex = cursor.getColumnIndex("refreshToken")
                val isAuthenticatedIndex = cursor.getColumnIndex("isAuthenticated")
                val lastEventIdIndex = cursor.getColumnIndex("lastEventId")
                val databaseAuthToken = arrayListOf<DatabaseAuthorizationToken>()
                while (cursor.moveToNext()) {
                    val jwt = cursor.getString(jwtIndex)
                    val refreshToken = cursor.getString(refreshTokenIndex)
                    // The flag is stored as an integer, and only the value 1 counts as
                    // authenticated.
                    val isAuthenticated = cursor.getInt(isAuthenticatedIndex) == 1
                    val lastEventId = cursor.getString(lastEventIdIndex)
                    databaseAuthToken.add(DatabaseAuthorizationToken(jwt, refreshToken, lastEventId, isAuthenticated))
                }
                cursor.close()
                logger.log(Level.INFO, "Migrate existing auth tokens: ${databaseAuthToken.size}")

                // Save each existing token through the auth dao
                databaseAuthToken.forEach { token ->
                    logger.log(Level.INFO, "Migrate auth entry start")
                    // runBlocking holds the migration thread until the save finishes, so the
                    // read-back below sees the written row.
                    runBlocking {
                        authDatabase.authDao().save(token)
                    }

                    // validate the saved token
                    runBlocking {
                        // The read-back looks the token up by its isAuthenticated flag. Each
                        // failing check throws IllegalStateException naming the mismatched field,
                        // which the catch logs and rethrows.
                        val saved = authDatabase.authDao().read(token.isAuthenticated)
                        checkNotNull(saved)
                        check(saved.isAuthenticated == token.isAuthenticated) { "isAuthenticated" }
                        check(saved.jwt == token.jwt) { "jwt" }
                        check(saved.refreshToken == token.refreshToken) { "refreshToken" }
                    }
                    logger.log(Level.INFO, "Migrate auth entry end")
                }
                logEndSuccess(logger)
                // The old table is dropped only after every token has been saved and verified.
                db.execSQL("DROP TABLE `DatabaseAuthorizationToken`")
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                logEndFailure(logger, e)
                throw e
            } finally {
                cursor?.close()
                logEndTransaction(logger)
                db.endTransaction()
            }
        }
    }

    /**
     * Rekeys the rich link, form error and record result tables within their message, so that a
     * response keeps all its errors and results and an image id may recur in other messages.
     */
    private val migration18to19 = object : Migration(18, 19) {
        private val TAG = "Migration18to19"
        private val logger = Logger.getLogger(TAG)

        override fun migrate(db: SupportSQLiteDatabase) {
            db.beginTransaction()
            try {
                // The primary key (parentEntryId, imageId) lets the same imageId appear under
                // different messages.
                db.execSQL("CREATE TABLE IF NOT EXISTS `_new_DatabaseRichLink` (`imageId` TEXT NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `assetUrl` TEXT NOT NULL, `mimeType` TEXT NOT NULL, `description` TEXT, `name` TEXT NOT NULL, `parentEntryId` TEXT NOT NULL, PRIMARY KEY(`parentEntryId`, `imageId`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseMessage`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )")
                db.execSQL("CREATE TABLE IF NOT EXISTS `_new_DatabaseFormError` (`parentEntryId` TEXT NOT NULL, `errorType` TEXT NOT NULL, `errorMessage` TEXT NOT NULL, `errorCode` TEXT, PRIMARY KEY(`parentEntryId`, `errorType`, `errorMessage`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseFormResponse`(`parentEntryId`) ON UPDATE CASCADE ON DELETE CASCADE )")
                db.execSQL("CREATE TABLE IF NOT EXISTS `_new_DatabaseRecordResult` (`parentEntryId` TEXT NOT NULL, `recordReferenceId` TEXT NOT NULL, `isCreated` INTEGER NOT NULL, `resultMessage` TEXT, PRIMARY KEY(`parentEntryId`, `recordReferenceId`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseFormResponse`(`parentEntryId`) ON UPDATE CASCADE ON DELETE CASCADE )")
                for (table in listOf("DatabaseRichLink", "DatabaseFormError", "DatabaseRecordResult")) {
                    // SELECT * copies columns by position, so each new table must list its columns
                    // in the old table's order. A row breaking the new constraints throws and
                    // rolls back the whole migration.
                    db.execSQL("INSERT INTO `_new_$table` SELECT * FROM `$table`")
                    db.execSQL("DROP TABLE `$table`")
                    db.execSQL("ALTER TABLE `_new_$table` RENAME TO `$table`")
                }
                // Dropping the old table removed its indexes, so they are created on the renamed
                // table.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseRichLink_parentEntryId` ON `DatabaseRichLink` (`parentEntryId`)")
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DatabaseRichLink_parentEntryId_imageId` ON `DatabaseRichLink` (`parentEntryId`, `imageId`)")
                logEndSuccess(logger)
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                logEndFailure(logger, e)
                throw e
            } finally {
                logEndTransaction(logger)
                db.endTransaction()
            }
        }
    }

    /**
     * Each entry covers only its own version step. An upgrade path needs a migration for every
     * step between its start and end versions, which Room matches by those numbers.
     */
    val allMigrations = arrayOf(
        migration7to8,
        migration12to13,
        migration13to14,
        migration18to19,
    )

    /**
     * Builds the single Migrations instance from a Context through SingletonHolder.
     */
    companion object Factory : SingletonHolder<Migrations, Context>(::Migrations)
}

private fun logEndTransaction(logger: Logger) {
    logger.log(Level.INFO, "Migration transaction end")
}

private fun logEndSuccess(logger: Logger) {
    logger.log(Level.INFO, "Migration end successful")
}

/**
 * Logs only the exception message at INFO level, without the stack trace.
 */
private fun logEndFailure(logger: Logger, e: Exception) {
    logger.log(Level.INFO, "Migration failure: ${e.message}")
}
