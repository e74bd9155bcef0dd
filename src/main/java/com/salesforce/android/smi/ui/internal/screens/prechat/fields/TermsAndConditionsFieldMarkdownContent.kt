package com.salesforce.android.smi.ui.internal.screens.prechat.fields

import androidx.compose.runtime.Composable
import com.salesforce.android.smi.ui.internal.common.markdown.DefaultMarkdownRoot

/**
 * Markdown block content for rendering Terms and Conditions prechat field markdown.
 */
internal fun TermsAndConditionsFieldMarkdownContent(
    label: String,
): @Composable () -> Unit = {
    DefaultMarkdownRoot(content = label)
}
