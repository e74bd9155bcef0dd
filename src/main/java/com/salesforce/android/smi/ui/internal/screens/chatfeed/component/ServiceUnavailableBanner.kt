package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.NetworkIndicatorManager
import com.salesforce.android.smi.ui.internal.common.domain.extensions.tintable
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding
import com.salesforce.android.smi.ui.internal.theme.icons

/**
 * Displays informational banners for network issues and business hour status.
 * Banners slide in/out when state changes.
 *
 * Priority order:
 * 1. Network connected -> "Connected"
 * 2. Network disconnected -> "Reconnecting"
 * 3. Outside business hours with no network issues -> "Outside business hours"
 *
 * @param networkIndicatorState Current network connectivity status from NetworkIndicatorManager.
 * @param isWithinBusinessHours Whether the chat is currently within business hours.
 */
@Composable
internal fun ServiceUnavailableBanner(
    networkIndicatorState: NetworkIndicatorManager.NetworkIndicatorState,
    isWithinBusinessHours: Boolean,
) {
    // Show banner if outside business hours OR if there are network issues
    val shouldShow = !isWithinBusinessHours || networkIndicatorState != NetworkIndicatorManager.NetworkIndicatorState.None

    // Keep the last shown state so the content stays drawn while the banner animates out
    val lastShownState = remember { mutableStateOf(networkIndicatorState to isWithinBusinessHours) }
    if (shouldShow) {
        lastShownState.value = networkIndicatorState to isWithinBusinessHours
    }

    // Visibility and content are decided separately. Here any non-None network state, or being
    // outside business hours, shows the banner; Banner then picks which message wins.
    AnimatedVisibility(
        visible = shouldShow,
        enter = slideInVertically { 0 } + expandVertically(
            expandFrom = Alignment.Top,
        ) + fadeIn(
            initialAlpha = 0.3f,
        ),
        exit = slideOutVertically() + shrinkVertically() + fadeOut(),
    ) {
        // This passes the last shown state rather than shouldShow, so Banner can put network status
        // ahead of business hours.
        Banner(
            networkIndicatorState = lastShownState.value.first,
            isWithinBusinessHours = lastShownState.value.second,
        )
    }
}

/**
 * Network branches are checked before business hours, so a Connected or Disconnected state hides
 * the "Outside business hours" message. When no branch matches, nothing is drawn.
 */
@Composable
private fun Banner(
    networkIndicatorState: NetworkIndicatorManager.NetworkIndicatorState,
    isWithinBusinessHours: Boolean,
) {
    // Determine banner content based on priority
    val bannerData = when {
        // Priority 1: Show "Connected" when network is connected
        networkIndicatorState == NetworkIndicatorManager.NetworkIndicatorState.Connected -> {
            // Only this branch uses the success colour. The reconnecting banner shares its icon
            // and differs only in text and background.
            BannerResources(
                text = stringResource(
                    R.string.smi_network_status_connected,
                ),
                backgroundColor = MaterialTheme.branding.common.success,
                icon = MaterialTheme.icons.bannerConnection,
            )
        }
        // Priority 2: Show "Reconnecting" when disconnected
        networkIndicatorState == NetworkIndicatorManager.NetworkIndicatorState.Disconnected -> {
            BannerResources(
                text = stringResource(
                    R.string.smi_network_status_reconnecting,
                ),
                backgroundColor = MaterialTheme.branding.chatFeed.bannerBackground,
                icon = MaterialTheme.icons.bannerConnection,
            )
        }
        // Priority 3: Show "Outside business hours" when no network issues but outside hours
        !isWithinBusinessHours -> {
            // This is reached only when the network state is neither Connected nor Disconnected.
            BannerResources(
                text = stringResource(
                    R.string.smi_business_hours_outside,
                ),
                backgroundColor = MaterialTheme.branding.chatFeed.bannerBackground,
                icon = MaterialTheme.icons.bannerBusinessHours,
            )
        }
        // No banner to show
        else -> null
    }

    // Only show banner if there's content
    bannerData?.let { data ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = data.backgroundColor,
                )
                // Merge the icon and text into a single accessibility node
                .semantics(mergeDescendants = true) {
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has no content description because the Row merges its semantics and the
            // text already states the status.
            Icon(
                painter = data.icon,
                contentDescription = null,
                modifier = Modifier
                    .size(SMIDimens.Icon.dp32)
                    .padding(SMIDimens.Padding.dp12),
                tint = MaterialTheme.branding.chatFeed.bannerText.tintable(data.icon),
            )
            // The text colour is the same bannerText colour used to tint the icon, so both stay
            // consistent under branding changes.
            Text(
                text = data.text,
                modifier = Modifier
                    .weight(1f)
                    .padding(SMIDimens.Padding.dp12),
                color = MaterialTheme.branding.chatFeed.bannerText,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/**
 * These previews call Banner directly, skipping AnimatedVisibility, so each state renders at once
 * without an enter animation. They are left out of coverage reports.
 */
@ExcludeFromJacocoGeneratedReport
@Composable
private fun ServiceUnavailableBannerConnectedPreview() {
    // SMITheme wraps the preview because Banner reads branding and icons from the theme.
    SMITheme {
        Banner(
            networkIndicatorState = NetworkIndicatorManager.NetworkIndicatorState.Connected,
            isWithinBusinessHours = true,
        )
    }
}

@ExcludeFromJacocoGeneratedReport
@Composable
private fun ServiceUnavailableBannerDisconnectedPreview() {
    SMITheme {
        Banner(
            networkIndicatorState = NetworkIndicatorManager.NetworkIndicatorState.Disconnected,
            isWithinBusinessHours = true,
        )
    }
}

/**
 * This preview shows that business hours alone raise the banner when the network state is None.
 */
@ExcludeFromJacocoGeneratedReport
@Composable
private fun ServiceUnavailableBannerBusinessHoursPreview() {
    SMITheme {
        Banner(
            networkIndicatorState = NetworkIndicatorManager.NetworkIndicatorState.None,
            isWithinBusinessHours = false,
        )
    }
}
