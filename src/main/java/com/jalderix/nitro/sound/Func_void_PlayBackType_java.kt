package com.jalderix.nitro.sound

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip

import kotlin.jvm.functions.Function1

/**
 * Callback backed by a Kotlin function, so it can be handed to native code.
 */
@DoNotStrip
@Keep
class Func_void_PlayBackType_java(private val function: Function1<PlayBackType, Unit>) : Func_void_PlayBackType {
  @DoNotStrip
  @Keep
  override fun invoke(playbackMeta: PlayBackType) {
    // Forwards directly, so any exception thrown by the wrapped function propagates to the caller.
    return this.function.invoke(playbackMeta)
  }
}
