package com.vallelix.views

import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewManagerDelegate
import com.facebook.react.uimanager.annotations.ReactProp

/** Direct events of both video views, with the JS prop each one calls. */
internal val VIDEO_VIEW_EVENTS = mapOf(
    "faceDetect" to mapOf("registrationName" to "onFaceDetect"),
    "dimensionsChange" to mapOf("registrationName" to "onDimensionsChange"),
)

/**
 * JS "RTCVideoView": a BaseFaceDetectVideoView. VideoViewPropSetter hands every prop to the setter
 * below; the "rotation" prop is declared by BaseViewManager.
 */
class RTCVideoViewManager : SimpleViewManager<BaseFaceDetectVideoView>() {

    private val propSetter = VideoViewPropSetter(this)

    override fun getName() = "RTCVideoView"

    override fun createViewInstance(reactContext: ThemedReactContext) = BaseFaceDetectVideoView(reactContext)

    override fun getDelegate(): ViewManagerDelegate<BaseFaceDetectVideoView> = propSetter

    override fun getExportedCustomDirectEventTypeConstants(): Map<String, Any> =
        (super.getExportedCustomDirectEventTypeConstants() ?: emptyMap()) + VIDEO_VIEW_EVENTS

    fun setRotation(view: BaseFaceDetectVideoView, rotation: Int) {
        view.rotation = rotation.toFloat()
    }

    @ReactProp(name = "zOrder")
    fun setZOrder(view: BaseFaceDetectVideoView, zOrder: Int) {
        view.setZOrder(zOrder)
    }

    @ReactProp(name = "streamURL")
    fun setStreamURL(view: BaseFaceDetectVideoView, streamURL: String?) {
        view.setStreamUrl(streamURL)
    }

    @ReactProp(name = "objectFit")
    fun setObjectFit(view: BaseFaceDetectVideoView, objectFit: String?) {
        view.setObjectFit(objectFit)
    }

    @ReactProp(name = "faceDetection")
    fun setFaceDetection(view: BaseFaceDetectVideoView, faceDetection: Boolean) {
        view.setFaceDetection(faceDetection)
    }

    @ReactProp(name = "mirror")
    fun setMirror(view: BaseFaceDetectVideoView, mirror: Boolean) {
        view.setMirror(mirror)
    }

    @ReactProp(name = "onDimensionsChange")
    fun setOnDimensionsChange(view: BaseFaceDetectVideoView, onDimensionsChange: Boolean) {
        view.setOnDimensionsChange(onDimensionsChange)
    }

    /** Accepted and not used: the views take no snapshots. */
    @ReactProp(name = "snapshotOption")
    fun setSnapshotOption(view: BaseFaceDetectVideoView, snapshotOption: ReadableMap?) {
    }
}
