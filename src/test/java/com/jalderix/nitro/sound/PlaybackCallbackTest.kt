/*
 * Checks that Func_void_PlayBackType_java forwards each PlayBackType unchanged to the
 * Func_void_PlayBackType it wraps. It also checks that a Func_void_PlaybackEndType lambda receives
 * its argument.
 */
package com.jalderix.nitro.sound

import org.junit.Assert.assertEquals
import org.junit.Test

class PlaybackCallbackTest {
    @Test
    fun javaCallbackForwardsPlaybackUpdates() {
        val seen = mutableListOf<PlayBackType>()
        val callback = Func_void_PlayBackType_java(Func_void_PlayBackType { seen += it })
        callback(PlayBackType(isMuted = false, duration = 3000.0, currentPosition = 1200.0))
        assertEquals(listOf(PlayBackType(false, 3000.0, 1200.0)), seen)

        var ended: PlaybackEndType? = null
        // Invoked directly, with no wrapper around it.
        Func_void_PlaybackEndType { ended = it }.invoke(PlaybackEndType(3000.0, 3000.0))
        assertEquals(3000.0, ended!!.currentPosition, 0.0)
    }
}
