package com.jalderix.nitro.sound

import androidx.annotation.Keep
import com.facebook.proguard.annotations.DoNotStrip

/**
 * Android output formats with Int values; no constant has 10, so OGG holds 11 although it is the
 * eleventh constant.
 */
@DoNotStrip
@Keep
enum class OutputFormatAndroidType(
  @DoNotStrip
  @Keep
  val value: Int
) {
  DEFAULT(0),
  THREE_GPP(1),
  MPEG_4(2),
  AMR_NB(3),
  AMR_WB(4),
  AAC_ADIF(5),
  AAC_ADTS(6),
  OUTPUT_FORMAT_RTP_AVP(7),
  MPEG_2_TS(8),
  WEBM(9),
  OGG(11);
}
