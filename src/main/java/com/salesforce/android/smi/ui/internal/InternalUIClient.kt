/*
 * Implements UIClient around one UIConfiguration. It launches MessagingInappActivity with custom
 * open and close animations, and it builds core and conversation clients from the configuration.
 * Instances come only from the companion's create, which logs the configuration first.
 * openConversationActivity goes through createOpenConversationIntent, so the activity's uiClient
 * is set to this client before each launch it makes.
 */
package com.salesforce.android.smi.ui.internal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import com.salesforce.android.smi.core.ConversationClient
import com.salesforce.android.smi.core.CoreClient
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.ui.MessagingInappActivity
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.UIClient
import com.salesforce.android.smi.ui.UIConfiguration
import com.salesforce.android.smi.ui.ViewComponents
import com.salesforce.android.smi.ui.internal.theme.SMIIcons
import com.salesforce.android.smi.ui.internal.theme.colors.SMIColorSchemes
import com.salesforce.android.smi.ui.internal.theme.defaultIcons
import java.util.logging.Level
import java.util.logging.Logger

/**
 * @suppress
 * Internal implementation of [UIClient].
 */
public class InternalUIClient private constructor(override val configuration: UIConfiguration) : UIClient {

    /**
     * Null by default. SMIGlobalState reads this and viewComponents on every recomposition and
     * uses them as keys for its remembered state.
     */
    override var preChatFieldValueProvider: ((preChatFields: List<PreChatField>) -> List<PreChatField>)? = null

    override var viewComponents: ViewComponents = ViewComponents.default

    /**
     * Each call overwrites MessagingInappActivity.uiClient, so the client that built the latest
     * intent is the one stored there.
     */
    override fun createOpenConversationIntent(context: Context): Intent =
        Intent(context, MessagingInappActivity::class.java).also { MessagingInappActivity.uiClient = this }

    override fun openConversationActivity(context: Context) {
        context.startActivity(createOpenConversationIntent(context))

        (context as? Activity)?.run {
            // Only Activity contexts get the custom animations. On API 34 and up, both the open
            // and close transitions are set; below that, only the pending transition for this
            // launch is set.
            if (Build.VERSION.SDK_INT >= 34) {
                overrideActivityTransition(
                    Activity.OVERRIDE_TRANSITION_OPEN,
                    R.anim.smi_enter_anim,
                    R.anim.smi_exit_static_fade
                )
                overrideActivityTransition(
                    Activity.OVERRIDE_TRANSITION_CLOSE,
                    R.anim.smi_enter_anim,
                    R.anim.smi_exit_static_fade
                )
            } else {
                @Suppress("DEPRECATION")
                overridePendingTransition(R.anim.smi_enter_anim, R.anim.smi_exit_static_fade)
            }
        }
    }

    override fun coreClient(context: Context): CoreClient =
        CoreClient.factory.create(context, configuration)

    /**
     * Builds its core client through coreClient, then selects the conversation named by
     * configuration.conversationId.
     */
    override fun conversationClient(context: Context): ConversationClient =
        coreClient(context).conversationClient(configuration.conversationId)

    internal var colorsOverride: SMIColorSchemes? = null
        private set

    /**
     * This is never null here, so SMIGlobalState gets null icons only from other UIClient
     * implementations.
     */
    public val iconsOverride: SMIIcons = defaultIcons

    public companion object {

        private val TAG = InternalUIClient::class.java.name
        private val logger = Logger.getLogger(TAG)

        /**
         * Creates a [UIClient] for the given [configuration].
         */
        public fun create(configuration: UIConfiguration): UIClient {
            logger.log(Level.INFO, "Creating new UIClient instance\n$configuration")
            return InternalUIClient(configuration)
        }
    }
}
