package audio;

/**
 * Told by the AudioVolumeObserver when the volume of the stream it follows changes.
 */
public interface AudioVolumeListener {
    void onAudioVolumeChanged(int currentVolume, int maxVolume);
}
