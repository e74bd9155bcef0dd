package com.salesforce.android.smi.ui.internal.common.markdown

import androidx.compose.foundation.background
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.mikepenz.markdown.compose.components.MarkdownComponents
import com.mikepenz.markdown.m3.Markdown
import com.mikepenz.markdown.m3.markdownColor
import com.mikepenz.markdown.m3.markdownTypography
import com.mikepenz.markdown.model.MarkdownAnnotator
import com.mikepenz.markdown.model.MarkdownColors
import com.mikepenz.markdown.model.MarkdownTypography
import com.mikepenz.markdown.model.markdownDimens
import com.mikepenz.markdown.model.rememberMarkdownState
import com.salesforce.android.smi.ui.internal.common.domain.imageLoader.MarkdownImageTransformer
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding
import org.intellij.markdown.flavours.gfm.GFMFlavourDescriptor

/**
 * Markdown composable with default values for colors, typography, annotator, and components.
 *
 * @param modifier Any Modifier's to be applied to the view.
 * @param content String used to render Markdown
 * @param colors Color Palette for Markdown components
 * @param typography Typography for Markdown components
 * @param annotator Annotator applied to the Markdown text
 * @param components Lambdas that take in a AST node and return a built-in or custom composable
 */
@Composable
internal fun DefaultMarkdownRoot(
    modifier: Modifier = Modifier,
    content: String,
    colors: MarkdownColors = defaultMarkdownColors(),
    typography: MarkdownTypography = defaultMarkdownTypography(),
    annotator: MarkdownAnnotator = internalMarkdownAnnotator(typography = typography),
    components: MarkdownComponents = internalMarkdownComponents(),
) {
    // Using built-in flavor with its defaults
    GFMFlavourDescriptor().let { flavor ->
        Markdown(
            // Parsed as it is composed, so a message has its height at its first layout: the feed
            // lands on an entry by its index then.
            rememberMarkdownState(content, flavour = flavor, immediate = true),
            colors,
            typography,
            modifier,
            // Hard set the max width
            dimens = markdownDimens(
                tableMaxWidth = Int.MAX_VALUE.dp,
            ),
            imageTransformer = MarkdownImageTransformer,
            annotator = annotator,
            components = components,
        )
    }
}

/**
 * Chooses styling by message direction. Sent messages take link and code text colors from the sent
 * bubble text color and use the local components. Received messages take code, divider and link
 * colors from the received markdown branding and keep the default annotator and components.
 */
@Suppress("LongMethod")
@Composable
fun MarkdownRoot(modifier: Modifier = Modifier, content: String, sent: Boolean) {
    // The sent code background has no branding color of its own. It is the current text color at
    // 10% alpha, so it follows whatever text color is in effect.
    if (sent) {
        // Default annotator, local components
        DefaultMarkdownRoot(
            modifier = modifier,
            content = content,
            colors = defaultMarkdownColors(
                codeBackground = LocalTextStyle.current.color.copy(alpha = 0.1f),
            ),
            typography = defaultMarkdownTypography(
                linkTextColor = MaterialTheme.branding.chatFeed.sentBubbleText,
                codeTextColor = MaterialTheme.branding.chatFeed.sentBubbleText,
            ),
            components = internalLocalMarkdownComponents(),
        )
    } else {
        // Defaults for annotator and components
        DefaultMarkdownRoot(
            modifier = modifier,
            content = content,
            colors = defaultMarkdownColors(
                codeBackground = MaterialTheme.branding.chatFeed.receivedMarkdownCodeBackground,
                dividerColor = MaterialTheme.branding.chatFeed.receivedMarkdownHorizontalRule,
                tableBackground = Color.Transparent,
            ),
            typography = defaultMarkdownTypography(
                linkTextColor = MaterialTheme.branding.chatFeed.receivedMarkdownLinkText,
                codeTextColor = MaterialTheme.branding.chatFeed.receivedMarkdownCodeText,
            ),
        )
    }
}

/**
 * Markdown colors, defaulting to the color of the current text style.
 */
@Composable
internal fun defaultMarkdownColors(
    textColor: Color = LocalTextStyle.current.color,
    codeBackground: Color = Color.Transparent,
    inlineCodeBackground: Color = Color.Transparent,
    dividerColor: Color = LocalTextStyle.current.color,
    tableBackground: Color = Color.Transparent,
): MarkdownColors = markdownColor(
    textColor,
    codeBackground,
    inlineCodeBackground,
    dividerColor,
    tableBackground,
)

/**
 * Markdown typography built from the theme typography and the current text style.
 */
@Composable
internal fun defaultMarkdownTypography(
    linkTextColor: Color = MaterialTheme.branding.common.urlText,
    codeTextColor: Color = LocalTextStyle.current.color,
): MarkdownTypography {
    // Read once and reused. Headings and code styles come from this theme's typography, while
    // text, paragraph, list and table styles all reuse the current text style.
    val theme = MaterialTheme
    // Code and inline code get the same style: the theme's base style with a font family override
    // and codeTextColor. The link style keeps the current text style and overrides only color,
    // weight and decoration.
    return markdownTypography(
        h1 = theme.typography.headlineLarge,
        h2 = theme.typography.headlineMedium,
        h3 = theme.typography.headlineSmall,
        h4 = theme.typography.titleLarge,
        h5 = theme.typography.titleMedium,
        h6 = theme.typography.titleSmall,
        text = LocalTextStyle.current,
        paragraph = LocalTextStyle.current,
        ordered = LocalTextStyle.current,
        bullet = LocalTextStyle.current,
        list = LocalTextStyle.current,
        textLink = TextLinkStyles(
            style = LocalTextStyle.current.copy(
                color = linkTextColor,
                fontWeight = FontWeight.SemiBold,
                textDecoration = TextDecoration.Underline,
            ).toSpanStyle(),
        ),
        code = theme.typography.bodyMedium.copy(
            fontFamily = FontFamily.Monospace,
            color = codeTextColor,
        ),
        inlineCode = theme.typography.bodyMedium.copy(
            fontFamily = FontFamily.Monospace,
            color = codeTextColor,
        ),
        table = LocalTextStyle.current,
    )
}

/**
 * Preview only, excluded from the coverage report. It shows the received-message styling because
 * sent is false.
 */
@Composable
@ExcludeFromJacocoGeneratedReport
@Suppress("UndocumentedPublicFunction")
private fun MarkdownRootPreview(markdown: String) {
    SMITheme {
        MarkdownRoot(
            modifier = Modifier.background(Color.White),
            content = markdown,
            sent = false,
        )
    }
}
