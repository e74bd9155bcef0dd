package com.vallelix.views;

/**
 * Told by a facedetection.FaceDetector whether a face is in the video it watches.
 */
public interface FaceDetectionListener {
    void onFaceDetected(boolean detected);
}
