/*
 * Extends the face-detecting WebRTC view with its own sizing. The renderer is laid out at the
 * top-left corner, with its longer side scaled to a dimension in density-independent pixels and
 * the frame's aspect ratio kept, or as a defaultSize square when the frame size is unknown. The
 * sizing setters and onLayout share layoutSyncRoot with the inherited frame fields, and any change
 * triggers an immediate re-layout. Detection state lives in this class's own fields and follows
 * the same attach, detach and toggle rules as the base view.
 */
package com.vallelix.views;

import androidx.core.view.ViewCompat;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.uimanager.ThemedReactContext;

import facedetection.FaceDetector;

public class FaceDetectVideoView extends BaseFaceDetectVideoView implements FaceDetectionListener  {

    public FaceDetectVideoView(ThemedReactContext context) {
        super(context);
    }

    private int defaultSize;
    private int dimension;
    private boolean faceDetectionEnabled;
    private FaceDetector faceDetector;


    private void requestSurfaceViewRendererLayout() {
        surfaceViewRenderer.requestLayout();
        // Re-run the manual layout of the renderer directly.
        if (!ViewCompat.isInLayout(this)) {
            // Outside a layout pass, onLayout is called with the current bounds so the renderer
            // takes its new size at once.
            onLayout(/* changed */false, getLeft(), getTop(), getRight(), getBottom());
        }
    }

    @Override
    public void onFaceDetected(boolean detected) {
        WritableMap event = Arguments.createMap();
        event.putBoolean("detected", detected);
        ((ReactContext)getContext()).getJSModule(RCTEventEmitter.class).receiveEvent(
                getId(),
                "faceDetect",
                event);

    }

    public int getDefaultSize() {
        return defaultSize;
    }

    public int getDimension() {
        return dimension;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        faceDetector = new FaceDetector(surfaceViewRenderer, this);
        if (faceDetectionEnabled) {
            faceDetector.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        FaceDetector detector = faceDetector;
        // The field is cleared before stopping, so a later toggle finds no detector to start or
        // stop.
        faceDetector = null;
        if (detector != null && faceDetectionEnabled) {
            detector.stop();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            int frameHeight;
            int frameWidth;
            int frameRotation;
            int dimension;
            int defaultSize;

            // Frame size, rotation and the sizing values are copied under the same lock the
            // setters hold, so one layout sees a consistent set.
            synchronized (layoutSyncRoot) {
                frameHeight = this.frameHeight;
                frameWidth = this.frameWidth;
                frameRotation = this.frameRotation;
                dimension = this.dimension;
                defaultSize = this.defaultSize;
            }

            // At 90 or 270 degrees the displayed frame is transposed, so width and height swap.
            if (frameRotation % 180 != 0) {
                int tmp = frameHeight;
                frameHeight = frameWidth;
                frameWidth = tmp;
            }

            int width;
            int height;
            if (frameHeight != 0 && frameWidth != 0) {
                // Fit the longer side of the frame to the dimension, keeping its aspect ratio.
                if (frameWidth > frameHeight) {
                    width = dimension;
                    // For example, a 640x480 frame with dimension 200 gives width 200 and height
                    // 200*480/640 = 150; the double math avoids integer division, and the int cast
                    // truncates the result.
                    height = (int) ((double) dimension * frameHeight / frameWidth);
                } else {
                    width = (int) ((double) dimension * frameWidth / frameHeight);
                    height = dimension;
                }
            } else {
                // Without frame dimensions, fall back to a square of the default size.
                width = defaultSize;
                height = defaultSize;
            }

            // Sizes are in DIP and become device pixels here.
            int heightInPx = (int) PixelUtil.toPixelFromDIP(height);
            int widthInPx = (int) PixelUtil.toPixelFromDIP(width);
            surfaceViewRenderer.layout(0, 0,widthInPx, heightInPx);
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure, the inherited layout handles the renderer instead.
            super.onLayout(changed, l, t, r, b);
        }
    }

    public void setDefaultSize(int v) {
        synchronized (layoutSyncRoot) {
            if (this.defaultSize != v) {
                this.defaultSize = v;
                // This runs while holding layoutSyncRoot; onLayout locks it again on the same
                // thread, which Java's reentrant monitors allow.
                requestSurfaceViewRendererLayout();
            }
        }
    }

    public void setDimension(int v) {
        synchronized (layoutSyncRoot) {
            if (this.dimension != v) {
                this.dimension = v;
                requestSurfaceViewRendererLayout();
            }
        }
    }

    @Override
    public void setFaceDetection(boolean faceDetection) {
        if (this.faceDetectionEnabled != faceDetection) {
            this.faceDetectionEnabled = faceDetection;

            FaceDetector detector = faceDetector;
            if (detector != null) {
                if (faceDetection) {
                    detector.start();
                } else {
                    detector.stop();
                }
            }
        }
    }
}
