/*
 * Declares a callback that takes a PlaybackEndType and returns nothing; as a fun interface, it can
 * be supplied as a Kotlin lambda.
 */
package com.jalderix.nitro.sound

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip

import kotlin.jvm.functions.Function1

@DoNotStrip
@Keep
fun interface Func_void_PlaybackEndType : Function1<PlaybackEndType, Unit> {
  @DoNotStrip
  @Keep
  override fun invoke(playbackEndMeta: PlaybackEndType)
}
