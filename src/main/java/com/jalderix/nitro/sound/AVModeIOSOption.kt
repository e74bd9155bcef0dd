/*
 * Audio mode options numbered 0 to 7 in declaration order, each kept through code shrinking.
 */
package com.jalderix.nitro.sound

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip

@DoNotStrip
@Keep
enum class AVModeIOSOption(
  @DoNotStrip
  @Keep
  val value: Int
) {
  GAMECHAT(0),
  MEASUREMENT(1),
  MOVIEPLAYBACK(2),
  SPOKENAUDIO(3),
  VIDEOCHAT(4),
  VIDEORECORDING(5),
  VOICECHAT(6),
  VOICEPROMPT(7);
}
