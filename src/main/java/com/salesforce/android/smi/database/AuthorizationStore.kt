package com.salesforce.android.smi.database

import com.salesforce.android.smi.network.data.domain.auth.Auth

/**
 * Holds the cached Auth; save reports success as a Boolean, and read returns null when nothing is
 * cached.
 */
interface AuthorizationStore {

    /**
     * Write an auth response to the database.
     */
    suspend fun save(auth: Auth): Boolean

    /**
     * Get the current cached [Auth].
     *
     * @param isAuthenticated whether the token of a verified user is read
     */
    suspend fun read(isAuthenticated: Boolean): Auth?

    /**
     * Set the [UserVerificationToken]'s lastEventId value to the passed-in lastEventId
     */
    suspend fun updateLastEventId(isAuthenticated: Boolean, lastEventId: String): Int

    /**
     * Deletes the stored user verification token.
     */
    suspend fun deleteUserVerificationToken()
}
