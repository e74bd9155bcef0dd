package com.vallelix.views

import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewManagerDelegate
import com.facebook.react.uimanager.annotations.ReactProp

/**
 * JS "RTCCompactVideoView": a FaceDetectVideoView, sized from its video frames and its dimension
 * (or default size) in dp. CompactVideoViewPropSetter hands every prop to the setter below; the
 * "rotation" prop is declared by BaseViewManager.
 */
class RTCCompactVideoViewManager : SimpleViewManager<FaceDetectVideoView>() {

    private val propSetter = CompactVideoViewPropSetter(this)

    override fun getName() = "RTCCompactVideoView"

    override fun createViewInstance(reactContext: ThemedReactContext) = FaceDetectVideoView(reactContext)

    override fun getDelegate(): ViewManagerDelegate<FaceDetectVideoView> = propSetter

    override fun getExportedCustomDirectEventTypeConstants(): Map<String, Any> =
        (super.getExportedCustomDirectEventTypeConstants() ?: emptyMap()) + VIDEO_VIEW_EVENTS

    fun setRotation(view: FaceDetectVideoView, rotation: Int) {
        view.rotation = rotation.toFloat()
    }

    @ReactProp(name = "zOrder")
    fun setZOrder(view: FaceDetectVideoView, zOrder: Int) {
        view.setZOrder(zOrder)
    }

    @ReactProp(name = "streamURL")
    fun setStreamURL(view: FaceDetectVideoView, streamURL: String?) {
        view.setStreamUrl(streamURL)
    }

    @ReactProp(name = "faceDetection")
    fun setFaceDetection(view: FaceDetectVideoView, faceDetection: Boolean) {
        view.setFaceDetection(faceDetection)
    }

    @ReactProp(name = "mirror")
    fun setMirror(view: FaceDetectVideoView, mirror: Boolean) {
        view.setMirror(mirror)
    }

    @ReactProp(name = "dimension")
    fun setDimension(view: FaceDetectVideoView, dimension: Float) {
        view.setDimension(dimension.toInt())
    }

    @ReactProp(name = "onDimensionsChange")
    fun setOnDimensionsChange(view: FaceDetectVideoView, onDimensionsChange: Boolean) {
        view.setOnDimensionsChange(onDimensionsChange)
    }

    @ReactProp(name = "defaultSize")
    fun setDefaultSize(view: FaceDetectVideoView, defaultSize: Float) {
        view.setDefaultSize(defaultSize.toInt())
    }

    /** Accepted and not used: the views take no snapshots. */
    @ReactProp(name = "snapshotOption")
    fun setSnapshotOption(view: FaceDetectVideoView, snapshotOption: ReadableMap?) {
    }
}
