/*
 * Room entity for a notification token record. Registration status defaults to unregistered, and
 * the primary key defaults to 1, so records built without an id share one row key.
 */
package com.salesforce.android.smi.database.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.salesforce.android.smi.network.data.model.DeviceRegistrationStatus
import com.salesforce.android.smi.network.data.model.InstallBuild

@Entity
internal data class DatabaseNotificationToken(
    val deviceId: String,
    val deviceToken: String,
    val appVersion: String? = null,
    val status: DeviceRegistrationStatus = DeviceRegistrationStatus.Unregistered,
    val capabilitiesVersion: String = InstallBuild.capabilitiesVersion,
    @PrimaryKey
    val id: Long = 1L,
)
