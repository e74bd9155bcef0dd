// Stand-in (stubs/) for WebRTC's native media engine: org.webrtc.AudioTrack of org.jitsi:webrtc
// sets the playout volume in the native engine. This one keeps the volume, which volume() reads
// back (the engine would play the track at it); it comes first on the class path.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {

    private double volume = 1;

    public AudioTrack(String id) {
        super(id);
    }

    public synchronized void setVolume(double volume) {
        this.volume = volume;
    }

    public synchronized double volume() {
        return volume;
    }
}
