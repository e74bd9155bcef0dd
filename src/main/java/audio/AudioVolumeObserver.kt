package audio

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Follows the volume of one audio stream. The system stores stream volumes in Settings.System, so
 * a change there is read back from the AudioManager and, if the stream's volume moved, passed to
 * every listener on the main thread.
 */
class AudioVolumeObserver(context: Context, private val streamType: Int) :
    ContentObserver(Handler(Looper.getMainLooper())) {

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val listeners = CopyOnWriteArrayList<AudioVolumeListener>()

    val currentVolume: Int
        get() = audioManager.getStreamVolume(streamType)

    val maxVolume: Int
        get() = audioManager.getStreamMaxVolume(streamType)

    /** The volume the listeners were last told of. */
    private var lastVolume = currentVolume

    init {
        context.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, this)
    }

    fun addListener(listener: AudioVolumeListener) {
        listeners.add(listener)
    }

    override fun onChange(selfChange: Boolean) {
        val volume = currentVolume
        if (volume != lastVolume) {
            lastVolume = volume
            listeners.forEach { it.onAudioVolumeChanged(volume, maxVolume) }
        }
    }
}
