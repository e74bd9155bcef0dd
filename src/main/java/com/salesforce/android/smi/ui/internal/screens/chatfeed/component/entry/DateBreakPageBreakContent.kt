package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.salesforce.android.smi.ui.internal.theme.branding
import androidx.compose.foundation.layout.RowScope

/**
 * Page break content of a date break entry: its texts use the chat separator color.
 *
 * @param leadingContent
 * @param relativeTimestamp - formatted differently when relative
 * @param timestamp
 * @param stringRes
 */
internal fun DateBreakPageBreakContent(
    leadingContent: (@Composable () -> Unit)?,
    relativeTimestamp: Boolean,
    timestamp: Long,
    stringRes: Int?,
): @Composable RowScope.() -> Unit = {
    val updatedTextStyle =
        MaterialTheme.typography.labelLarge
            .copy(
                color = MaterialTheme.branding.chatFeed.chatSeparator.copy(alpha = 1.0f),
            )

    CompositionLocalProvider(
        LocalTextStyle provides updatedTextStyle,
    ) {
        // The separator color is forced fully opaque, whatever alpha branding sets. The style
        // reaches DateBreakContent only through LocalTextStyle, because its Text calls pass no
        // style of their own.
        DateBreakContent(
            leadingContent = leadingContent,
            relativeTimestamp = relativeTimestamp,
            timestamp = timestamp,
            stringRes = stringRes,
        )
    }
}
