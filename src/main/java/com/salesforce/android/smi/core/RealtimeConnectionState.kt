package com.salesforce.android.smi.core

/**
 * The state of the connection that brings conversation events as they happen.
 */
enum class RealtimeConnectionState {
    Connecting,
    Connected,
    Disconnected,
}
