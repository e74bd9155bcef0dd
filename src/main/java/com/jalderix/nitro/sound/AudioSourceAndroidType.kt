/*
 * Lists twelve audio source choices, each tied to a fixed integer in value: ten use 0 through 9,
 * and the last two use 1998 and 1999.
 */
package com.jalderix.nitro.sound

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip

@DoNotStrip
@Keep
enum class AudioSourceAndroidType(
  @DoNotStrip
  @Keep
  val value: Int
) {
  DEFAULT(0),
  MIC(1),
  VOICE_UPLINK(2),
  VOICE_DOWNLINK(3),
  VOICE_CALL(
    4
  ),
  CAMCORDER(5),
  VOICE_RECOGNITION(
    6
  ),
  VOICE_COMMUNICATION(
    7
  ),
  REMOTE_SUBMIX(
    8
  ),
  UNPROCESSED(9),
  RADIO_TUNER(1998),
  HOTWORD(1999);
}
