package com.salesforce.android.smi.core

import Ae.e_2
import android.content.Context
import com.salesforce.android.smi.common.api.Result
import java.util.UUID
import java.util.logging.Level

/**
 * Interface describing core functionality of the Messaging Kit SDK
 */
interface Core {

    /**
     * Provides a new device token to the Messaging Kit SDK, which should be used for authenticating
     * this user and device.
     *
     * @param context The [Context] of the current process
     * @param token token used for authenticating this user and device
     * @return the [Result] of the successfully retrieved [String] device token, or
     * a [Throwable] error indicating the failure.
     */
    suspend fun provideDeviceToken(
        context: Context,
        token: String
    ): Result<String>

    /**
     * Provides a new device token to the Messaging Kit SDK, which should be used for authenticating
     * this user and device.
     *
     * @param context The [Context] of the current process
     * @param token token used for authenticating this user and device
     * @param developerName [String] of the developer name to be associated with the device token.
     * @return the [Result] of the successfully retrieved [String] device token, or
     * a [Throwable] error indicating the failure.
     */
    @e_2
    suspend fun provideDeviceToken(
        context: Context,
        token: String,
        developerName: String = DEFAULT
    ): Result<String>

    /**
     * Clears all Messaging Kit internal storage, and potentially
     * Authorization tokens, according to the [clearAuthorization] parameter.
     *
     * @param context The [Context] instance of the current process.
     * @param clearAuthorization [Boolean] which defaults to true
     * @return A [Result] indicating whether that clear was successful, or with a [Throwable] error.
     */
    suspend fun clearStorage(context: Context, clearAuthorization: Boolean = true): Result<Unit>

    /**
     * Deletes the conversation with the provided [conversationId].
     *
     * @param context The [Context] instance from the current process.
     * @param conversationId The [UUID] of the conversation to delete.
     * @return The number of conversations that the delete action successfully updated.
     */
    suspend fun delete(context: Context, conversationId: UUID): Int

    /**
     * **WARNING** Only use this method if you want to destroy all Messaging Kit entities
     *
     * Destroys all of the stored Messaging Kit content.
     *
     * @param context The [Context] instance from the current process.
     *
     * @return the [Result] of true if the data was successfully cleared
     * or a [Throwable] error indicating the failure.
     */
    @e_2
    suspend fun destroyStorage(context: Context): Result<Boolean>

    /**
     * Set the logging level for a [LogCategory], [LogCategory.SMI] by default.
     *
     * @param level A [Level] to set.
     * @param logCategory A [LogCategory]
     */
    fun setLogLevel(level: Level, logCategory: LogCategory = LogCategory.SMI)

    /**
     * Holds the fallback developer name for the provideDeviceToken overload whose developerName
     * parameter is optional.
     */
    companion object {
        // Used when a caller omits developerName. Being private, callers cannot refer to it by
        // name and only get it through the default argument.
        private const val DEFAULT = "Default"
    }
}
