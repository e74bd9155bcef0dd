package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.input

import androidx.compose.runtime.Composable

/**
 * Enabled field with empty text and no attachments.
 */
internal val RichInputFieldEmptyEnabledPreview: @Composable () -> Unit = {
    RichInputField(
        enabled = true,
        text = "",
        attachments = emptyList(),
        onValueChange = { },
        onIndexRemoved = { },
    )
}
