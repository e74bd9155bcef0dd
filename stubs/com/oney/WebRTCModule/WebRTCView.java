// Stand-in (stubs/) for react-native-webrtc's WebRTCView (npm only; the members the app's views use
// are private there, so this one has them protected). A small working replacement: a ViewGroup
// around a SurfaceViewRenderer that, while attached, shows the video track of the stream named by
// setStreamURL, keeps the frame size and rotation under layoutSyncRoot and lays the renderer out
// in its bounds by objectFit; mirror, zOrder and the "dimensionsChange" event as its props ask.
package com.oney.WebRTCModule;

import android.content.Context;
import android.graphics.Point;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

import java.util.Objects;

public class WebRTCView extends ViewGroup {

    protected final SurfaceViewRenderer surfaceViewRenderer;
    protected final Object layoutSyncRoot = new Object();
    protected int frameHeight;
    protected int frameWidth;
    protected int frameRotation;

    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
    private boolean onDimensionsChange;
    private String streamURL;
    private VideoTrack videoTrack;

    private final RendererCommon.RendererEvents rendererEvents = new RendererCommon.RendererEvents() {
        @Override
        public void onFirstFrameRendered() {
        }

        @Override
        public void onFrameResolutionChanged(int width, int height, int rotation) {
            synchronized (layoutSyncRoot) {
                frameWidth = width;
                frameHeight = height;
                frameRotation = rotation;
            }
            post(WebRTCView.this::layoutRenderer);
            if (onDimensionsChange) {
                WritableMap event = Arguments.createMap();
                event.putInt("width", rotation % 180 == 0 ? width : height);
                event.putInt("height", rotation % 180 == 0 ? height : width);
                ((ReactContext) getContext()).getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "dimensionsChange", event);
            }
        }
    };

    public WebRTCView(Context context) {
        super(context);
        surfaceViewRenderer = new SurfaceViewRenderer(context);
        addView(surfaceViewRenderer);
    }

    protected void setStreamURL(String streamURL) {
        if (Objects.equals(this.streamURL, streamURL)) return;
        if (videoTrack != null) videoTrack.removeSink(surfaceViewRenderer);
        this.streamURL = streamURL;
        videoTrack = streamURL == null ? null
                : ((ReactContext) getContext()).getNativeModule(WebRTCModule.class).getVideoTrack(streamURL);
        if (videoTrack != null && isAttachedToWindow()) videoTrack.addSink(surfaceViewRenderer);
    }

    public void setMirror(boolean mirror) {
        surfaceViewRenderer.setMirror(mirror);
    }

    /** "cover" fills the view (cropping the video), anything else fits the video in it. */
    public void setObjectFit(String objectFit) {
        synchronized (layoutSyncRoot) {
            scalingType = "cover".equals(objectFit)
                    ? RendererCommon.ScalingType.SCALE_ASPECT_FILL : RendererCommon.ScalingType.SCALE_ASPECT_FIT;
        }
        layoutRenderer();
    }

    /** 0: below the window, 1: above other media surfaces, 2: above the window. */
    public void setZOrder(int zOrder) {
        surfaceViewRenderer.setZOrderOnTop(zOrder == 2);
        if (zOrder != 2) surfaceViewRenderer.setZOrderMediaOverlay(zOrder == 1);
    }

    public void setOnDimensionsChange(boolean onDimensionsChange) {
        this.onDimensionsChange = onDimensionsChange;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This stub initializes the renderer on every attach, with no shared EGL context and even
        // with no track. react-native-webrtc's view initializes it only once a video track is set,
        // using the root EGL context, and renders nothing when that context is missing.
        surfaceViewRenderer.init(null, rendererEvents);
        if (videoTrack != null) videoTrack.addSink(surfaceViewRenderer);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (videoTrack != null) videoTrack.removeSink(surfaceViewRenderer);
        surfaceViewRenderer.release();
        super.onDetachedFromWindow();
    }

    private void layoutRenderer() {
        surfaceViewRenderer.requestLayout();
        if (!ViewCompat.isInLayout(this)) onLayout(false, getLeft(), getTop(), getRight(), getBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        Point size = new Point(width, height);
        synchronized (layoutSyncRoot) {
            boolean turned = frameRotation % 180 != 0;
            int videoWidth = turned ? frameHeight : frameWidth;
            int videoHeight = turned ? frameWidth : frameHeight;
            if (videoWidth != 0 && videoHeight != 0 && width != 0 && height != 0) {
                size = RendererCommon.getDisplaySize(scalingType, videoWidth / (float) videoHeight, width, height);
            }
        }
        int left = (width - size.x) / 2;
        int top = (height - size.y) / 2;
        surfaceViewRenderer.layout(left, top, left + size.x, top + size.y);
    }
}
