/*
 * Shows a round scroll-to-newest button that fades in and out with show. The button is wrapped in
 * a badge that carries the unread count only when it is positive. All colours come from the
 * branding chat-feed palette, and onClick goes straight to the Surface.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.salesforce.android.smi.ui.internal.animation.Animations
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.branding

/**
 * A round button leading back to the newest entry, with the number of unread entries ([count])
 * when there are any.
 */
@Composable
internal fun NotificationBadge(show: Boolean, count: Int, onClick: () -> Unit) {
    val colors = MaterialTheme.branding.chatFeed
    // When show turns false, the fade-out plays and then the button leaves composition, so it
    // cannot be tapped while hidden.
    AnimatedVisibility(visible = show, enter = Animations.fadeIn(), exit = Animations.fadeOut()) {
        BadgedBox(
            badge = {
                if (count > 0) {
                    // A zero or negative count leaves the badge slot empty instead of showing 0.
                    // Positive counts are printed in full, so 100 shows as 100 with no cap.
                    Badge(containerColor = colors.notificationBadgeCounterBackground, contentColor = colors.notificationBadgeCounterText) {
                        Text(text = count.toString())
                    }
                }
            },
        ) {
            // The whole circle is the tap target, and its 1dp outline is drawn by the border
            // stroke.
            Surface(
                onClick = onClick,
                shape = CircleShape,
                color = colors.notificationBadgeBackground,
                border = BorderStroke(SMIDimens.Stroke.dp1, colors.notificationBadgeOutline),
            ) {
                // The 48dp box fixes the button's size and centres the arrow inside it.
                Box(modifier = Modifier.size(SMIDimens.Size.dp48), contentAlignment = Alignment.Center) {
                    // contentDescription is null, so the icon adds no label of its own for
                    // accessibility services.
                    Icon(imageVector = Icons.Filled.KeyboardArrowDown, contentDescription = null, tint = colors.notificationBadgeIcon)
                }
            }
        }
    }
}
