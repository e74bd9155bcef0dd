/*
 * Declares a callback that takes a PlayBackType and returns nothing, so a Kotlin lambda can supply
 * it.
 */
package com.jalderix.nitro.sound

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip

import kotlin.jvm.functions.Function1

@DoNotStrip
@Keep
fun interface Func_void_PlayBackType : Function1<PlayBackType, Unit> {
  @DoNotStrip
  @Keep
  override fun invoke(playbackMeta: PlayBackType)
}
