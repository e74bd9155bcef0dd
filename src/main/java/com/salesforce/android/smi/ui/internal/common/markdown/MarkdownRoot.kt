package com.salesforce.android.smi.ui.internal.common.markdown

import Bc.a_2
import Cc.m_2
import Cc.o_2
import Cc.q_2
import Cc.y_2
import W.d1_2
import W.p0_2
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.salesforce.android.smi.ui.internal.common.domain.imageLoader.MarkdownImageTransformer
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding
import i1.h_2
import kh.c_2
import xc.e_2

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
    colors: o_2 = defaultMarkdownColors(),
    typography: y_2 = defaultMarkdownTypography(),
    annotator: m_2 = internalMarkdownAnnotator(typography = typography),
    components: e_2 = internalMarkdownComponents(),
) {
    // Using built-in flavor with its defaults
    c_2().let { flavor ->
        wc.q_2.b(
            content,
            colors,
            typography,
            modifier,
            // Hard set the max width
            padding = q_2.a(
                bottom = h_2.q(Int.MAX_VALUE),
            ),
            flavor = flavor,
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
                codeBackground = d1_2.c().current.h().k(alpha = 0.1f),
            ),
            typography = defaultMarkdownTypography(
                linkTextColor = p0_2.a.branding.chatFeed.sentBubbleText,
                codeTextColor = p0_2.a.branding.chatFeed.sentBubbleText,
            ),
            components = internalLocalMarkdownComponents(),
        )
    } else {
        // Defaults for annotator and components
        DefaultMarkdownRoot(
            modifier = modifier,
            content = content,
            colors = defaultMarkdownColors(
                codeBackground = p0_2.a.branding.chatFeed.receivedMarkdownCodeBackground,
                dividerColor = p0_2.a.branding.chatFeed.receivedMarkdownHorizontalRule,
                tableBackground = t0.p0_2.b.e(),
            ),
            typography = defaultMarkdownTypography(
                linkTextColor = p0_2.a.branding.chatFeed.receivedMarkdownLinkText,
                codeTextColor = p0_2.a.branding.chatFeed.receivedMarkdownCodeText,
            ),
        )
    }
}

/**
 * Markdown colors, defaulting to the color of the current text style.
 */
@Composable
internal fun defaultMarkdownColors(
    textColor: t0.p0_2 = d1_2.c().current.h(),
    codeBackground: t0.p0_2 = t0.p0_2.b.e(),
    inlineCodeBackground: t0.p0_2 = t0.p0_2.b.e(),
    dividerColor: t0.p0_2 = d1_2.c().current.h(),
    tableBackground: t0.p0_2 = t0.p0_2.b.e(),
): o_2 = a_2.a(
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
    linkTextColor: t0.p0_2 = p0_2.a.branding.common.urlText,
    codeTextColor: t0.p0_2 = d1_2.c().current.h(),
): y_2 {
    // Read once and reused. Headings and code styles come from this theme's typography, while
    // text, paragraph, list and table styles all reuse the current text style.
    val theme = p0_2.a
    // Code and inline code get the same style: the theme's base style with a font family override
    // and codeTextColor. The link style keeps the current text style and overrides only color,
    // weight and decoration.
    return Bc.b_2.a(
        h1 = theme.c().g(),
        h2 = theme.c().h(),
        h3 = theme.c().i(),
        h4 = theme.c().m(),
        h5 = theme.c().n(),
        h6 = theme.c().o(),
        text = d1_2.c().current,
        paragraph = d1_2.c().current,
        ordered = d1_2.c().current,
        bullet = d1_2.c().current,
        list = d1_2.c().current,
        textLink = d1_2.c().current.c(
            color = linkTextColor,
            fontWeight = Z0.p_2.e.c(),
            textDecoration = g1.k_2.b.d(),
        ),
        code = theme.c().b().c(
            fontFamily = Z0.h_2.b.b(),
            color = codeTextColor,
        ),
        inlineCode = theme.c().b().c(
            fontFamily = Z0.h_2.b.b(),
            color = codeTextColor,
        ),
        table = d1_2.c().current,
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
            modifier = Modifier.background(t0.p0_2.b.f()),
            content = markdown,
            sent = false,
        )
    }
}
