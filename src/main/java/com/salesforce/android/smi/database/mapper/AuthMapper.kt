/*
 * Converts stored authorization tokens to the domain Auth and back, field for field.
 */
package com.salesforce.android.smi.database.mapper

import com.salesforce.android.smi.database.room.model.DatabaseAuthorizationToken
import com.salesforce.android.smi.network.data.domain.auth.Auth

/**
 * Parsing rebuilds Auth from the raw token, and the last event id is then set from the row.
 */
internal fun DatabaseAuthorizationToken.mapToAuth(): Auth =
    Auth.parseJwt(jwt, refreshToken, isAuthenticated).copy(lastEventId = lastEventId)

internal fun Auth.mapToDatabaseAuth() = DatabaseAuthorizationToken(
    jwt = rawJwt,
    refreshToken = refreshToken,
    lastEventId = lastEventId,
    isAuthenticated = isAuthenticated,
)
