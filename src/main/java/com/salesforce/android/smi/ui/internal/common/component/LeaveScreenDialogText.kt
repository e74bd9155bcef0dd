/*
 * Holds the strings a leave-screen dialog shows.
 */
package com.salesforce.android.smi.ui.internal.common.component

/**
 * Only loadingText and errorText are optional, defaulting to null.
 */
data class LeaveScreenDialogText(
    val title: String,
    val subTitle: String,
    val leaveText: String,
    val cancelText: String,
    val loadingText: String? = null,
    val errorText: String? = null
)
