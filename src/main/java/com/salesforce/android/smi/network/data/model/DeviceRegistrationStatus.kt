/*
 * Whether this device is registered with the messaging service.
 */
package com.salesforce.android.smi.network.data.model

enum class DeviceRegistrationStatus {
    Registered,
    Unregistered,
}
