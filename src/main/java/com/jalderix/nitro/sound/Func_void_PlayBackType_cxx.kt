/*
 * Sends each PlayBackType callback to native code. invoke passes its argument unchanged to
 * invoke_cxx, whose body sits behind the held HybridData. The constructor is private, so no other
 * Kotlin code can create an instance.
 */
package com.jalderix.nitro.sound

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip

import com.facebook.jni.HybridData

import dalvik.annotation.optimization.FastNative

/**
 * Callback whose implementation lives in native code, referenced through [mHybridData].
 */
@DoNotStrip
@Keep
@Suppress(
  "KotlinJniMissingFunction", "RedundantSuppression", "RedundantUnitReturnType",
  "unused"
)
class Func_void_PlayBackType_cxx
@DoNotStrip
@Keep
private constructor(@DoNotStrip
@Keep
private val mHybridData: HybridData) : Func_void_PlayBackType {
  @DoNotStrip
  @Keep
  override fun invoke(playbackMeta: PlayBackType): Unit {
    return this.invoke_cxx(playbackMeta)
  }

  // FastNative makes the JNI call cheaper, so the native side should return quickly and not block.
  @FastNative
  private external fun invoke_cxx(playbackMeta: PlayBackType): Unit
}
