package com.salesforce.android.smi.database.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One token per kind: isAuthenticated is the key, so the table holds at most an unauthenticated
 * and an authenticated token. lastEventId is where the event stream resumes.
 */
@Entity
internal data class DatabaseAuthorizationToken(
    val jwt: String,
    val refreshToken: String,
    val lastEventId: String = "0",
    @PrimaryKey
    val isAuthenticated: Boolean = false,
)
