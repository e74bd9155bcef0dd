package com.salesforce.android.smi.database.room.model.partialEntities

/**
 * Partial DatabaseAuthorizationToken row: updates only lastEventId of the token of this kind.
 */
internal data class AuthorizationLastEventIdUpdate(
    val isAuthenticated: Boolean,
    val lastEventId: String,
)
