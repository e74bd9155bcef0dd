package com.salesforce.android.smi.common.api

/**
 * The value of a [Result.Success], null for every other result.
 */
val <T> Result<T>.data: T?
    get() = (this as? Result.Success<T>)?.data
