package com.salesforce.android.smi.ui

import android.content.Context
import com.salesforce.android.smi.database.room.CoreDatabase

/**
 * For the waits of the screen tests: androidx.room's LimitOffsetPagingSource registers its table
 * observer asynchronously and can miss a write made meanwhile, which leaves the feed one write
 * behind. Each call of the returned function touches the entries table (no value changes), at most
 * once a second, so the feed reloads.
 */
internal fun entriesTouchedEachSecond(context: Context): () -> Unit {
    var nextTouch = System.currentTimeMillis() + 1_000
    return {
        if (System.currentTimeMillis() > nextTouch) {
            nextTouch = System.currentTimeMillis() + 1_000
            CoreDatabase.getInstance(context).run {
                openHelper.writableDatabase.execSQL("UPDATE DatabaseConversationEntry SET status = status")
                invalidationTracker.refreshAsync()
            }
        }
    }
}
