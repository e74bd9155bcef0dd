/*
 * Hosts the Compose chat screen for the UIClient stored in the companion. It finishes at once when
 * no client is set, and the screen's exit closes the activity.
 */
package com.salesforce.android.smi.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import com.salesforce.android.smi.ui.internal.InternalMessagingInAppUIContent
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.theme.SMITheme

/**
 * The chat screen of the [UIClient] that opened it ([UIClient.createOpenConversationIntent]).
 */
class MessagingInappActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // finish() returns Unit, so `return finish()` ends onCreate right after the close is
        // requested, and setContent is never reached.
        val client = uiClient ?: return finish()
        setContent {
            val globalState = SMIGlobalState.rememberGlobalState(this, client, onExit = ::finish)
            SMITheme(globalState.colorsOverride, globalState.iconsOverride) {
                // remember keeps the built content for as long as globalState stays the same, then
                // invokes it on each composition.
                remember(globalState) { InternalMessagingInAppUIContent(globalState) }()
            }
        }
    }

    /**
     * Volatile, so a value written on another thread is seen by onCreate.
     */
    internal companion object {
        /** Set by the client that builds the opening intent. */
        @Volatile
        var uiClient: UIClient? = null
    }
}
