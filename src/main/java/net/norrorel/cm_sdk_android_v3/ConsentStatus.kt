package net.norrorel.cm_sdk_android_v3

import androidx.annotation.Keep

@Keep
enum class ConsentStatus {
    GRANTED, DENIED, CHOICE_DOESNT_EXIST;

    /** Only GRANTED counts as consent. */
    fun toBoolean(): Boolean = this == GRANTED
}
