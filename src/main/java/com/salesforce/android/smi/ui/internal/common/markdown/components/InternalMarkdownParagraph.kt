/*
 * Renders one markdown paragraph node as a single styled text block. It builds one annotated
 * string in which the paragraph style wraps the node's markdown spans and the phone and e-mail
 * spans added after them, then passes that string and the node to MarkdownText.
 */
package com.salesforce.android.smi.ui.internal.common.markdown.components

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.mikepenz.markdown.annotator.annotatorSettings
import com.mikepenz.markdown.annotator.buildMarkdownAnnotatedString
import com.mikepenz.markdown.compose.LocalMarkdownTypography
import com.mikepenz.markdown.compose.elements.MarkdownText
import com.salesforce.android.smi.ui.internal.common.markdown.appendPhoneAndEmail
import org.intellij.markdown.ast.ASTNode

/** Internal markdown paragraph rendering. */
@Composable
internal fun InternalMarkdownParagraph(
    content: String,
    node: ASTNode,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalMarkdownTypography.current.paragraph,
) {
    // This one settings value is shared by both annotation passes below.
    val markdownStyle = annotatorSettings()
    MarkdownText(
        content =
            buildAnnotatedString {
                // The push must come before both passes and its pop after them, so that the style
                // covers all appended text.
                pushStyle(style.toSpanStyle())

                buildMarkdownAnnotatedString(content, node, markdownStyle)
                // Phone and e-mail links lie over the text as shown, so they are found once it is built.
                appendPhoneAndEmail(toAnnotatedString().text, markdownStyle)

                pop()
            },
        node = node,
        modifier = modifier,
        style = style,
    )
}
