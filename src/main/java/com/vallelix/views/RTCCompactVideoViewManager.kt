package com.vallelix.views

import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewManagerDelegate
import com.facebook.react.uimanager.annotations.ReactProp

/**
 * JS "RTCCompactVideoView": a FaceDetectVideoView, sized from its video frames and its dimension
 * (or default size) in dp. CompactVideoViewPropSetter hands every prop to its setter.
 */
class RTCCompactVideoViewManager : FaceDetectVideoViewManager<FaceDetectVideoView>("RTCCompactVideoView") {

    private val propSetter = CompactVideoViewPropSetter(this)

    override fun createViewInstance(reactContext: ThemedReactContext) = FaceDetectVideoView(reactContext)

    override fun getDelegate(): ViewManagerDelegate<FaceDetectVideoView> = propSetter

    @ReactProp(name = "dimension")
    fun setDimension(view: FaceDetectVideoView, dimension: Float) {
        view.setDimension(dimension.toInt())
    }

    @ReactProp(name = "defaultSize")
    fun setDefaultSize(view: FaceDetectVideoView, defaultSize: Float) {
        view.setDefaultSize(defaultSize.toInt())
    }
}
