// Stand-in (stubs/) for WebRTC's native media engine: org.webrtc.VideoTrack of org.jitsi:webrtc
// wraps its sinks for the native engine, which feeds them the track's frames. This one keeps the
// sinks, and deliver(frame) does the engine's part of handing a frame to each of them; it comes
// first on the class path.
package org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoTrack extends MediaStreamTrack {

    private final List<VideoSink> sinks = new CopyOnWriteArrayList<>();

    public VideoTrack(String id) {
        super(id);
    }

    public void addSink(VideoSink sink) {
        if (!sinks.contains(sink)) sinks.add(sink);
    }

    public void removeSink(VideoSink sink) {
        sinks.remove(sink);
    }

    /** A frame of this track, from the engine. */
    public void deliver(VideoFrame frame) {
        if (state() == State.ENDED) return;
        for (VideoSink sink : sinks) sink.onFrame(frame);
    }
}
