package com.salesforce.android.smi.ui.internal.common.domain.extensions

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.common.api.getData
import com.salesforce.android.smi.core.CoreClient
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfiguration
import com.salesforce.android.smi.ui.internal.common.domain.NetworkIndicatorManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Get the SMI Service remote configuration, preceded by [Result.Loading]. */
internal val CoreClient.remoteConfiguration: Flow<Result<RemoteConfiguration>>
    get() = flow {
        // Loading goes out before the suspending fetch, so collectors see it while the
        // configuration is still being retrieved.
        emit(Result.Loading)
        emit(retrieveRemoteConfiguration())
    }

/**
 * @param openedTimestamp the time at which the conversation was opened.
 * @return true if the conversation was opened on business hours, or if no business hours are available.
 */
internal fun CoreClient.isWithinBusinessHours(openedTimestamp: Long): Flow<Boolean> = flow {
    val result = retrieveBusinessHours()
    // If there is no business-hours data, the answer defaults to true and the conversation counts
    // as within hours.
    val isWithinBusinessHours = result.getData()?.isWithinBusinessHours(openedTimestamp)
        ?: true
    emit(isWithinBusinessHours)
}

/**
 * @return Network indicator state flow to whether or not it should be visible.
 */
internal fun CoreClient.networkIndicatorState(scope: CoroutineScope) = NetworkIndicatorManager(
    scope,
    networkConnectivityStatusFlow,
).flow
