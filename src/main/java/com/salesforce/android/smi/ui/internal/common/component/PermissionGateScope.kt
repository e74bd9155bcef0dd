package com.salesforce.android.smi.ui.internal.common.component

/** What PermissionGate hands its content: the action that asks for the permission. */
class PermissionGateScope(val requestPermissions: () -> Unit)
