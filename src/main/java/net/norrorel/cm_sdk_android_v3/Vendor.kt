/*
 * Holds one vendor record decoded from JSON, with id and purposes read through custom serializers
 * and both numeric ids defaulting to 0 when absent.
 */
package net.norrorel.cm_sdk_android_v3

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Vendor(
    val googleid: Int = 0,
    val iabid: Int = 0,
    @Serializable(with = FlexibleIdSerializer::class)
    val id: FlexibleId,
    val name: String,
    @Serializable(with = NonNullListSerializer::class)
    val purposes: List<String>,
    val systemid: String,
)
