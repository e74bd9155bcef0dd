package com.salesforce.android.smi.common.api

/**
 * The outcome of an SDK call or the current state of an observed value.
 *
 * [data] is the value of a [Success] and null for every other state.
 */
sealed class Result<out T> {
    open val data: T?
        get() = null

    data class Success<out T>(override val data: T) : Result<T>()

    /**
     * A failure, carrying the [Throwable] that caused it as [exception].
     */
    class Error(error: Throwable) : Result<Nothing>() {
        val exception: Throwable = error

        override fun toString(): String = "Error($exception)"
    }

    /** The value is being retrieved. */
    object Loading : Result<Nothing>()

    /** There is no value (for example an empty page or a missing conversation). */
    object Empty : Result<Nothing>()
}
