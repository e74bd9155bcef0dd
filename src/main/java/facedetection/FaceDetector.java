package facedetection;

import android.graphics.Bitmap;

import com.vallelix.views.FaceDetectionListener;

import org.webrtc.EglRenderer;
import org.webrtc.SurfaceViewRenderer;

/**
 * Looks for a face in the video a SurfaceViewRenderer shows. While started it takes each rendered
 * frame, scaled down, as a frame listener, runs the platform's face detector on it and tells the
 * listener whether a face is in view: on the first frame, then each time that changes.
 */
public class FaceDetector implements EglRenderer.FrameListener {

    /** Frames are scaled by this before detection. */
    private static final float FRAME_SCALE = 0.25f;

    private final SurfaceViewRenderer renderer;
    private final FaceDetectionListener listener;
    private volatile boolean started;
    private Boolean reported;

    public FaceDetector(SurfaceViewRenderer renderer, FaceDetectionListener listener) {
        this.renderer = renderer;
        this.listener = listener;
    }

    public void start() {
        if (!started) {
            started = true;
            reported = null;
            renderer.addFrameListener(this, FRAME_SCALE);
        }
    }

    public void stop() {
        if (started) {
            started = false;
            renderer.removeFrameListener(this);
        }
    }

    @Override
    public void onFrame(Bitmap frame) {
        if (!started) {
            return;
        }
        boolean detected = hasFace(frame);
        // The renderer calls a frame listener once: ask for the next frame.
        renderer.addFrameListener(this, FRAME_SCALE);
        if (reported == null || reported != detected) {
            reported = detected;
            listener.onFaceDetected(detected);
        }
    }

    private static boolean hasFace(Bitmap frame) {
        // The platform detector takes RGB_565 bitmaps of even width.
        int width = frame.getWidth() & ~1;
        if (width == 0) {
            return false;
        }
        Bitmap image = Bitmap.createBitmap(frame, 0, 0, width, frame.getHeight()).copy(Bitmap.Config.RGB_565, false);
        android.media.FaceDetector detector = new android.media.FaceDetector(width, image.getHeight(), 1);
        return detector.findFaces(image, new android.media.FaceDetector.Face[1]) > 0;
    }
}
