/*
 * Playback end state: duration and currentPosition, both Doubles and never null.
 */
package com.jalderix.nitro.sound

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip

@DoNotStrip
@Keep
data class PlaybackEndType
@DoNotStrip
@Keep
constructor(
  @DoNotStrip
  @Keep
  val duration: Double,
  @DoNotStrip
  @Keep
  val currentPosition: Double,
)
