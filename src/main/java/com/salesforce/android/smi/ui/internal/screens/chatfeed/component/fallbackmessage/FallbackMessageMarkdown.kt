/*
 * Shows a fallback message string through the shared markdown composable and adds no state of its
 * own.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.fallbackmessage

import androidx.compose.runtime.Composable
import com.salesforce.android.smi.ui.internal.common.markdown.DefaultMarkdownRoot

@Composable
internal fun FallbackMessageMarkdown(
    content: String,
) {
    // Passes content through unchanged, so any parsing and styling happen inside
    // DefaultMarkdownRoot.
    DefaultMarkdownRoot(
        content = content,
    )
}
