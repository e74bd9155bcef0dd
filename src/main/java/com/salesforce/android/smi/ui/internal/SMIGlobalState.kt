/*
 * Gathers what the conversation UI shares into one object that is remembered across
 * recompositions. That covers the navigation controller, root coroutine scope, exit callback,
 * configuration, core and conversation clients, theme overrides, pre-chat provider and view
 * components. The public rememberGlobalState reads these values from a UIClient and passes them to
 * a private overload, which rebuilds the state only when a key changes. Navigation calls on the
 * state go to a ChatNavigation built from the same controller and scope.
 */
package com.salesforce.android.smi.ui.internal

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.salesforce.android.smi.core.ConversationClient
import com.salesforce.android.smi.core.CoreClient
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.ui.UIClient
import com.salesforce.android.smi.ui.UIConfiguration
import com.salesforce.android.smi.ui.ViewComponents
import com.salesforce.android.smi.ui.internal.navigation.ChatNavigation
import com.salesforce.android.smi.ui.internal.navigation.GlobalNavigation
import com.salesforce.android.smi.ui.internal.theme.SMIIcons
import com.salesforce.android.smi.ui.internal.theme.colors.SMIColorSchemes
import kotlinx.coroutines.CoroutineScope

/**
 * The constructor is private, so Factory is the only creator. Factory never passes
 * animationDuration, so it stays 500.
 */
@Suppress("general.public-members-require-kdoc")
internal class SMIGlobalState private constructor(
    val navController: NavHostController,
    private val rootCoroutineScope: CoroutineScope,
    val onExit: () -> Unit,
    val uiConfiguration: UIConfiguration,
    val coreClient: CoreClient,
    val conversationClient: ConversationClient,
    val colorsOverride: SMIColorSchemes? = null,
    val iconsOverride: SMIIcons?,
    val preChatFieldValueProvider: ((List<PreChatField>) -> List<PreChatField>)? = null,
    val viewComponents: ViewComponents,
    val animationDuration: Int = 500,
) : GlobalNavigation by ChatNavigation(navController, rootCoroutineScope, 200) {

    companion object Factory {
        @Composable
        fun rememberGlobalState(
            context: Context,
            uiClient: UIClient,
            onExit: () -> Unit,
        ): SMIGlobalState {
            val navController = rememberNavController()
            // Compose remembers both of these, so each stays the same object across recompositions
            // and works as a stable remember key below.
            val rootCoroutineScope = rememberCoroutineScope()
            val configuration = uiClient.configuration
            // coreClient and conversationClient run on every recomposition. If they return objects
            // not equal to the previous ones, the remember keys change and a new SMIGlobalState is
            // built.
            val coreClient = uiClient.coreClient(context)
            val conversationClient = uiClient.conversationClient(context)
            // For a UIClient that is not an InternalUIClient, both overrides are null.
            val colorsOverride = uiClient.asInternal?.colorsOverride
            val iconsOverride = uiClient.asInternal?.iconsOverride
            val preChatFieldValueProvider = uiClient.preChatFieldValueProvider
            val viewComponents = uiClient.viewComponents
            return rememberGlobalState(
                navController = navController,
                rootCoroutineScope = rootCoroutineScope,
                onExit = onExit,
                configuration = configuration,
                coreClient = coreClient,
                conversationClient = conversationClient,
                colorsOverride = colorsOverride,
                iconsOverride = iconsOverride,
                preChatFieldValueProvider = preChatFieldValueProvider,
                viewComponents = viewComponents
            )
        }

        @Composable
        private fun rememberGlobalState(
            navController: NavHostController,
            rootCoroutineScope: CoroutineScope,
            onExit: () -> Unit,
            configuration: UIConfiguration,
            coreClient: CoreClient,
            conversationClient: ConversationClient,
            colorsOverride: SMIColorSchemes?,
            iconsOverride: SMIIcons?,
            preChatFieldValueProvider: ((List<PreChatField>) -> List<PreChatField>)?,
            viewComponents: ViewComponents
        ): SMIGlobalState {
            // onExit is not a key, so a new onExit lambda on its own keeps the old state and its
            // first captured callback. Any other changed argument, such as a different
            // viewComponents, rebuilds the state.
            return remember(
                navController,
                rootCoroutineScope,
                configuration,
                coreClient,
                conversationClient,
                colorsOverride,
                iconsOverride,
                preChatFieldValueProvider,
                viewComponents
            ) {
                SMIGlobalState(
                    navController = navController,
                    rootCoroutineScope = rootCoroutineScope,
                    onExit = onExit,
                    uiConfiguration = configuration,
                    coreClient = coreClient,
                    conversationClient = conversationClient,
                    colorsOverride = colorsOverride,
                    iconsOverride = iconsOverride,
                    preChatFieldValueProvider = preChatFieldValueProvider,
                    viewComponents = viewComponents
                )
            }
        }

        /**
         * Casts with as?, which yields null instead of throwing for other UIClient
         * implementations.
         */
        private val UIClient.asInternal: InternalUIClient?
            get() = this as? InternalUIClient
    }
}
