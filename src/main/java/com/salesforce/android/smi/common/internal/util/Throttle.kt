package com.salesforce.android.smi.common.internal.util

import com.salesforce.android.smi.common.api.Result
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs a suspending call at most once per [interval] milliseconds.
 */
interface Throttle<I, O> {
    suspend fun async(input: I): Result<O>

    object Factory {
        /**
         * The first call of each interval runs [callable]; calls made within [interval]
         * milliseconds after it do not run it and get [Result.Empty].
         */
        fun <I, O> first(interval: Long, callable: suspend (I) -> Result<O>): Throttle<I, O> {
            val mutex = Mutex()
            var lastStart: Long? = null
            return object : Throttle<I, O> {
                override suspend fun async(input: I): Result<O> {
                    val now = System.currentTimeMillis()
                    val isThrottled = mutex.withLock {
                        val last = lastStart
                        (last != null && now - last < interval).also { if (!it) lastStart = now }
                    }
                    return if (isThrottled) Result.Empty else callable(input)
                }
            }
        }
    }
}
