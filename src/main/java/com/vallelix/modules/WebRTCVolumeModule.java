/*
 * Keeps the volume of incoming WebRTC audio tracks in step with the device volume. The constructor
 * reads the starting level from the application's volume observer, then registers for later volume
 * changes and host lifecycle events. Each change, and each resume, pushes the new ratio to every
 * remote audio track that JavaScript has not muted. The WebRTC module's peer connections and
 * tracks are reached by reflection on its private members, and any failure there is only printed.
 */
package com.vallelix.modules;

import android.util.SparseArray;

import audio.AudioVolumeListener;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.oney.WebRTCModule.WebRTCModule;
import com.vallelix.MainApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.webrtc.AudioTrack;
import org.webrtc.MediaStreamTrack;

/**
 * WebRTCVolumeModule
 * <p>
 * All we need to here is 2 actions.
 * 1. Listen to volume changes
 * 2. Listen to media stream track mute and restore de track volume
 * <p>
 * This will cover only incoming tracks, so for outgoing we are safe.
 */
public class WebRTCVolumeModule extends ReactContextBaseJavaModule implements AudioVolumeListener, LifecycleEventListener {

    private static final String MODULE_NAME = "WebRTCVolumeModule";

    /**
     * Holds the ids of tracks JavaScript set to volume 0. System volume updates skip these tracks,
     * so a volume change cannot unmute them.
     */
    private List<String> mutedTrackIds = new ArrayList<String>();

    /**
     * Stores the ratio of current to maximum device volume; for example, 6 of 15 gives 0.4.
     */
    private double systemVolume;

    WebRTCVolumeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        MainApplication.Companion app = MainApplication.Companion;
        final int currentVolume = app.getVolumeObserver().getCurrentVolume();
        final int maxVolume = app.getVolumeObserver().getMaxVolume();

        // With a maximum of 0 the division would give NaN or infinity, so full volume 1 is used
        // instead.
        if(maxVolume == 0) {
            systemVolume = 1;
        } else {
            systemVolume = (double)currentVolume / (double)maxVolume;
        }

        app.getVolumeObserver().addListener(this);
        reactContext.addLifecycleEventListener(this);
    }

    private void updateWebRTCTracksVolume() {
        // Runs only while the React instance is active, since the WebRTC module is looked up
        // through it.
        if(this.getReactApplicationContext().hasActiveCatalystInstance()) {
            try {
                WebRTCModule webRTCModule = this.getReactApplicationContext().getNativeModule(WebRTCModule.class);
                // Reads the private map of peer connection observers, then each observer's
                // remoteTracks, and calls values on that object by reflection to list its tracks.
                Field webRTCModuleFields = webRTCModule.getClass().getDeclaredField("mPeerConnectionObservers");
                webRTCModuleFields.setAccessible(true);
                SparseArray peerConnections = (SparseArray) webRTCModuleFields.get(webRTCModule);

                if (peerConnections != null) {
                    for (int i = 0; i < peerConnections.size(); ++i) {
                        Object peerConnection = peerConnections.valueAt(i);

                        if (peerConnection != null) {
                            Field remoteTracksField = peerConnection.getClass().getDeclaredField("remoteTracks");
                            remoteTracksField.setAccessible(true);
                            Object remoteTracks = remoteTracksField.get(peerConnection);

                            if (remoteTracks != null) {
                                Method getValuesMethod = remoteTracks.getClass().getDeclaredMethod("values");
                                getValuesMethod.setAccessible(true);
                                Collection<MediaStreamTrack> tracks = (Collection<MediaStreamTrack>) getValuesMethod.invoke(remoteTracks);

                                if (tracks != null) {
                                    for (MediaStreamTrack track : tracks) {
                                        if (track instanceof AudioTrack) {
                                            AudioTrack audioTrack = (AudioTrack) track;

                                            if(!mutedTrackIds.contains(track.id())) {
                                                audioTrack.setVolume(systemVolume);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    /**
     * A volume of 0 records the track as muted. A volume of 1 or more unmutes it and swaps in the
     * current system ratio, so full volume means the device's level. Values between 0 and 1 leave
     * the muted list unchanged and are applied as given; for example, 0.5 sets 0.5.
     */
    @ReactMethod
    public void mediaStreamTrackSetVolume(String trackId, double volume) {
        if(volume == 0) {
            if(!mutedTrackIds.contains(trackId)) {
                mutedTrackIds.add(trackId);
            }
        } else {
            if(volume >= 1) {
                mutedTrackIds.remove(trackId);

                volume = systemVolume;
            }
        }

        try {
            WebRTCModule webRTCModule = this.getReactApplicationContext().getNativeModule(WebRTCModule.class);
            Method getTrackMethod = webRTCModule.getClass().getDeclaredMethod("getTrack", String.class);
            getTrackMethod.setAccessible(true);
            MediaStreamTrack track = (MediaStreamTrack) getTrackMethod.invoke(webRTCModule, trackId);

            // The volume is set only on audio tracks that are enabled and not ended, though the
            // muted list was already updated above.
            if(track instanceof AudioTrack && track.enabled() && track.state() != MediaStreamTrack.State.ENDED) {
                ((AudioTrack)track).setVolume(volume);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAudioVolumeChanged(int currentVolume, int maxVolume) {
        systemVolume = (double)currentVolume / (double)maxVolume;

        updateWebRTCTracksVolume();
    }

    @Override
    public void onHostDestroy() {
    }

    @Override
    public void onHostPause() {
    }

    @Override
    public void onHostResume() {
        // Reapplies the current ratio when the app returns to the foreground, reaching tracks that
        // appeared since the last volume change.
        updateWebRTCTracksVolume();
    }
}
