/*
 * Groups the colors of a dialog that has a background, content, a leave button and a cancel
 * button, with fill, text and border colors for each button.
 */
package com.salesforce.android.smi.ui.internal.common.component

import androidx.compose.ui.graphics.Color

/**
 * Every field defaults to Color.Unspecified, so a caller can set only the colors it needs.
 */
data class LeaveScreenDialogColors(
    val background: Color = Color.Unspecified,
    val content: Color = Color.Unspecified,
    val leaveButton: Color = Color.Unspecified,
    val leaveButtonText: Color = Color.Unspecified,
    val leaveButtonBorder: Color = Color.Unspecified,
    val cancelButton: Color = Color.Unspecified,
    val cancelButtonText: Color = Color.Unspecified,
    val cancelButtonBorder: Color = Color.Unspecified
)
