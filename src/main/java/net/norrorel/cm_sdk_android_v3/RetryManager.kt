/*
 * Retries a WebViewManager operation with exponential backoff: each retry waits, calls
 * performRetry and passes its result on. A shared counter caps attempts at maxRetryCount until a
 * success resets it.
 */
package net.norrorel.cm_sdk_android_v3

import androidx.annotation.Keep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Keep
class RetryManager(
    private val maxRetryCount: Int = 3,
    private val baseDelay: Long = 2000,
    internal val retryable: WebViewManager,
    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob())
) {

    private var retryCount = 0

    private fun canRetry(): Boolean {
        return retryCount < maxRetryCount
    }

    fun reset() {
        retryCount = 0
    }

    fun retry(completion: (Boolean) -> Unit) {
        if (!canRetry()) {
            println("Max retry count reached.")
            completion(false)
            return
        }

        // With defaults, waits are 2000, 4000, then 8000 ms.
        val delayTime = baseDelay * (1 shl retryCount)  // 2^retryCount * baseDelay
        retryCount++

        coroutineScope.launch {
            delay(delayTime)
            retryable.performRetry { success ->
                if (success) {
                    // Clearing the count makes later failures restart from baseDelay.
                    reset()
                }
                completion(success)
            }
        }
    }
}
