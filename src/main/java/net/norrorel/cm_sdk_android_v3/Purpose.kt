/*
 * Pairs a purpose's name with an id whose form FlexibleIdSerializer reads and writes.
 */
package net.norrorel.cm_sdk_android_v3

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
/**
 * @hide
 */
data class Purpose(
    @Serializable(with = FlexibleIdSerializer::class)
    val id: FlexibleId,
    val name: String
)
