/*
 * Draws a spinning loading indicator made of two concentric arcs that turn in opposite directions.
 * One infinite transition drives both start angles with the same linear duration, so the arcs stay
 * in step. Each Canvas reads its angle in its draw block, and the centered Box stacks the smaller
 * canvas over the larger one.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.branding

@Composable
public fun AnimatedProgressIndicator(
    durationMillis: Int = 2500,
) {
    // Both animated values come from this one transition, so they share a clock and restart
    // together every durationMillis, which is 2500 ms by default.
    val infiniteTransition = rememberInfiniteTransition(label = "PROGRESS_INDICATOR")
    val chatFeedColors = MaterialTheme.branding.chatFeed
    // This is one full turn. Restart jumps from 360 back to 0, which is the same angle, so each
    // loop joins without a seam. Linear easing keeps the speed constant at 360 degrees per cycle.
    val degrees = 360f

    // Rotate the outer arc clockwise
    val outsideCircleFillDegrees by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = degrees,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "PROGRESS_INDICATOR",
    )

    // Rotate the inner arc counter-clockwise
    val insideCircleFillDegrees by infiniteTransition.animateFloat(
        initialValue = degrees,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "PROGRESS_INDICATOR",
    )

    // wrapContentSize takes its size from the larger 32 dp canvas, and Alignment.Center puts the
    // 20 dp canvas at its middle, so the two arcs are concentric.
    Box(
        modifier = Modifier.wrapContentSize(),
        contentAlignment = Alignment.Center,
    ) {
        Canvas(
            modifier = Modifier
                .size(SMIDimens.Icon.dp32)
                .padding(SMIDimens.Padding.dp2),
        ) {
            // This sweeps 270 degrees from the rotating start angle. With no size given, the arc's
            // bounds fill the canvas area left after padding. The 8f stroke width is in pixels, so
            // it does not scale with screen density.
            drawArc(
                color = chatFeedColors.progressIndicatorIconOuter,
                startAngle = outsideCircleFillDegrees,
                sweepAngle = degrees * 0.75f, // 25% of "gap" between head and tail of segment
                useCenter = false,
                style = Stroke(width = 8f, cap = StrokeCap.Round),
            )
        }

        Canvas(
            modifier = Modifier
                .size(SMIDimens.Icon.dp20)
                .padding(SMIDimens.Padding.dp2),
        ) {
            // This sweeps 180 degrees, half a circle, from a start angle that decreases each
            // frame. It uses the same pixel stroke as the outer arc, inside the smaller 20 dp
            // bounds.
            drawArc(
                color = chatFeedColors.progressIndicatorIconInner,
                startAngle = insideCircleFillDegrees,
                sweepAngle = degrees * 0.5f, // 50% of "gap" between head and tail of segment
                useCenter = false,
                style = Stroke(width = 8f, cap = StrokeCap.Round),
            )
        }
    }
}

@ExcludeFromJacocoGeneratedReport
@Composable
private fun AnimatedProgressIndicatorPreview() {
    Surface(
        modifier = Modifier.wrapContentSize(),
    ) {
        AnimatedProgressIndicator()
    }
}
