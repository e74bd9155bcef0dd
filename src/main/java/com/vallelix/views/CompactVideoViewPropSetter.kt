/*
 * Maps props set from JavaScript onto setter calls of RTCCompactVideoViewManager for
 * FaceDetectVideoView. The setter is chosen by prop name after the untyped value is converted.
 * Numbers arrive as Double and are narrowed to Int or Float. When the value is null, booleans fall
 * back to false and numbers to zero, while strings and maps pass through as nullable. Unknown prop
 * names are ignored, and no commands are handled.
 */
package com.vallelix.views

import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.ViewManagerDelegate

class CompactVideoViewPropSetter(private val viewManager: RTCCompactVideoViewManager) :
    ViewManagerDelegate<FaceDetectVideoView> {
    override fun setProperty(view: FaceDetectVideoView, propName: String, value: Any?) {
        run {
            run {
                // Each branch returns right after its setter, so one setter runs per prop update.
                // A non-null value of the wrong type throws ClassCastException at the cast.
                when (propName) {
                    "rotation" -> {
                        // toInt truncates toward zero, so a rotation of 90.7 becomes 90, and null
                        // becomes 0.
                        viewManager.setRotation(
                            view,
                            (value as Double?)?.toInt() ?: 0
                        )
                        return
                    }
                    "zOrder" -> {
                        viewManager.setZOrder(
                            view,
                            (value as Double?)?.toInt() ?: 0
                        )
                        return
                    }
                    "streamURL" -> {
                        viewManager.setStreamURL(view, value as String?)
                        return
                    }
                    "faceDetection" -> {
                        viewManager.setFaceDetection(view, value as Boolean? ?: false)
                        return
                    }
                    "mirror" -> {
                        viewManager.setMirror(view, value as Boolean? ?: false)
                        return
                    }
                    "dimension" -> {
                        // The dimension stays fractional as a Float, and null becomes 0f.
                        viewManager.setDimension(
                            view,
                            (value as Double?)?.toFloat() ?: 0f
                        )
                        return
                    }
                    "onDimensionsChange" -> {
                        viewManager.setOnDimensionsChange(view, value as Boolean? ?: false)
                        return
                    }
                    "defaultSize" -> {
                        viewManager.setDefaultSize(
                            view,
                            (value as Double?)?.toFloat() ?: 0f
                        )
                        return
                    }
                    "snapshotOption" -> {
                        // A null map is passed on as null rather than replaced by a default.
                        viewManager.setSnapshotOption(
                            view,
                            value as ReadableMap?
                        )
                        return
                    }
                    else -> {
                        return
                    }
                }
            }
        }
    }

    override fun receiveCommand(
        view: FaceDetectVideoView,
        commandName: String,
        args: ReadableArray
    ) {
        // This view handles no commands.
    }
}
