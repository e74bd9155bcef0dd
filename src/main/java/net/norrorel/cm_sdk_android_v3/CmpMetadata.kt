package net.norrorel.cm_sdk_android_v3

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * One metadata entry of the consent payload; its value may come as a JSON string or number.
 */
@Serializable
@Keep
data class CmpMetadata(
    val name: String,
    @Serializable(with = MetadataValueSerializer::class)
    val value: MetadataValue,
)
