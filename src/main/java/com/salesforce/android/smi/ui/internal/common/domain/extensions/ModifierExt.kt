package com.salesforce.android.smi.ui.internal.common.domain.extensions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChanged
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import kotlin.math.PI
import kotlin.math.abs

/**
 * Modifier extension that allows consumers of modifiers to optionally apply modifiers based on a boolean defining
 * whether or not a view should be visible.
 * @param isVisible a boolean argument describing whether the given component is visible.
 * @param visible A lambda that will add to the current modifier chain
 */
fun Modifier.visible(
    isVisible: Boolean,
    visible: Modifier.() -> Modifier,
) = visible(condition = {isVisible}, visible = visible)

/**
 * When the condition is false the component is not removed; it is sized to SMIDimens.Stroke.dp1
 * instead. The condition is read once, when this modifier is built.
 */
fun Modifier.visible(
    condition: () -> Boolean,
    visible: Modifier.() -> Modifier,
) =
    then(if (condition()) { visible() } else { Modifier.size(SMIDimens.Stroke.dp1) })

/**
 * This similar to Modifier.clickable() but it will NOT provide a visual behavior change
 * like highlight or ripple for the given component for when clickable() is applied.
 * @param onClick A simple no-arg lambda describing the callback behavior
 * @return A [Modifier] with click behavior
 */
fun Modifier.subtleClickable(onClick: () -> Unit): Modifier {
    return composed {
        // composed gives each call site its own interaction source, remembered across
        // recompositions; with indication null no ripple or highlight is drawn.
        val interactionSource = remember { MutableInteractionSource() }
        return@composed clickable(
            interactionSource = interactionSource,
            indication = null
        ) { onClick() }
    }
}

/**
 * Only pointers that moved are consumed, so a still press or release stays available to other
 * handlers.
 */
private fun consumeEvent(state : TransformGestureState, event: PointerEvent) {
    if (state.shouldConsume) {
        event.changes.forEach {
            if (it.positionChanged()) {
                it.consume()
            }
        }
    }
}

private fun pastTouchSlop(
    state : TransformGestureState,
    event: PointerEvent,
    transformDiff: TransformDiffState
) {
    // Totals are built up only until the slop is passed; after that they are never updated again.
    if (!state.pastTouchSlop) {
        state.zoom *= transformDiff.zoomChange
        state.rotation += transformDiff.rotationChange
        state.pan += transformDiff.panChange

        motionGreaterThanSlop(event, state)
    }
}

// Marks the gesture as past the touch slop once the accumulated zoom, rotation or pan exceeds it.
private fun motionGreaterThanSlop(
    event: PointerEvent,
    state : TransformGestureState
) {
    // Rotation in degrees becomes arc length at the centroid radius. For example, 10° with a
    // centroid size of 90 px gives about 15.7 px. A zoom of 1.1 with a size of 100 px gives 10 px.
    val centroidSize = event.calculateCentroidSize(useCurrent = false)
    // this is not a strict calculation of actual angle diff but it is enough
    // for our calculation of touchSlop.
    val rotationMotion = abs(state.rotation * PI.toFloat() * centroidSize / 180f)
    val zoomMotion = abs(1 - state.zoom) * centroidSize
    val panMotion = state.pan.getDistance()

    if (zoomMotion > state.touchSlop ||
        rotationMotion > state.touchSlop ||
        panMotion > state.touchSlop
    ) {
        state.pastTouchSlop = true
        // Decided once per gesture. Pan and zoom are locked only if rotation stayed under the slop
        // at the moment the slop was crossed.
        state.lockedToPanZoom = state.panZoomLock && rotationMotion < state.touchSlop
    }
}

private fun pastStop(
    state : TransformGestureState,
    event: PointerEvent,
    transformDiff: TransformDiffState,
    onGesture: (Offset, Offset, Float, Float) -> Unit
) {
    if (state.pastTouchSlop) {
        val centroid = event.calculateCentroid(useCurrent = false)
        val effectiveRotation = if (state.lockedToPanZoom) 0f else transformDiff.rotationChange
        // The callback is skipped when nothing changed, but the event is still consumed below.
        if (effectiveRotation != 0f ||
            transformDiff.zoomChange != 1f ||
            transformDiff.panChange != Offset.Zero
        ) {
            onGesture(centroid, transformDiff.panChange, transformDiff.zoomChange, effectiveRotation)
        }
        // Consuming only after the slop is passed leaves small early moves for other detectors.
        consumeEvent(state, event)
    }
}

/**
 * Gesture detector that waits for pan, zoom, or rotation event gestures. Position changes are
 * consumed once the touch slop has been passed, if [shouldConsume] is true.
 *
 * @param panZoomLock When `false`, rotation is considered a transformation. When `true`,
 * rotation is not considered a transformation. Once a transformation gesture has started, the
 * other is prevented until all fingers are lifted. Defaults to false.
 * @param predicate A predicate to test what gesture events are considered for gesture detection.
 * @param shouldConsume A flag to specify whether or not gestures should consume the event.
 * Defaults to true.
 * @param onGesture Callback with:
 * centroid: centroid of all pointers for the gesture, computed from their previous positions.
 * pan: total delta motion for all points since last gesture event.
 * zoom: total scale change factor since last gesture.
 * rotation: total rotation change (degrees) since last gesture.
 */
public suspend fun PointerInputScope.detectMultiplePointerTransformGestures(
    panZoomLock: Boolean = false,
    predicate : (PointerEvent) -> Boolean = {true},
    shouldConsume : Boolean = true,
    onGesture: (
        centroid: Offset,
        pan: Offset,
        zoom: Float,
        rotation: Float
    ) -> Unit
) {
    awaitEachGesture {
        // A new state for each gesture resets the slop and the lock once all pointers lift.
        val state = TransformGestureState(
            touchSlop = viewConfiguration.touchSlop,
            shouldConsume = shouldConsume,
            panZoomLock = panZoomLock
        )
        // A down that was already consumed still starts tracking.
        awaitFirstDown(requireUnconsumed = false)
        while (true) {
            val event = awaitPointerEvent()

            // Cease tracking gesture if a touch was consumed.
            if (event.changes.any { it.isConsumed }) break

            // Gesture cannot be used due to predicate evaluation.
            if (!predicate(event)) break

            val transformDiff = TransformDiffState(event = event)
            // The slop check must run first, so the event that crosses the slop is already
            // reported to onGesture.
            pastTouchSlop(state, event, transformDiff)
            pastStop(state, event, transformDiff, onGesture)
            // Cease tracking gesture if all touches are lifted.
            if (!event.changes.any { it.pressed }) break
        }
    }
}
