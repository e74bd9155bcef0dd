package com.salesforce.android.smi.database.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A deployment owns its conversations: deleting it deletes them, their entries and payload rows.
 */
@Entity
internal data class DatabaseDeployment(
    @PrimaryKey
    val developerName: String,
    val organizationId: String,
)
