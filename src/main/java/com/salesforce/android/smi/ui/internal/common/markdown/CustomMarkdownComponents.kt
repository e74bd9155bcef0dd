package com.salesforce.android.smi.ui.internal.common.markdown

import com.mikepenz.markdown.compose.components.MarkdownComponent
import com.salesforce.android.smi.ui.internal.common.markdown.components.InternalMarkdownParagraph
import com.salesforce.android.smi.ui.internal.common.markdown.components.InternalMarkdownTable

/**
 * Custom Markdown Components to override the default Markdown Components.
 */
internal object CustomMarkdownComponents {

    /**
     * An opaque [MarkdownComponent] that will be ignored when constructing Markdown content
     */
    val ignored: MarkdownComponent = {}

    /**
     * A component for rendering paragraphs.
     * [InternalMarkdownParagraph]
     */
    val paragraph: MarkdownComponent = {
        InternalMarkdownParagraph(it.content, it.node, style = it.typography.paragraph)
    }

    /**
     * A component for rendering tables.
     * [InternalMarkdownTable]
     */
    val table: MarkdownComponent = {
        InternalMarkdownTable(it)
    }
}
