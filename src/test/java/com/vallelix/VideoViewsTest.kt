/*
 * Tests how the RTCVideoView and RTCCompactVideoView managers apply props, size their renderers
 * from incoming frames, and send face-detection results. Each test gets a new host with peer
 * connection 1 carrying this instance's video track under stream-1. Views are added to a plain
 * FrameLayout root, and deliver pushes a blank I420 frame through the track. Every step idles the
 * main looper, so the views have reacted by the time the asserts run.
 */
package com.vallelix

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.StandInCatalystInstance
import com.facebook.react.uimanager.ReactStylesDiffMap
import com.facebook.react.uimanager.ThemedReactContext
import com.oney.WebRTCModule.WebRTCModule
import com.vallelix.views.FaceDetectVideoView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.webrtc.JavaI420Buffer
import org.webrtc.VideoFrame
import org.webrtc.VideoTrack
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class VideoViewsTest {
    private lateinit var host: StandInCatalystInstance
    private lateinit var root: FrameLayout
    /**
     * A new track is made for each test instance, and start() registers it on stream-1, which the
     * views subscribe to through streamURL.
     */
    private val track = VideoTrack("video-1")

    @Before
    fun start() {
        host = StandInCatalystInstance.start(ApplicationProvider.getApplicationContext<MainApplication>())
        val webrtc = host.module(WebRTCModule::class.java)
        webrtc.peerConnectionInit(JavaOnlyMap(), 1)
        webrtc.getPeerConnectionObserver(1).onAddTrack("stream-1", track)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        root = FrameLayout(activity).also { activity.setContentView(it) }
    }

    /** Creates the view as React Native does and shows it in a 400x400 box. */
    private fun create(managerName: String, tag: Int, vararg props: Any): View {
        val manager = host.viewManagers.first { it.name == managerName }
        // ThemedReactContext pairs the host's React context with the root's activity context, and
        // the props map becomes the view's initial ReactStylesDiffMap.
        val view = manager.createView(tag, ThemedReactContext(host.context, root.context), ReactStylesDiffMap(JavaOnlyMap.of(*props)), null, null)
        root.addView(view, FrameLayout.LayoutParams(400, 400))
        shadowOf(Looper.getMainLooper()).idle()
        return view
    }

    /**
     * Frame buffers are zero-filled direct buffers. Y is width*height bytes and U and V are a
     * quarter of that each; for 64x48 that is 3072 and 768 bytes.
     */
    private fun deliver(width: Int, height: Int, rotation: Int) {
        val plane = { size: Int -> ByteBuffer.allocateDirect(size) }
        val buffer = JavaI420Buffer.wrap(width, height, plane(width * height), width,
            plane(width * height / 4), width / 2, plane(width * height / 4), width / 2, null)
        track.deliver(VideoFrame(buffer, rotation, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The renderer is taken to be the view's first child, and every size assertion reads it.
     */
    private fun renderer(view: View) = (view as android.view.ViewGroup).getChildAt(0)

    @Test
    fun managersApplyPropsToTheirViews() {
        val video = create("RTCVideoView", 2, "streamURL", "stream-1", "objectFit", "cover", "rotation", 90.0, "mirror", true, "zOrder", 1.0)
        val compact = create("RTCCompactVideoView", 3, "dimension", 300.0, "defaultSize", 120.0)
        deliver(640, 480, 0)

        // rotation 90.0 is applied to the view itself, not to its renderer.
        assertEquals(90f, video.rotation)
        // "cover" fills the view; the compact view has no stream yet and keeps its default size.
        assertEquals(400 to 400, renderer(video).width to renderer(video).height)
        // This cast smart-casts compact for the next line and fails with ClassCastException if the
        // manager produced another type.
        compact as FaceDetectVideoView
        assertEquals(300 to 120, compact.dimension to compact.defaultSize)
        assertEquals(120 to 120, renderer(compact).width to renderer(compact).height)
    }

    @Test
    fun compactViewSizesRendererFromFrameAndDimension() {
        val compact = create("RTCCompactVideoView", 3, "streamURL", "stream-1", "dimension", 300.0, "defaultSize", 120.0)
        deliver(640, 480, 0)
        // 300x225 keeps the frame's 640:480 ratio at a width of 300, since 300*480/640 = 225. The
        // 90-degree frame swaps the sides to 225x300.
        assertEquals(300 to 225, renderer(compact).width to renderer(compact).height)
        deliver(640, 480, 90)
        assertEquals(225 to 300, renderer(compact).width to renderer(compact).height)
    }

    @Test
    fun faceDetectionResultIsSentAsFaceDetectEvent() {
        val manager = host.viewManagers.first { it.name == "RTCVideoView" }
        val view = create("RTCVideoView", 5, "streamURL", "stream-1", "faceDetection", true)
        deliver(64, 48, 0)
        // The platform detector finds no face under Robolectric (its native part does nothing).
        val events = { host.jsCalls.filter { it[1] == "receiveEvent" && it[3] == "faceDetect" } }
        // The event list holds the emitter, the method, view tag 5, the event name and a payload
        // with detected false.
        assertEquals(listOf(listOf("RCTEventEmitter", "receiveEvent", 5, "faceDetect", JavaOnlyMap.of("detected", false))), events())

        // Off, then on again: detection restarts and reports the next frame's result anew.
        manager.updateProperties(view, ReactStylesDiffMap(JavaOnlyMap.of("faceDetection", false)))
        deliver(64, 48, 0)
        manager.updateProperties(view, ReactStylesDiffMap(JavaOnlyMap.of("faceDetection", true)))
        deliver(64, 48, 0)
        // Two events are expected: the first frame's and the one after detection is re-enabled.
        // The frame delivered while detection was off adds none.
        assertEquals(2, events().size)
    }
}
