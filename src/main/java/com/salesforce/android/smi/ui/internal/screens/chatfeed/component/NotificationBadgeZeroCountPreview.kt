/*
 * Shows a NotificationBadge with show set to true but a count of 0, and ignores clicks.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import androidx.compose.runtime.Composable

@Composable
internal fun NotificationBadgeZeroCountPreview() {
    NotificationBadge(
        show = true,
        count = 0,
        onClick = {},
    )
}
