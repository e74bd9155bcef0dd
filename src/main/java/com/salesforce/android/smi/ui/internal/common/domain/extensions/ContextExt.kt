/*
 * Hands a URL to whichever app handles a view intent, and logs a warning instead of throwing when
 * no app does.
 */
package com.salesforce.android.smi.ui.internal.common.domain.extensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import java.net.URL
import java.util.logging.Logger

/** Opens [url] in the browser. */
internal fun Context.openCustomTab(url: URL) {
    try {
        // The new-task flag lets a context that is not an activity start the activity.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        Logger.getLogger("ContextExt").warning("No app opens $url")
    }
}
