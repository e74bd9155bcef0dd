// Stand-in (stubs/) for react-native-webrtc's PeerConnectionObserver (npm only): the remote tracks
// of one peer connection, by id (remoteTracks, read by reflection) and by stream id.
package com.oney.WebRTCModule;

import org.webrtc.MediaStreamTrack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PeerConnectionObserver {

    final Map<String, MediaStreamTrack> remoteTracks = new HashMap<>();
    final Map<String, List<MediaStreamTrack>> remoteStreams = new HashMap<>();

    /** What the engine calls when the remote peer adds a track to one of its streams. */
    public void onAddTrack(String streamId, MediaStreamTrack track) {
        synchronized (remoteTracks) {
            remoteTracks.put(track.id(), track);
            remoteStreams.computeIfAbsent(streamId, id -> new ArrayList<>()).add(track);
        }
    }
}
