/*
 * Checks NetworkIndicatorManager's states for a three-status connectivity flow. The manager runs
 * on backgroundScope, which runTest cancels when the body ends. take(4) stops collecting after the
 * fourth state.
 */
package com.salesforce.android.smi.ui.internal.common.domain

import com.salesforce.android.smi.common.internal.util.NetworkConnectivityStatus
import com.salesforce.android.smi.ui.internal.common.domain.NetworkIndicatorManager.NetworkIndicatorState
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test

class NetworkIndicatorManagerTest {
    @Test
    fun theBannerReconnectsWhileOfflineThenShowsConnectedUntilItTimesOut() = runTest {
        val statuses = flowOf(NetworkConnectivityStatus.Offline, NetworkConnectivityStatus.Unknown, NetworkConnectivityStatus.Connected)
        val manager = NetworkIndicatorManager(backgroundScope, statuses)

        // The expected states map Offline to Disconnected, Unknown to None and Connected to
        // Connected, followed by a trailing None.
        assertEquals(
            listOf(NetworkIndicatorState.Disconnected, NetworkIndicatorState.None, NetworkIndicatorState.Connected, NetworkIndicatorState.None),
            manager.flow.take(4).toList(),
        )
    }
}
