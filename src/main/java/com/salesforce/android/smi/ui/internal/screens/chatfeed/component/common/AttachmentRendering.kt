package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize

import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade

import com.salesforce.android.smi.ui.internal.common.domain.extensions.detectMultiplePointerTransformGestures
import com.salesforce.android.smi.ui.internal.common.domain.imageLoader.imageLoader
import com.salesforce.android.smi.ui.internal.theme.branding
import com.salesforce.android.smi.ui.internal.theme.icons

/**
 * Displays an image [model] (url, file, drawable, etc) without any gestures.
 */
@Composable
public fun AttachmentRendering(
    modifier: Modifier = Modifier,
    model: Any? = null,
    contentScale: ContentScale = ContentScale.Crop,
    placeholder: Painter? = MaterialTheme.icons.placeholderImage,
    error: Painter? = placeholder,
    contentDescription: String? = null,
) {
    // The flag is not keyed on model, so once it is true a new model shows untinted while it
    // loads.
    var isAsyncImageLoaded by remember { mutableStateOf(false) }

    val context = LocalContext.current
    val imageLoader = context.imageLoader

    AsyncImage(
        model = model?.let { ImageRequest.Builder(context).data(it).crossfade(true).build() },
        contentDescription = contentDescription,
        imageLoader = imageLoader,
        modifier = modifier,
        placeholder = placeholder,
        error = error,
        onSuccess = { isAsyncImageLoaded = true },
        contentScale = contentScale,
        // When the loading is not complete, it hides the entire image
        colorFilter = if (!isAsyncImageLoaded) {
            ColorFilter.tint(MaterialTheme.branding.chatFeed.placeholderBackground)
        } else {
            null
        },
    )
}

/**
 * Displays an image [model] (url, file, drawable, etc) and supports pan, zoom and rotation gestures.
 *
 * @param modifier The modifier to be applied to the layout when no gesture is enabled.
 * @param model the request for displaying an image (an url, file, drawable, etc).
 * @param contentScale Optional scale parameter used to determine the aspect ratio
 * @param placeholder A [Painter] that is displayed while the image is loading.
 * @param error A [Painter] that is displayed if a call to [model] results in an error.
 * @param contentDescription text used by accessibility services to describe what this image
 * represents. This should always be provided unless this image is not needed for
 * accessibility, such as when it is decorative or represents the same information as another
 * component.
 * @param enableZoom Whether to allow zooming within the container
 * @param enableRotate Whether to allow rotation
 * @param enablePan Whether to allow panning within the container
 * @param containerSize Size of container for pan functionality
 * @param onTransformChanged Stub for capturing transform params outside view
 * @param onClick Invoked on a single tap on the image
 * @param maxScale Upper bound of the zoom scale
 */
@Composable
public fun AttachmentRendering(
    modifier: Modifier = Modifier,
    model: Any? = null,
    contentScale: ContentScale = ContentScale.Fit,
    placeholder: Painter? = MaterialTheme.icons.placeholderImage,
    error: Painter? = placeholder,
    contentDescription: String? = null,
    enableZoom: Boolean = false,
    enableRotate: Boolean = false,
    enablePan: Boolean = false,
    containerSize: IntSize = IntSize.Zero,
    onTransformChanged: ((scale: Float, panOffset: Offset, rotationZ: Float) -> Unit)? = null,
    onClick: () -> Unit = {},
    maxScale: Float = 4f,
) {
    val interactionSource = remember { MutableInteractionSource() }

    // This stays false after a failed load, so the error painter is tinted as well.
    var isAsyncImageLoaded by remember { mutableStateOf(false) }

    val hasTransformation = enableZoom || enableRotate || enablePan

    // With no gesture enabled, the call goes to the plain overload, and onClick is not attached.
    if (!hasTransformation) {
        AttachmentRendering(
            modifier = modifier,
            model = model,
            contentScale = contentScale,
            placeholder = placeholder,
            error = error,
            contentDescription = contentDescription,
        )
    } else {
        val context = LocalContext.current

        val containerWidth = containerSize.width
        val containerHeight = containerSize.height

        // Zoom & rotate
        var scale by remember { mutableFloatStateOf(1f) }

        var rotation by remember { mutableFloatStateOf(0f) }

        // Pan
        var offset by remember { mutableStateOf(Offset.Zero) }
        var size by remember { mutableStateOf(IntSize.Zero) }

        // This runs once with 1, Offset.Zero and 0, then again whenever any of the three values
        // changes.
        LaunchedEffect(scale, rotation, offset) {
            onTransformChanged?.invoke(scale, offset, rotation)
        }

        val imageLoader = context.imageLoader

        // The caller's modifier is not applied on this path. onSizeChanged follows graphicsLayer
        // and still reports the untransformed layout size used by handlePan.
        val imageModifier = Modifier
            .fillMaxSize()
            .clipToBounds()
            .combinedClickable(
                interactionSource = interactionSource,
                indication = null,
                onDoubleClick = {
                    if (scale > 1f) {
                        // Reset all transformations
                        rotation = 0f
                        offset = Offset.Zero
                        scale = 1f
                    } else {
                        // Zoom in
                        scale = (scale * 2).coerceIn(1f, maxScale)
                    }
                },
                onClick = { onClick() },
            )
            .graphicsLayer(
                scaleX = scale,
                scaleY = scale,
                translationX = offset.x,
                translationY = offset.y,
                rotationZ = rotation,
            )
            .pointerInput(containerWidth, containerHeight, enableZoom, enableRotate, enablePan, maxScale) {
                // The gesture is only taken when zoomed in or when exactly two pointers are down.
                // This leaves single-finger drags at scale 1 alone.
                detectMultiplePointerTransformGestures(
                    predicate = { event -> scale > 1f || event.changes.size == 2 },
                    shouldConsume = true,
                    onGesture = { _, pan, zoom, rotate ->
                        scale = handleZoom(enableZoom = enableZoom, scale = scale, zoomChange = zoom, maxScale = maxScale)
                        rotation = handleRotate(enableRotate = enableRotate, rotation = rotation, rotationChange = rotate)
                        offset = handlePan(
                            enablePan = enablePan,
                            offset = offset,
                            offsetChange = pan,
                            scale = scale,
                            size = size,
                            containerWidth = containerWidth,
                            containerHeight = containerHeight,
                        )
                    },
                )
            }
            .onSizeChanged { layoutSize ->
                size = layoutSize
            }

        // Image
        AsyncImage(
            model = model?.let { ImageRequest.Builder(context).data(it).crossfade(true).build() },
            contentDescription = contentDescription,
            imageLoader = imageLoader,
            modifier = imageModifier,
            placeholder = placeholder,
            error = error,
            onSuccess = { isAsyncImageLoaded = true },
            contentScale = contentScale,
            // When the loading is not complete, it hides the entire image
            colorFilter = if (!isAsyncImageLoaded) {
                ColorFilter.tint(MaterialTheme.branding.chatFeed.placeholderBackground)
            } else {
                null
            },
        )
    }
}

private fun handlePan(
    enablePan: Boolean,
    offset: Offset,
    offsetChange: Offset,
    scale: Float,
    size: IntSize,
    containerWidth: Int,
    containerHeight: Int,
): Offset {
    // When pan is off, the offset stays unchanged even as the scale changes.
    if (!enablePan) return offset
    // The pointer input sits inside the graphicsLayer, so the drag deltas it gets are divided by
    // the scale. Multiplying by scale brings the movement back to screen distance.
    val newOffset = offset + offsetChange * scale

    // Maximum offset from the centre on each side. For example, size.width = 1000,
    // containerWidth = 1200 and scale = 2 give (1000 - 200 / 2) * 1 / 2 = 450. At scale 1 it is 0,
    // so the image is pulled back to the centre.
    val maxPanX = ((size.width - (containerWidth - size.width) / 2f) * (scale - 1)) / 2f
    val maxPanY = ((size.height - (containerHeight - size.height) / 2f) * (scale - 1)) / 2f

    // The coerce calls keep the lower bound at or below the upper bound. A negative maxPan gives
    // the range 0..0, which pins the offset instead of making coerceIn throw.
    return Offset(
        newOffset.x.coerceIn((-maxPanX).coerceAtMost(0f), maxPanX.coerceAtLeast(0f)),
        newOffset.y.coerceIn((-maxPanY).coerceAtMost(0f), maxPanY.coerceAtLeast(0f)),
    )
}

/**
 * Rotation builds up without limit and is never wrapped to 360.
 */
internal fun handleRotate(enableRotate: Boolean, rotation: Float, rotationChange: Float): Float = if (!enableRotate) rotation else rotation + rotationChange

/**
 * The result stays within 1..maxScale. For example, scale 3, zoom 2 and maxScale 4 give 4. A
 * maxScale below 1 makes coerceIn throw.
 */
internal fun handleZoom(enableZoom: Boolean, scale: Float, zoomChange: Float, maxScale: Float): Float = if (!enableZoom) scale else (scale * zoomChange).coerceIn(1f, maxScale)
