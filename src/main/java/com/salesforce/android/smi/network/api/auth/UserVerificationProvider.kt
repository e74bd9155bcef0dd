package com.salesforce.android.smi.network.api.auth

/**
 * Supplies the token that verifies the end user's identity, for verified (authenticated) chats.
 */
interface UserVerificationProvider {
    /** The current verification token, null when the user is not signed in. */
    suspend fun userVerificationToken(): String?
}
