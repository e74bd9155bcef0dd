/*
 * Encoder quality levels, each with an Int value that is not its ordinal.
 */
package com.jalderix.nitro.sound

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip

@DoNotStrip
@Keep
enum class AVEncoderAudioQualityIOSType(
  @DoNotStrip
  @Keep
  val value: Int
) {
  MIN(0),
  LOW(32),
  MEDIUM(64),
  HIGH(96),
  MAX(127);
}
