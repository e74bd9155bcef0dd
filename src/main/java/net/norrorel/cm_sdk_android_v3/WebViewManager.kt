package net.norrorel.cm_sdk_android_v3

/**
 * Loads the consent layer; RetryManager asks it to load again after a failure.
 */
interface WebViewManager {
    fun performRetry(completion: (Boolean) -> Unit)
}
