/*
 * Linear PCM bit depths, each value equal to the number in its name.
 */
package com.jalderix.nitro.sound

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip

@DoNotStrip
@Keep
enum class AVLinearPCMBitDepthKeyIOSType(
  @DoNotStrip
  @Keep
  val value: Int
) {
  BIT8(8),
  BIT16(16),
  BIT24(24),
  BIT32(32);
}
