/*
 * Android audio encoder choices, each with an Int value, starting at DEFAULT(0).
 */
package com.jalderix.nitro.sound

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip

@DoNotStrip
@Keep
enum class AudioEncoderAndroidType(
  @DoNotStrip
  @Keep
  val value: Int
) {
  DEFAULT(0),
  AMR_NB(1),
  AMR_WB(2),
  AAC(3),
  HE_AAC(4),
  AAC_ELD(5),
  VORBIS(6),
  OPUS(7);
}
