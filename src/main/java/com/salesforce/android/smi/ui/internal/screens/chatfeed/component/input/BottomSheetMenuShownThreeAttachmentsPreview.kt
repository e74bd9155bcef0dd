/*
 * Previews BottomSheetMenu with fixed arguments and do-nothing callbacks.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.input

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties

/**
 * The dialog skips the platform default width and does not fit system windows.
 */
internal val BottomSheetMenuShownThreeAttachmentsPreview: @Composable () -> Unit = {
    BottomSheetMenu(
        true,
        3,
        { },
        { },
        { },
        DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
    )
}
