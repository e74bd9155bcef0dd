/*
 * Tests WebRTCVolumeModule against AudioManager's voice-call stream. Each test sets the stream to
 * 2 before starting a host and peer connection 1, whose observer receives the audio tracks.
 * Expected volumes are fractions of the stream's maximum, checked with a 1e-9 tolerance.
 */
package com.vallelix

import android.media.AudioManager
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.StandInCatalystInstance
import com.oney.WebRTCModule.PeerConnectionObserver
import com.oney.WebRTCModule.WebRTCModule
import com.vallelix.modules.WebRTCVolumeModule
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.webrtc.AudioTrack

@RunWith(RobolectricTestRunner::class)
class WebRTCVolumeModuleTest {
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val audio = app.getSystemService(AudioManager::class.java)!!
    /**
     * max is converted to Double so that 2 / max divides as floating point rather than as
     * integers.
     */
    private val max = audio.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL).toDouble()
    private lateinit var volume: WebRTCVolumeModule
    private lateinit var peer: PeerConnectionObserver

    @Before
    fun start() {
        // Setting the volume before the host starts means the module can only see 2 when it reads
        // the system volume.
        audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 2, 0)
        val host = StandInCatalystInstance.start(app)
        volume = host.module(WebRTCVolumeModule::class.java)
        val webrtc = host.module(WebRTCModule::class.java)
        webrtc.peerConnectionInit(JavaOnlyMap(), 1)
        peer = webrtc.getPeerConnectionObserver(1)
    }

    @Test
    fun setsTrackVolumeMutesAndUnmutesToSystemVolume() {
        val track = AudioTrack("audio-1").also { peer.onAddTrack("stream-1", it) }
        // The asserts expect 0.0 to set the track to 0, 1.0 to set it to the system ratio 2/max,
        // and 0.5 to set it to 0.5 exactly.
        volume.mediaStreamTrackSetVolume("audio-1", 0.0)
        assertEquals(0.0, track.volume(), 0.0)
        volume.mediaStreamTrackSetVolume("audio-1", 1.0)
        assertEquals(2 / max, track.volume(), 1e-9)
        volume.mediaStreamTrackSetVolume("audio-1", 0.5)
        assertEquals(0.5, track.volume(), 0.0)
    }

    @Test
    fun systemVolumeChangeReachesRemoteTracksThatAreNotMuted() {
        val playing = AudioTrack("audio-1").also { peer.onAddTrack("stream-1", it) }
        val muted = AudioTrack("audio-2").also { peer.onAddTrack("stream-1", it) }
        volume.mediaStreamTrackSetVolume("audio-2", 0.0)
        // Muted twice, then unmuted: the track follows the system volume again.
        repeat(2) { volume.mediaStreamTrackSetVolume("audio-1", 0.0) }
        volume.mediaStreamTrackSetVolume("audio-1", 1.0)

        // Only the notifyChange on the volume_voice URI and the idle make the module see the new
        // volume 4. After that the unmuted track is expected at 4/max while the muted one stays at
        // 0.
        audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 4, 0)
        app.contentResolver.notifyChange(Settings.System.getUriFor("volume_voice"), null)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(4 / max, playing.volume(), 1e-9)
        assertEquals(0.0, muted.volume(), 0.0)
    }
}
