/*
 * Turns a connectivity status stream into indicator states for the UI. Offline gives Disconnected,
 * Unknown gives None, and Connected gives Connected and then None three seconds later. The mapped
 * stream and a shared flow fed by a timeout coroutine are merged into flow. Offline cancels the
 * pending timer so a late None cannot hide a disconnection.
 */
package com.salesforce.android.smi.ui.internal.common.domain

import androidx.annotation.VisibleForTesting
import com.salesforce.android.smi.common.internal.util.NetworkConnectivityStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

internal class NetworkIndicatorManager(private val scope: CoroutineScope, flow: Flow<NetworkConnectivityStatus>) {

    enum class NetworkIndicatorState {
        None,
        Connected,
        Disconnected
    }

    /**
     * Has no replay, so a None emitted while nothing collects is dropped.
     */
    private val timeoutFlow = MutableSharedFlow<NetworkIndicatorState>()

    private var timeoutJob: Job? = null

    @VisibleForTesting
    internal fun cancelTimeout() {
        timeoutJob?.cancel()
        timeoutJob = null
    }

    @VisibleForTesting
    internal fun startTimeout() {
        // Cancelling first keeps one pending timer at most, so each Connected restarts the
        // three-second count.
        cancelTimeout()

        // Clears the indicator once the connection has been stable for a while
        timeoutJob = scope.launch {
            delay(3000)
            timeoutFlow.emit(NetworkIndicatorState.None)
        }
    }

    val flow: Flow<NetworkIndicatorState> = merge(
        flow.map {
            when (it) {
                NetworkConnectivityStatus.Offline -> {
                    cancelTimeout()
                    NetworkIndicatorState.Disconnected
                }
                NetworkConnectivityStatus.Connected -> {
                    startTimeout()
                    NetworkIndicatorState.Connected
                }
                NetworkConnectivityStatus.Unknown -> {
                    NetworkIndicatorState.None
                }
            }
        },
        timeoutFlow,
    )
}
