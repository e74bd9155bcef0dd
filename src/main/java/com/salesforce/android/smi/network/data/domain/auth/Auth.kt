package com.salesforce.android.smi.network.data.domain.auth

import android.util.Base64
import org.json.JSONObject

/**
 * An access token ([rawJwt], a JWT) with its [refreshToken]. [lastEventId] is the last event
 * received with it; [isAuthenticated] is true for a token of a verified user.
 */
data class Auth(
    val rawJwt: String,
    val refreshToken: String,
    val claims: Claims,
    val lastEventId: String = DEFAULT_LAST_EVENT_ID,
    val isAuthenticated: Boolean = false,
) {
    /** What the token states; [issuedAt] in seconds since the epoch. */
    data class Claims(val issuedAt: Long)

    companion object {
        const val DEFAULT_LAST_EVENT_ID = "0"

        /**
         * Reads the claims of [jwt] (header.payload.signature, the payload base64url JSON).
         * Throws [IllegalArgumentException] when [jwt] is no JWT or has no "iat" claim.
         */
        fun parseJwt(jwt: String, refreshToken: String, isAuthenticated: Boolean = false): Auth {
            val payload = jwt.split('.').getOrNull(1) ?: throw IllegalArgumentException("Not a JWT")
            val json = JSONObject(String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)))
            require(json.has("iat")) { "JWT without iat claim" }
            return Auth(jwt, refreshToken, Claims(json.getLong("iat")), isAuthenticated = isAuthenticated)
        }
    }
}
