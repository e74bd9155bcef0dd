/*
 * A playback snapshot: duration and currentPosition as Doubles, and isMuted, which can be null.
 */
package com.jalderix.nitro.sound

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip

@DoNotStrip
@Keep
data class PlayBackType
@DoNotStrip
@Keep
constructor(
  @DoNotStrip
  @Keep
  val isMuted: Boolean?,
  @DoNotStrip
  @Keep
  val duration: Double,
  @DoNotStrip
  @Keep
  val currentPosition: Double,
)
