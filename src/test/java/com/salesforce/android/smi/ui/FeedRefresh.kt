package com.salesforce.android.smi.ui

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import com.salesforce.android.smi.database.room.CoreDatabase
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.robolectric.Shadows.shadowOf

/**
 * Around the compose [rule] of a screen test: runs what the main thread still has queued once the
 * rule has disposed the screen; left there, it would stay pending in Compose's static UI
 * dispatcher and stall the next test.
 */
internal fun mainLooperIdledAfter(rule: ComposeContentTestRule): RuleChain = RuleChain.outerRule(object : ExternalResource() {
    override fun after() = shadowOf(Looper.getMainLooper()).idle()
}).around(rule)

/**
 * Waits up to [timeout] ms for [condition], running meanwhile what the main thread has queued (the
 * view models' work). androidx.room's LimitOffsetPagingSource registers its table observer
 * asynchronously and can miss a write made meanwhile, which leaves the feed one write behind; so
 * the wait also touches the entries table (no value changes) once a second, and the feed reloads.
 */
internal fun ComposeContentTestRule.waitWithFeedRefresh(context: Context, timeout: Long, condition: () -> Boolean) {
    var nextTouch = System.currentTimeMillis() + 1_000
    waitUntil(timeout) {
        shadowOf(Looper.getMainLooper()).idle()
        if (System.currentTimeMillis() > nextTouch) {
            nextTouch = System.currentTimeMillis() + 1_000
            CoreDatabase.getInstance(context).run {
                openHelper.writableDatabase.execSQL("UPDATE DatabaseConversationEntry SET status = status")
                invalidationTracker.refreshAsync()
            }
        }
        condition()
    }
}
