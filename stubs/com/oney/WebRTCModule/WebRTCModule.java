// Stand-in (stubs/) for react-native-webrtc's WebRTCModule (JS "WebRTCModule"), which no Maven
// repository serves (npm only). A small working replacement of what the app reaches: the peer
// connections' observers (mPeerConnectionObservers, read by reflection), getTrack(String) and the
// video track a WebRTCView shows. The WebRTC engine behind it is not run: peer connections get
// their remote tracks through PeerConnectionObserver.onAddTrack, as the engine would call it.
package com.oney.WebRTCModule;

import android.util.SparseArray;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import org.webrtc.MediaStreamTrack;
import org.webrtc.VideoTrack;

import java.util.List;

public class WebRTCModule extends ReactContextBaseJavaModule {

    private final SparseArray<PeerConnectionObserver> mPeerConnectionObservers = new SparseArray<>();

    public WebRTCModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "WebRTCModule";
    }

    /** JS: a new RTCPeerConnection with this id. */
    @ReactMethod
    public synchronized void peerConnectionInit(ReadableMap configuration, int id) {
        mPeerConnectionObservers.put(id, new PeerConnectionObserver());
    }

    public synchronized PeerConnectionObserver getPeerConnectionObserver(int id) {
        return mPeerConnectionObservers.get(id);
    }

    /** The remote track of this id, from any peer connection. */
    synchronized MediaStreamTrack getTrack(String trackId) {
        for (int i = 0; i < mPeerConnectionObservers.size(); i++) {
            MediaStreamTrack track = mPeerConnectionObservers.valueAt(i).remoteTracks.get(trackId);
            if (track != null) return track;
        }
        return null;
    }

    /** The first video track of the remote stream of this URL (its id), or null. */
    synchronized VideoTrack getVideoTrack(String streamURL) {
        for (int i = 0; i < mPeerConnectionObservers.size(); i++) {
            List<MediaStreamTrack> tracks = mPeerConnectionObservers.valueAt(i).remoteStreams.get(streamURL);
            if (tracks == null) continue;
            for (MediaStreamTrack track : tracks) {
                if (track instanceof VideoTrack) return (VideoTrack) track;
            }
        }
        return null;
    }
}
