package com.salesforce.android.smi.ui.internal.common.markdown

import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.core.text.util.LinkifyCompat
import com.mikepenz.markdown.annotator.AnnotatorSettings
import com.mikepenz.markdown.model.MarkdownAnnotator
import com.mikepenz.markdown.model.MarkdownTypography
import com.mikepenz.markdown.model.markdownAnnotator
import com.mikepenz.markdown.utils.getUnescapedTextInNode
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import org.intellij.markdown.IElementType
import org.intellij.markdown.MarkdownElementTypes
import org.intellij.markdown.MarkdownTokenTypes
import org.intellij.markdown.ast.ASTNode

/** Adds link annotations over the phone numbers and e-mail addresses of [text], the text built so far. */
internal fun AnnotatedString.Builder.appendPhoneAndEmail(
    text: String,
    annotatorSettings: AnnotatorSettings,
) {
    appendPhoneAndEmail(
        text,
        annotatorSettings.linkTextSpanStyle,
        annotatorSettings.linkInteractionListener
    )
}

internal fun AnnotatedString.Builder.appendPhoneAndEmail(
    content: String,
    node: ASTNode,
    style: TextLinkStyles,
    uriHandler: UriHandler,
) {
    // Only Url annotations are opened through the handler; any other annotation type is ignored.
    // Runs of two or more whitespace characters collapse to one space, so "a \n\tb" becomes "a b";
    // a single newline stays.
    appendPhoneAndEmail(
        node.getUnescapedTextInNode(content).replace(Regex("\\s{2,}"), " "),
        style,
        LinkInteractionListener { linkAnnotation ->
            (linkAnnotation as? LinkAnnotation.Url)?.url?.let { uriHandler.openUri(it) }
        },
        // The node's text is appended next, so its links lie after the text built so far.
        offset = length,
    )
}

/**
 * Adds link annotations over the phone numbers and e-mail addresses found in [text], at their
 * offsets in it moved by [offset], where [text] starts in the builder.
 */
internal fun AnnotatedString.Builder.appendPhoneAndEmail(
    text: String,
    style: TextLinkStyles,
    linkInteractionListener: LinkInteractionListener?,
    offset: Int = 0,
) {
    val spannable = SpannableString.valueOf(text)
    LinkifyCompat.addLinks(spannable, Linkify.PHONE_NUMBERS or Linkify.EMAIL_ADDRESSES)
    val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
    spans.forEach { span ->
        val start = spannable.getSpanStart(span).coerceIn(0, spannable.length)
        // Clamping keeps 0 <= start <= end <= length, so a reversed or out-of-range span never
        // reaches addLink.
        val end = spannable.getSpanEnd(span).coerceIn(start, spannable.length)
        addLink(
            LinkAnnotation.Url(span.url, style, linkInteractionListener),
            offset + start,
            offset + end
        )
    }
}

/**
 * Depth-first and pre-order: a child's own subtree is searched before its next sibling. Returns
 * null when nothing matches.
 */
private fun ASTNode.findChildOfTypeRecursive(type: IElementType): ASTNode? {
    children.forEach { child ->
        if (child.type == type) return child
        child.findChildOfTypeRecursive(type)?.let { return it }
    }
    return null
}

/**
 * The lambda is rebuilt only when typography or uriHandler changes.
 */
@Composable
internal fun internalMarkdownAnnotator(
    typography: MarkdownTypography,
    uriHandler: UriHandler = LocalUriHandler.current,
): MarkdownAnnotator = markdownAnnotator(
    annotate = remember(typography, uriHandler) {
        { content, child ->
            if (child.type == MarkdownTokenTypes.EOL) {
                append('\n')
                true
            } else if (child.type == MarkdownElementTypes.AUTOLINK) {
                // The default handling appends the address inside the angle brackets.
                appendPhoneAndEmail(
                    content,
                    child.findChildOfTypeRecursive(MarkdownTokenTypes.AUTOLINK) ?: child,
                    typography.textLink,
                    uriHandler
                )
                // Returning false leaves the autolink to the default handling as well; true marks
                // a child as fully handled.
                false
            } else if (child.type == MarkdownTokenTypes.EMAIL_AUTOLINK) {
                // The renderer appends nothing for an e-mail autolink (<name@host>); its address is
                // linked with the paragraph's other e-mail addresses once the paragraph is built.
                append(child.getUnescapedTextInNode(content))
                true
            } else if (child.type == MarkdownElementTypes.IMAGE) {
                // Reserves a tall line for the inline image placeholder
                withStyle(
                    ParagraphStyle(lineHeight = TextUnit(SMIDimens.Size.dp256.value, TextUnitType.Sp))
                ) {
                    // An image without a destination appends nothing but is still marked handled.
                    // Whatever displays the text must register inline content under this same id.
                    child.findChildOfTypeRecursive(MarkdownElementTypes.LINK_DESTINATION)?.let {
                        appendInlineContent("MARKDOWN_IMAGE_URL", it.getUnescapedTextInNode(content))
                    }
                    Unit
                }
                true
            } else {
                false
            }
        }
    }
)
