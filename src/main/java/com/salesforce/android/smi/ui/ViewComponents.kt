package com.salesforce.android.smi.ui

import androidx.compose.runtime.Composable

/**
 * Composables an app can replace in the chat screen. [MarkdownContent] draws the text of a message:
 * [markdownRenderer] renders [text] as markdown.
 */
open class ViewComponents {
    @Composable
    open fun MarkdownContent(text: String, markdownRenderer: @Composable () -> Unit) {
        markdownRenderer()
    }

    companion object {
        val default: ViewComponents = ViewComponents()
    }
}
