/*
 * Builds the component sets handed to the markdown renderer. One set sends almost every element to
 * the current bridge's text component, blanks one slot and uses the custom paragraph. The other
 * keeps library defaults except paragraph and table.
 */
package com.salesforce.android.smi.ui.internal.common.markdown

import com.mikepenz.markdown.compose.components.CurrentComponentsBridge
import com.mikepenz.markdown.compose.components.MarkdownComponentModel
import com.mikepenz.markdown.compose.components.MarkdownComponents
import com.mikepenz.markdown.compose.components.markdownComponents
import com.mikepenz.markdown.utils.getUnescapedTextInNode

internal fun MarkdownComponentModel.getUnescapedTextInNode(): String {
    return node.getUnescapedTextInNode(content)
}

internal fun internalLocalMarkdownComponents(): MarkdownComponents {
    // Arguments are positional and all share one type, so reordering them still compiles but
    // renders elements wrongly: slot 2 renders nothing, slot 14 is the paragraph, slot 22 is null.
    return markdownComponents(
        CurrentComponentsBridge.text,
        CustomMarkdownComponents.ignored,
        CurrentComponentsBridge.text,
        CurrentComponentsBridge.text,
        CurrentComponentsBridge.text,
        CurrentComponentsBridge.text,
        CurrentComponentsBridge.text,
        CurrentComponentsBridge.text,
        CurrentComponentsBridge.text,
        CurrentComponentsBridge.text,
        CurrentComponentsBridge.text,
        CurrentComponentsBridge.text,
        CurrentComponentsBridge.text,
        CustomMarkdownComponents.paragraph,
        CurrentComponentsBridge.text,
        CurrentComponentsBridge.text,
        CurrentComponentsBridge.text,
        CurrentComponentsBridge.text,
        CurrentComponentsBridge.text,
        CurrentComponentsBridge.text,
        CurrentComponentsBridge.text,
        null,
    )
}

internal fun internalMarkdownComponents(): MarkdownComponents {
    // Named arguments leave every other component at the library default.
    return markdownComponents(
        paragraph = CustomMarkdownComponents.paragraph,
        table = CustomMarkdownComponents.table
    )
}
