/*
 * Room DAO for stored authorization tokens. On top of its inherited operations, it adds a lookup
 * by authentication state, removal of the authenticated token and a partial update of the last
 * event id. Rows are told apart by the isAuthenticated flag.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import com.salesforce.android.smi.database.room.model.DatabaseAuthorizationToken
import com.salesforce.android.smi.database.room.model.partialEntities.AuthorizationLastEventIdUpdate

@Suppress("UNCHECKED_CAST")
@Dao
internal abstract class AuthorizationTokenDao : UpsertBaseDao<DatabaseAuthorizationToken>() {

    /**
     * LIMIT 1 returns at most one row, and the result is null when no token with that flag is
     * stored.
     */
    @Query("""
    SELECT * FROM DatabaseAuthorizationToken
    WHERE isAuthenticated=:isAuthenticated
    LIMIT 1
    """)
    abstract suspend fun read(isAuthenticated: Boolean): DatabaseAuthorizationToken?

    @Query("""
    DELETE FROM DatabaseAuthorizationToken
    WHERE isAuthenticated=1
    """)
    /**
     * Removes only rows with isAuthenticated=1 and leaves any unauthenticated token in place.
     */
    abstract suspend fun deleteUserVerificationToken()

    /**
     * Writes only the fields of the partial entity, matched on isAuthenticated, and returns the
     * number of rows changed.
     */
    @Update(entity = DatabaseAuthorizationToken::class)
    abstract suspend fun updateLastEventId(update: AuthorizationLastEventIdUpdate): Int
}
