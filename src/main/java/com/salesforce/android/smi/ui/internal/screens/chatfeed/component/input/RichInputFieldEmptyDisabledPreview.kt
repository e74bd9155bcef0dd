package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.input

import androidx.compose.runtime.Composable

/**
 * Same as RichInputFieldEmptyEnabledPreview except enabled is false, so only that flag differs.
 */
internal val RichInputFieldEmptyDisabledPreview: @Composable () -> Unit = {
    RichInputField(
        enabled = false,
        text = "",
        attachments = emptyList(),
        onValueChange = { },
        onIndexRemoved = { },
    )
}
