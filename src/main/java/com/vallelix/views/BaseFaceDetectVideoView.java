/*
 * Hosts a WebRTC video view that can run a FaceDetector on its renderer and reports each result to
 * JavaScript as a "faceDetect" event carrying a "detected" boolean. The detector exists only while
 * the view is attached to a window. setFaceDetection may be called at any time, and the attach
 * hook starts the detector if the flag was set earlier, so the flag and the window state together
 * decide whether it runs.
 */
package com.vallelix.views;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.uimanager.ThemedReactContext;
import com.oney.WebRTCModule.WebRTCView;

import facedetection.FaceDetector;

public class BaseFaceDetectVideoView extends WebRTCView implements FaceDetectionListener {

    public BaseFaceDetectVideoView(ThemedReactContext context) {
        super(context);
    }

    private boolean faceDetection;
    private FaceDetector detector;

    @Override
    public void onFaceDetected(boolean detected) {
        // The event is sent through RCTEventEmitter, keyed by this view's id.
        WritableMap event = Arguments.createMap();
        event.putBoolean("detected", detected);
        ((ReactContext)getContext()).getJSModule(RCTEventEmitter.class).receiveEvent(
                getId(),
                "faceDetect",
                event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        detector = new FaceDetector(surfaceViewRenderer, this);
        if (faceDetection) {
            detector.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (detector != null) {
            // Stop only when the detector was started; one created while the flag was false was
            // never started.
            if (faceDetection) {
                detector.stop();
            }
            detector = null;
        }
        super.onDetachedFromWindow();
    }

    public void setFaceDetection(boolean faceDetection) {
        if (this.faceDetection != faceDetection) {
            this.faceDetection = faceDetection;

            FaceDetector detector = this.detector;
            if (detector != null) {
                if (faceDetection) {
                    detector.start();
                } else {
                    detector.stop();
                }
            }
        }
    }

    public void setStreamUrl(String streamUrl) {
        this.setStreamURL(streamUrl);
    }
}
