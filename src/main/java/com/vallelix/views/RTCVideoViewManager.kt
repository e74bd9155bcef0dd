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
 * What the managers of both video views share: the JS [name], the direct events and the props
 * that both views take. The "rotation" prop is declared by BaseViewManager.
 */
abstract class FaceDetectVideoViewManager<V : BaseFaceDetectVideoView>(private val name: String) : SimpleViewManager<V>() {

    override fun getName() = name

    override fun getExportedCustomDirectEventTypeConstants(): Map<String, Any> =
        (super.getExportedCustomDirectEventTypeConstants() ?: emptyMap()) + VIDEO_VIEW_EVENTS

    fun setRotation(view: V, rotation: Int) {
        view.rotation = rotation.toFloat()
    }

    @ReactProp(name = "zOrder")
    fun setZOrder(view: V, zOrder: Int) {
        view.setZOrder(zOrder)
    }

    @ReactProp(name = "streamURL")
    fun setStreamURL(view: V, streamURL: String?) {
        view.setStreamUrl(streamURL)
    }

    @ReactProp(name = "faceDetection")
    fun setFaceDetection(view: V, faceDetection: Boolean) {
        view.setFaceDetection(faceDetection)
    }

    @ReactProp(name = "mirror")
    fun setMirror(view: V, mirror: Boolean) {
        view.setMirror(mirror)
    }

    @ReactProp(name = "onDimensionsChange")
    fun setOnDimensionsChange(view: V, onDimensionsChange: Boolean) {
        view.setOnDimensionsChange(onDimensionsChange)
    }

    /** Accepted and not used: the views take no snapshots. */
    @ReactProp(name = "snapshotOption")
    fun setSnapshotOption(view: V, snapshotOption: ReadableMap?) {
    }
}

/** JS "RTCVideoView": a BaseFaceDetectVideoView. VideoViewPropSetter hands every prop to its setter. */
class RTCVideoViewManager : FaceDetectVideoViewManager<BaseFaceDetectVideoView>("RTCVideoView") {

    private val propSetter = VideoViewPropSetter(this)

    override fun createViewInstance(reactContext: ThemedReactContext) = BaseFaceDetectVideoView(reactContext)

    override fun getDelegate(): ViewManagerDelegate<BaseFaceDetectVideoView> = propSetter

    @ReactProp(name = "objectFit")
    fun setObjectFit(view: BaseFaceDetectVideoView, objectFit: String?) {
        view.setObjectFit(objectFit)
    }
}
