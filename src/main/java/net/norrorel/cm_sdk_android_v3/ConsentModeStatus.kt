/*
 * Granted or denied; unlike ConsentStatus, it has no missing-choice value.
 */
package net.norrorel.cm_sdk_android_v3

import androidx.annotation.Keep

@Keep
enum class ConsentModeStatus { GRANTED, DENIED }
