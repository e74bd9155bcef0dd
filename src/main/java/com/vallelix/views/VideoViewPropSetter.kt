/*
 * Maps props set from JavaScript onto setter calls of RTCVideoViewManager for
 * BaseFaceDetectVideoView. The setter is picked by prop name after the untyped value is converted.
 * Double values are narrowed to Int, null booleans become false and null numbers 0, and strings
 * and maps pass through as nullable. Unlike the compact setter, it handles objectFit but not
 * dimension or defaultSize. Unknown names are dropped, and commands are ignored.
 */
package com.vallelix.views

import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.ViewManagerDelegate

class VideoViewPropSetter(private val viewManager: RTCVideoViewManager) :
    ViewManagerDelegate<BaseFaceDetectVideoView> {
    override fun setProperty(view: BaseFaceDetectVideoView, propName: String, value: Any?) {
        run {
            run {
                when (propName) {
                    "rotation" -> {
                        viewManager.setRotation(
                            view,
                            (value as Double?)?.toInt() ?: 0
                        )
                        return
                    }
                    "zOrder" -> {
                        // Because toInt drops the fraction, a zOrder of 1.9 becomes 1 and -1.9
                        // becomes -1.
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
                    "objectFit" -> {
                        // objectFit is forwarded as given, including null, with no check against
                        // allowed values.
                        viewManager.setObjectFit(view, value as String?)
                        return
                    }
                    "faceDetection" -> {
                        // A null value is sent as false, not skipped.
                        viewManager.setFaceDetection(view, value as Boolean? ?: false)
                        return
                    }
                    "mirror" -> {
                        viewManager.setMirror(view, value as Boolean? ?: false)
                        return
                    }
                    "onDimensionsChange" -> {
                        viewManager.setOnDimensionsChange(view, value as Boolean? ?: false)
                        return
                    }
                    "snapshotOption" -> {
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
        view: BaseFaceDetectVideoView,
        commandName: String,
        args: ReadableArray
    ) {
        // This view handles no commands.
    }
}
