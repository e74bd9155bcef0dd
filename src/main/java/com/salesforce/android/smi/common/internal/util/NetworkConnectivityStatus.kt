/*
 * Network connectivity as one of three states, Unknown included.
 */
package com.salesforce.android.smi.common.internal.util

enum class NetworkConnectivityStatus {
    Connected,
    Offline,
    Unknown,
}
