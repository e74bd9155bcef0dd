package com.salesforce.android.smi.ui.internal.navigation

import android.os.SystemClock
import androidx.navigation.NavController
import java.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs [navigateHandler] on [coroutineScope] (the main thread the [navController] needs), whatever
 * thread [navigate] is called from. A navigation to the same destination within [debounceInterval]
 * milliseconds of the previous one is dropped, so a double tap navigates once.
 */
internal abstract class AbstractNavigation(
    private val navController: NavController,
    private val coroutineScope: CoroutineScope,
    private val debounceInterval: Int,
) : GlobalNavigation {

    protected val logger: Logger = Logger.getLogger(javaClass.name)

    private var lastPath: String? = null
    private var lastAt = 0L

    abstract fun navigateHandler(destination: ChatFeedDestination)

    override fun navigate(destination: ChatFeedDestination) {
        val path = destination.toDestinationPath
        val now = SystemClock.uptimeMillis()
        synchronized(this) {
            if (path == lastPath && now - lastAt < debounceInterval) return
            lastPath = path
            lastAt = now
        }
        coroutineScope.launch { navigateHandler(destination) }
    }
}
