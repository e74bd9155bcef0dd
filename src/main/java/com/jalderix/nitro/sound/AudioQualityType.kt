/*
 * Three quality levels, with the values 0, 1 and 2 in order.
 */
package com.jalderix.nitro.sound

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip

@DoNotStrip
@Keep
enum class AudioQualityType(
  @DoNotStrip
  @Keep
  val value: Int
) {
  LOW(0),
  MEDIUM(1),
  HIGH(2);
}
