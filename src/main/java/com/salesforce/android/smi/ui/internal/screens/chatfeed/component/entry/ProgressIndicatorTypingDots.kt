package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.runtime.Composable
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.AnimatedEllipsis

/** The typing dots inside the typing bubble. */
internal val ProgressIndicatorTypingDots: @Composable () -> Unit = {
    AnimatedEllipsis()
}
