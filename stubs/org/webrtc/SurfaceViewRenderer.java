// Stand-in (stubs/) for WebRTC's SurfaceViewRenderer: the one of org.jitsi:webrtc draws frames with
// EGL and OpenGL on a render thread, which needs a device's GPU. This one does the renderer's part
// that its users rely on, in software and on the calling thread: once init() gave it its
// RendererEvents it reports each new frame size to them, and it hands each frame listener one frame,
// drawn into a Bitmap (I420 to RGB, scaled, mirrored when set; rotation not applied), then drops the
// listener as WebRTC does. Nothing is shown on screen; it comes first on the class path.
package org.webrtc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.SurfaceView;

import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {

    private final Map<EglRenderer.FrameListener, Float> frameListeners = new LinkedHashMap<>();
    private RendererCommon.RendererEvents rendererEvents;
    private boolean mirror;
    private int frameWidth;
    private int frameHeight;
    private int frameRotation;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public synchronized void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        this.rendererEvents = rendererEvents;
        frameWidth = frameHeight = frameRotation = 0;
    }

    public synchronized void release() {
        rendererEvents = null;
        frameListeners.clear();
    }

    public synchronized void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public synchronized void addFrameListener(EglRenderer.FrameListener listener, float scale) {
        frameListeners.put(listener, scale);
    }

    public synchronized void removeFrameListener(EglRenderer.FrameListener listener) {
        frameListeners.remove(listener);
    }

    @Override
    public void onFrame(VideoFrame frame) {
        RendererCommon.RendererEvents events;
        Map<EglRenderer.FrameListener, Float> listeners;
        boolean resized;
        boolean mirror;
        synchronized (this) {
            // Not initialized or released: the frame is dropped.
            if (rendererEvents == null) return;
            events = rendererEvents;
            VideoFrame.Buffer buffer = frame.getBuffer();
            resized = buffer.getWidth() != frameWidth || buffer.getHeight() != frameHeight || frame.getRotation() != frameRotation;
            frameWidth = buffer.getWidth();
            frameHeight = buffer.getHeight();
            frameRotation = frame.getRotation();
            listeners = new LinkedHashMap<>(frameListeners);
            frameListeners.clear();
            mirror = this.mirror;
        }
        if (resized) events.onFrameResolutionChanged(frame.getBuffer().getWidth(), frame.getBuffer().getHeight(), frame.getRotation());
        if (listeners.isEmpty()) return;
        VideoFrame.I420Buffer i420 = frame.getBuffer().toI420();
        try {
            for (Map.Entry<EglRenderer.FrameListener, Float> listener : listeners.entrySet()) {
                listener.getKey().onFrame(draw(i420, listener.getValue(), mirror));
            }
        } finally {
            i420.release();
        }
    }

    private static Bitmap draw(VideoFrame.I420Buffer i420, float scale, boolean mirror) {
        int width = Math.max(1, (int) (i420.getWidth() * scale));
        int height = Math.max(1, (int) (i420.getHeight() * scale));
        ByteBuffer y = i420.getDataY(), u = i420.getDataU(), v = i420.getDataV();
        int[] pixels = new int[width * height];
        for (int row = 0; row < height; row++) {
            int fy = row * i420.getHeight() / height;
            for (int col = 0; col < width; col++) {
                int fx = (mirror ? width - 1 - col : col) * i420.getWidth() / width;
                int luma = y.get(fy * i420.getStrideY() + fx) & 0xff;
                int cb = (u.get(fy / 2 * i420.getStrideU() + fx / 2) & 0xff) - 128;
                int cr = (v.get(fy / 2 * i420.getStrideV() + fx / 2) & 0xff) - 128;
                pixels[row * width + col] = Color.rgb(clamp(luma + 1.402 * cr),
                        clamp(luma - 0.344 * cb - 0.714 * cr), clamp(luma + 1.772 * cb));
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(double value) {
        return (int) Math.max(0, Math.min(255, value));
    }
}
