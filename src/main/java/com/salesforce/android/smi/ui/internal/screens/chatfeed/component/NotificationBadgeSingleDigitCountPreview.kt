/*
 * Shows a visible NotificationBadge with a single-digit count of 5 and a no-op click handler.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import androidx.compose.runtime.Composable

@Composable
internal fun NotificationBadgeSingleDigitCountPreview() {
    NotificationBadge(
        show = true,
        count = 5,
        onClick = {},
    )
}
