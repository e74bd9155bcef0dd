/*
 * Bundles the zoom, rotation and pan changes of one multi-touch pointer event, computed with the
 * Compose gesture helpers.
 */
package com.salesforce.android.smi.ui.internal.common.domain.extensions

import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent

/**
 * Zoom is a multiplier, so 1f means no scaling, while rotation (degrees) and pan (pixels) are
 * deltas since the previous event.
 */
internal data class TransformDiffState(
    val zoomChange: Float,
    val rotationChange: Float,
    val panChange: Offset
) {
    constructor(event: PointerEvent) : this(
        event.calculateZoom(),
        event.calculateRotation(),
        event.calculatePan()
    )
}
