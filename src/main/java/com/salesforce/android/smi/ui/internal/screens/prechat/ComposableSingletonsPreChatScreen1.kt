package com.salesforce.android.smi.ui.internal.screens.prechat

import androidx.compose.runtime.Composable
import com.salesforce.android.smi.network.data.domain.prechat.FormField
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData

// Preview content: the pre-chat form at conversation start with sample fields and no-op callbacks.
internal val preChatScreenPreviewContent: @Composable () -> Unit = {
    PreChatScreen(
        PreChatViewMode.ConversationStart,
        listOf<FormField>(PreviewTestData.termsAndConditionsField, PreviewTestData.preChatField),
        false,
        {},
        {},
        {}
    )
}
