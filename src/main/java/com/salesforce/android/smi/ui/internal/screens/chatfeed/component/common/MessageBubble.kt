/*
 * Draws chat message bubbles and their loading placeholders, pushing each to the end of the row
 * for local messages and to the start for remote ones. MessageBubble reads a highlight flag for
 * its entry from the focus state and holds the outline colour in an Animatable. A timed effect
 * fades a highlighted outline back to the normal one and then marks the focus state as animated.
 * The border width follows that colour, and the Surface draws colours, shape and border around a
 * Row of optional leading content and padded main content. The colour builders, the shape helper
 * and the padding helper supply the defaults.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.salesforce.android.smi.ui.internal.animation.shimmerBackground
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding
import kotlinx.coroutines.delay

/**
 * The modifier goes to the Surface only, not to the full-width row around it. The colours and the
 * shape default by direction. Set useIntrinsicSize to false to let the inner row measure its
 * height freely.
 */
@Suppress("LongMethod")
@Composable
internal fun MessageBubble(
    modifier: Modifier = Modifier,
    isLocal: Boolean,
    entryId: String,
    colors: BubbleColors = if (isLocal) defaultOutboundColors() else defaultInboundColors(),
    leadingContent: @Composable (() -> Unit)? = null,
    contentPadding: PaddingValues = messageBubbleDefaultContentPadding(),
    contentSpacedBy: Dp = SMIDimens.zero,
    useIntrinsicSize: Boolean = true,
    shape: Shape = getBubbleShape(isLocal),
    content: @Composable () -> Unit,
) {
    val highlightState = LocalEntryFocusState.current
    // This is delegated state for this entryId. When it flips, each block below that is keyed on
    // it is rebuilt or restarted.
    val highlightedByAnimation by highlightState.rememberAnimatedState(entryId)
    // Keying on the flag makes a new Animatable each time the flag changes. It starts at the
    // highlight colour when the flag is true and at the plain outline colour when it is false, so
    // a half-faded outline snaps back if highlighting is turned off.
    val highlightedStateAnimation = remember(highlightedByAnimation) {
        Animatable(
            if (highlightedByAnimation) {
                colors.containerOutlineHighlightColor
            } else {
                colors.containerOutlineColor
            }
        )
    }
    // The check uses exact equality with the highlight colour, so the thick stroke lasts only
    // until the fade's first frame moves the colour. From then on the width animates down to the
    // thin stroke, early in the fade rather than at its end.
    val borderWeight by animateDpAsState(
        targetValue = if (highlightedStateAnimation.value == colors.containerOutlineHighlightColor) {
            SMIDimens.Stroke.dp3
        } else {
            SMIDimens.Stroke.dp1
        },
        label = "highlightAnimation",
    )
    // The effect restarts whenever the flag changes. A change cancels the delay or the fade in
    // progress, and that run then never sets isAnimated.
    LaunchedEffect(key1 = highlightedByAnimation) {
        if (highlightedByAnimation) {
            delay(2000) // hold the highlight before fading it out
            // From highlight to plain outline takes a 2000 ms hold plus a 3000 ms fade, so 5
            // seconds in all. animateTo suspends until the fade finishes.
            highlightedStateAnimation.animateTo(
                colors.containerOutlineColor,
                tween(
                    durationMillis = 3000,
                )
            )
            // This is reached only after the fade completes and tells the shared focus state that
            // the highlight has played.
            highlightState.isAnimated = true
        }
    }
    MessageContainer(isLocal = isLocal) {
        // The border reads the animated colour on every frame, so the outline fades in step with
        // the Animatable while the width changes separately.
        Surface(
            modifier = modifier.semantics { testTag = MESSAGE_BUBBLE_SURFACE_TEST_TAG },
            shape = shape,
            color = colors.containerColor,
            contentColor = colors.contentColor,
            border = BorderStroke(
                width = borderWeight,
                color = highlightedStateAnimation.value
            )
        ) {
            // With IntrinsicSize.Max, the row's height is set to the largest max intrinsic height
            // of its children instead of each child being measured freely.
            Row(
                modifier = if (useIntrinsicSize) Modifier.height(IntrinsicSize.Max) else Modifier,
                horizontalArrangement = Arrangement.spacedBy(contentSpacedBy),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Leading content, when given, sits before the padded content, separated from it
                // by contentSpacedBy.
                leadingContent?.invoke()
                Box(
                    modifier = Modifier
                        .padding(contentPadding),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    content()
                }
            }
        }
    }
}

/**
 * The previews draw bubbles in each direction, with and without leading content. They run inside
 * SMITheme so the branding colours resolve.
 */
@Composable
@Suppress("UnusedPrivateMember")
@ExcludeFromJacocoGeneratedReport
private fun MessageBubbleLocalPreview() {
    SMITheme {
        MessageBubble(
            isLocal = true,
            entryId = "",
        ) {
            Text(text = "Hi!", modifier = Modifier.padding(8.dp))
        }
    }
}

@Composable
@Suppress("UnusedPrivateMember")
@ExcludeFromJacocoGeneratedReport
private fun MessageBubbleRemotePreview() {
    SMITheme {
        MessageBubble(
            isLocal = false,
            entryId = "",
        ) {
            Text(text = "Hi!", modifier = Modifier.padding(8.dp))
        }
    }
}

@Composable
@Suppress("UnusedPrivateMember")
@ExcludeFromJacocoGeneratedReport
private fun MessageBubbleLocalLeadingPreview() {
    SMITheme {
        MessageBubble(
            isLocal = true,
            leadingContent = { Text(text = "I am awesome") },
            entryId = "",
        ) {
            Text(
                text = "Hi!",
                modifier = Modifier.padding(8.dp)
            )
        }
    }
}

@Composable
@Suppress("UnusedPrivateMember")
@ExcludeFromJacocoGeneratedReport
private fun MessageBubbleRemoteLeadingPreview() {
    SMITheme {
        MessageBubble(
            isLocal = false,
            leadingContent = { Text(text = "I am awesome") },
            entryId = "",
        ) {
            Text(text = "Hi!", modifier = Modifier.padding(8.dp))
        }
    }
}

/**
 * Stands in for a bubble while loading. It uses the same container alignment and bubble shape as a
 * real bubble, a fixed width and height, and a shimmer in the branded loading colour for its
 * direction.
 */
@Composable
internal fun MessageBubblePlaceholder(isLocal: Boolean, width: Dp, height: Dp) {
    // Shimmering effect
    val shimmerBackgroundColor = if (isLocal) {
        MaterialTheme.branding.loading.sentBubbleBackground
    } else {
        MaterialTheme.branding.loading.receivedBubbleBackground
    }

    MessageContainer(isLocal = isLocal) {
        Box(
            modifier = Modifier
                .size(width, height)
                .shimmerBackground(shimmerBackgroundColor, getBubbleShape(isLocal))
        )
    }
}

/**
 * The placeholder previews show the remote and local alignment at fixed sizes.
 */
@Composable
@Suppress("UnusedPrivateMember")
@ExcludeFromJacocoGeneratedReport
private fun MessageBubblePlaceholderPreview() {
    SMITheme {
        MessageBubblePlaceholder(isLocal = false, width = 150.dp, height = 100.dp)
    }
}

@Composable
@Suppress("UnusedPrivateMember")
@ExcludeFromJacocoGeneratedReport
private fun MessageBubblePlaceholderLocalPreview() {
    SMITheme {
        MessageBubblePlaceholder(isLocal = true, width = 50.dp, height = 100.dp)
    }
}

/**
 * A full-width row that pushes its content to the end for local messages and to the start for
 * remote ones. Bubbles and placeholders both go through it, so they line up the same way.
 */
@Composable
private fun MessageContainer(
    isLocal: Boolean,
    content: @Composable RowScope.() -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = if (isLocal) Arrangement.End else Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        content()
    }
}

/**
 * The secondary colour defaults to the content colour and is passed as the leading colour. The
 * tertiary value defaults to the outline colour and is passed as the leading outline colour.
 */
@Composable
internal fun defaultInboundColors(
    containerColor: Color = MaterialTheme.branding.chatFeed.receivedBubbleBackground,
    contentColor: Color = MaterialTheme.branding.chatFeed.receivedBubbleText,
    disabledContainerColor: Color = MaterialTheme.branding.common.buttonDisabledBackground,
    disabledContentColor: Color = MaterialTheme.branding.common.buttonDisabledText,
    containerOutlineColor: Color = MaterialTheme.branding.chatFeed.receivedBubbleBorder,
    secondaryContentColor: Color = contentColor,
    tertiaryOutlineColor: Color = containerOutlineColor,
    containerOutlineHighlightColor: Color = MaterialTheme.branding.options.messageSearch.highlightBorderAgent
): BubbleColors {
    return BubbleColors(
        containerColor = containerColor,
        contentColor = contentColor,
        disabledContainerColor = disabledContainerColor,
        disabledContentColor = disabledContentColor,
        containerOutlineColor = containerOutlineColor,
        containerLeadingColor = secondaryContentColor,
        containerLeadingOutlineColor = tertiaryOutlineColor,
        containerOutlineHighlightColor = containerOutlineHighlightColor
    )
}

/**
 * Only the container, content and highlight colours are set here. Every other BubbleColors field
 * keeps the constructor's own default.
 */
@Composable
internal fun defaultOutboundColors(
    containerColor: Color = MaterialTheme.branding.chatFeed.sentBubbleBackground,
    contentColor: Color = MaterialTheme.branding.chatFeed.sentBubbleText,
    containerOutlineHighlightColor: Color = MaterialTheme.branding.options.messageSearch.highlightBorderUser
): BubbleColors {
    return BubbleColors(
        containerColor = containerColor,
        contentColor = contentColor,
        containerOutlineHighlightColor = containerOutlineHighlightColor
    )
}

/**
 * Rounds every corner by the shared radius except the bottom corner on the sender's side. A local
 * bubble gets a square bottomEnd and a remote one gets a square bottomStart.
 */
private fun getBubbleShape(isLocal: Boolean): RoundedCornerShape {
    val radius = SMIDimens.Radius.dp16
    return RoundedCornerShape(
        topStart = radius,
        topEnd = radius,
        bottomStart = if (isLocal) radius else SMIDimens.zero,
        bottomEnd = if (isLocal) SMIDimens.zero else radius
    )
}

/**
 * Padding is even on all four sides by default. A caller can override single sides, for example
 * top = SMIDimens.zero, and keep the other three at the default.
 */
internal fun messageBubbleDefaultContentPadding(
    start: Dp = SMIDimens.Padding.dp12,
    top: Dp = SMIDimens.Padding.dp12,
    end: Dp = SMIDimens.Padding.dp12,
    bottom: Dp = SMIDimens.Padding.dp12
): PaddingValues = PaddingValues(
    start = start,
    top = top,
    end = end,
    bottom = bottom
)

/**
 * Set in the Surface's semantics so tests can find each bubble by this tag.
 */
internal const val MESSAGE_BUBBLE_SURFACE_TEST_TAG = "MESSAGE_BUBBLE_SURFACE_TEST_TAG"
