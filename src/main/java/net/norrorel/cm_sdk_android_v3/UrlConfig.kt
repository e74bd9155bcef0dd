package net.norrorel.cm_sdk_android_v3

import androidx.annotation.Keep

/**
 * With noHash set to true, the id is used without hashing. jsonConfig defaults to an empty JSON
 * object.
 */
@Keep
data class UrlConfig(
    val id: String,
    val domain: String,
    val language: String,
    val appName: String,
    val jsonConfig: String? = "{}",
    val noHash: Boolean = false // this parameter if for cases where there is an id which should not be hashed.
)
