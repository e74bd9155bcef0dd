package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.runtime.Composable
import com.salesforce.android.smi.ui.internal.common.component.ParticipantMoreAvatar
import androidx.compose.foundation.lazy.LazyItemScope

/** Avatar item shown beside the progress indicator. */
internal val ProgressIndicatorOverflowAvatarItem: @Composable LazyItemScope.() -> Unit = {
    ParticipantMoreAvatar()
}
