package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.input

import androidx.compose.runtime.Composable

/**
 * Same as RichInputFieldLambda-2 except enabled is false, so only that flag differs.
 */
internal val `RichInputFieldLambda-3`: @Composable () -> Unit = {
    RichInputField(
        enabled = false,
        text = "",
        attachments = emptyList(),
        onValueChange = { },
        onIndexRemoved = { },
    )
}
