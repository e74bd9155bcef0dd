/*
 * Room entity for a conversation participant, keyed by subject, with a local flag, role, display
 * name and defaulted app and context.
 */
package com.salesforce.android.smi.database.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
internal data class DatabaseParticipant(
    @PrimaryKey
    val subject: String,
    val isLocal: Boolean,
    val app: String? = "iamessage",
    val role: String?,
    val context: String? = "",
    val displayName: String
)
