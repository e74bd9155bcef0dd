/*
 * Holds one immutable set of audio settings: fields named for iOS, fields named for Android, and
 * shared ones such as channels, sampling rate, bit rate and a base64 flag. Every property is
 * nullable, so a caller may set any subset. Equality, hashing and copy use all eighteen
 * properties.
 */
package com.jalderix.nitro.sound

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip

@DoNotStrip
@Keep
data class AudioSet
/**
 * The keep annotations on the constructor and on every property stop code shrinking from removing
 * or renaming them.
 */
@DoNotStrip
@Keep
constructor(
  @DoNotStrip
  @Keep
  val AVEncoderAudioQualityKeyIOS: AVEncoderAudioQualityIOSType?,
  @DoNotStrip
  @Keep
  val AVModeIOS: AVModeIOSOption?,
  @DoNotStrip
  @Keep
  val AVEncodingOptionIOS: AVEncodingOption?,
  @DoNotStrip
  @Keep
  val AVFormatIDKeyIOS: AVEncodingOption?,
  @DoNotStrip
  @Keep
  val AVNumberOfChannelsKeyIOS: Double?,
  @DoNotStrip
  @Keep
  val AVLinearPCMBitDepthKeyIOS: AVLinearPCMBitDepthKeyIOSType?,
  @DoNotStrip
  @Keep
  val AVLinearPCMIsBigEndianKeyIOS: Boolean?,
  @DoNotStrip
  @Keep
  val AVLinearPCMIsFloatKeyIOS: Boolean?,
  @DoNotStrip
  @Keep
  val AVLinearPCMIsNonInterleavedIOS: Boolean?,
  @DoNotStrip
  @Keep
  val AVSampleRateKeyIOS: Double?,
  @DoNotStrip
  @Keep
  val AudioSourceAndroid: AudioSourceAndroidType?,
  @DoNotStrip
  @Keep
  val OutputFormatAndroid: OutputFormatAndroidType?,
  @DoNotStrip
  @Keep
  val AudioEncoderAndroid: AudioEncoderAndroidType?,
  @DoNotStrip
  @Keep
  val AudioQuality: AudioQualityType?,
  @DoNotStrip
  @Keep
  val AudioChannels: Double?,
  @DoNotStrip
  @Keep
  val AudioSamplingRate: Double?,
  @DoNotStrip
  @Keep
  val AudioEncodingBitRate: Double?,
  @DoNotStrip
  @Keep
  val IncludeBase64: Boolean?,
) {
}
