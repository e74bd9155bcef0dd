/*
 * Paints a looping shimmer behind the element. An infinite transition drives one float, and that
 * float positions a linear gradient made from a single color at several alphas. The gradient is
 * then drawn as the background, in the given shape.
 */
package com.salesforce.android.smi.ui.internal.animation

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import com.salesforce.android.smi.ui.internal.theme.SMIDimens

internal fun Modifier.shimmerBackground(
    color: Color,
    shape: Shape = RoundedCornerShape(SMIDimens.Radius.dp16),
    gradientScale: List<Float> = listOf(1.0f, 0.5f, 0.3f, 0.5f, 1.0f),
    repeatMode: RepeatMode = RepeatMode.Restart,
    shimmerWidth: Int = 500,
    shimmerAngle: Float = 45f,
    durationMillis: Int = 1000
): Modifier = this.composed {
    // Inside composed, the transition is remembered per element, so each element using this
    // modifier runs its own loop.
    val transition = rememberInfiniteTransition(label = "ShimmerEffectAnimation")
    // Animates linearly from 0 to shimmerWidth + durationMillis over durationMillis; with the
    // defaults that is 0 to 1500 in 1000 ms, and under Restart the value starts again from 0.
    val currentState by transition.animateFloat(
        0f,
        (shimmerWidth + durationMillis).toFloat(),
        infiniteRepeatable(
            animation = tween(durationMillis, easing = LinearEasing),
            repeatMode = repeatMode
        ),
        label = "ShimmerEffectAnimation"
    )

    // Each gradientScale entry becomes the alpha of one color stop, so the defaults give opaque
    // ends and a 0.3-alpha middle.
    val shimmerColorShades = gradientScale.map {
        color.copy(alpha = it)
    }

    // The band spans x from currentState - shimmerWidth to currentState, for example -500..0 at
    // the start and 1000..1500 at the end; shimmerAngle is used directly as the y of the end
    // point, in pixels.
    val shimmerBrush: Brush = Brush.linearGradient(
        colors = shimmerColorShades,
        start = Offset(currentState - shimmerWidth, 0f),
        end = Offset(currentState, shimmerAngle)
    )

    background(brush = shimmerBrush, shape = shape)
}
