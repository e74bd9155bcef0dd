package com.salesforce.android.smi.ui.internal.common.markdown.components

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import theme.LocalSMITheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.salesforce.android.smi.ui.internal.common.markdown.appendPhoneAndEmail
import node.Node
import annotator.appendMarkdown
import annotator.rememberMarkdownStyle
import text.Text

/** Internal markdown paragraph rendering. */
@Composable
internal fun InternalMarkdownParagraph(
    content: String,
    node: Node,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalSMITheme.current.typography,
) {
    val markdownStyle = rememberMarkdownStyle()
    Text(
        text =
            buildAnnotatedString {
                // The base style is pushed as a span so everything appended below inherits it. It
                // must stay balanced by the pop that follows.
                pushStyle(style.toSpanStyle())

                appendPhoneAndEmail(content, node, markdownStyle)
                appendMarkdown(content, node, markdownStyle)

                // Closes the span opened by pushStyle before the builder is finished.
                pop()
            },
        modifier = modifier,
        style = style,
    )
}
