// Stand-in (stubs/) for WebRTC's native media engine: org.webrtc.MediaStreamTrack of
// org.jitsi:webrtc reads its id, enabled flag and state from a native track. This one holds them
// itself; it comes first on the class path.
package org.webrtc;

public class MediaStreamTrack {

    public enum State { LIVE, ENDED }

    private final String id;
    private boolean enabled = true;
    private State state = State.LIVE;

    public MediaStreamTrack(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }

    public synchronized boolean enabled() {
        return enabled;
    }

    public synchronized boolean setEnabled(boolean enabled) {
        this.enabled = enabled;
        return true;
    }

    public synchronized State state() {
        return state;
    }

    /** Ends the track, as the engine does when the track is released. */
    public synchronized void dispose() {
        state = State.ENDED;
    }
}
