/*
 * Draws a typing indicator of three circles in a row whose opacity pulses between full and faded
 * without end. AnimatedEllipsis gives every AnimatedDot the same size, color and duration and
 * changes only its start offset, so the dots fade one after another. Each dot keeps its own alpha
 * state and drives it with a repeating reverse animation.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding

@Composable
public fun AnimatedEllipsis(
    size: Dp = SMIDimens.Icon.dp20,
    color: Color = MaterialTheme.branding.chatFeed.typingIndicatorText,
    durationMillis: Int = 500,
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With the default 500 ms, the three dots begin at 0, 250 and 500 ms, so each dot lags the
        // one before it by half a fade.
        AnimatedDot(
            color = color,
            size = size,
            durationMillis = durationMillis,
            delay = StartOffset(0),
        )
        AnimatedDot(
            color = color,
            size = size,
            durationMillis = durationMillis,
            delay = StartOffset(durationMillis / 2),
        )
        AnimatedDot(
            color = color,
            size = size,
            durationMillis = durationMillis,
            delay = StartOffset(durationMillis),
        )
    }
}

@Composable
private fun AnimatedDot(
    modifier: Modifier = Modifier,
    color: Color,
    size: Dp,
    durationMillis: Int,
    startAlpha: Float = 1f,
    endAlpha: Float = 0.4f,
    delay: StartOffset = StartOffset(0),
) {
    // This starts at startAlpha and is switched to endAlpha once, after the first composition.
    // That single change of target is what starts the infinite animation, because a target equal
    // to the current value gives nothing to animate.
    val targetAlpha = remember { mutableFloatStateOf(startAlpha) }
    // In reverse mode each 500 ms pass runs from 1 to 0.4 and then back. The start offset delays
    // only the first pass, so the phase gap between the dots is kept rather than added again on
    // every cycle.
    val alpha by animateFloatAsState(
        targetValue = targetAlpha.floatValue,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis),
            repeatMode = RepeatMode.Reverse,
            initialStartOffset = delay,
        ),
        label = "TypingIndicatorAnimation",
    )
    LaunchedEffect(Unit) { targetAlpha.floatValue = endAlpha }

    Canvas(
        modifier = modifier
            .size(size)
            .padding(SMIDimens.Padding.dp4),
    ) {
        // With no radius given, the circle fills the canvas left after padding, and copy replaces
        // any alpha already in color with the animated value.
        drawCircle(
            color = color.copy(alpha = alpha),
        )
    }
}

@ExcludeFromJacocoGeneratedReport
@Composable
private fun AnimatedEllipsisPreview() {
    SMITheme {
        AnimatedEllipsis()
    }
}
