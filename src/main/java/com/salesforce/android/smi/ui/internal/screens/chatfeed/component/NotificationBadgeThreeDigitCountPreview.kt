/*
 * Shows a visible NotificationBadge with count 100, the smallest three-digit value, and a no-op
 * click handler.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import androidx.compose.runtime.Composable

@Composable
internal fun NotificationBadgeThreeDigitCountPreview() {
    NotificationBadge(
        show = true,
        count = 100,
        onClick = {},
    )
}
