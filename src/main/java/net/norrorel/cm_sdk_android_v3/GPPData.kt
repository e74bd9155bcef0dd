package net.norrorel.cm_sdk_android_v3

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Global Privacy Platform data of the consent payload.
 */
@Serializable
@Keep
data class GPPData(
    val gppString: String? = null,
    val applicableSections: List<Int>? = null,
)
