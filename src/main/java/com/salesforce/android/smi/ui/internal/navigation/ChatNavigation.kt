/*
 * Turns each ChatFeedDestination into a NavController call, choosing back stack handling by
 * destination kind. The single entry point is navigateHandler, which sorts destinations with one
 * when and hands them to small helpers. Two NavOptions builders decide how much of the stack is
 * cleared. One keeps the chat feed entry and drops what is above it. The other pops to the root
 * graph and can also remove the graph's own entry. Any exception while navigating is logged and
 * followed by navigateStart, which rebuilds the stack around the start destination.
 */
package com.salesforce.android.smi.ui.internal.navigation

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import java.util.logging.Level
import kotlinx.coroutines.CoroutineScope

/**
 * The controller and scope are passed to AbstractNavigation, and debounceInterval goes there
 * without being read in this class.
 */
internal class ChatNavigation(
    private val navController: NavController,
    coroutineScope: CoroutineScope,
    debounceInterval: Int
) : AbstractNavigation(navController, coroutineScope, debounceInterval), GlobalNavigation {

    /**
     * The pop target is the ChatFeed route and is not inclusive, so every entry above the chat
     * feed is removed and the feed entry itself stays below the new destination.
     */
    private fun navOptionsPopToChatFeed(): NavOptions = navOptions {
        launchSingleTop = true
        this.restoreState = false
        this.popUpTo(
            ChatFeedDestination.ChatFeed().toDestinationPath,
        ) {
            // With saveState and restoreState both false, the popped screens keep no saved state
            // to come back to.
            this.saveState = false
            this.inclusive = false
        }
    }

    // popUpTo the graph we first entered
    private fun navOptionsPopToGraph(isInclusive: Boolean = false): NavOptions = navOptions {
        // launchSingleTop stops a second copy of a destination that is already on top. Passing
        // isInclusive as true also pops the graph entry, so the new destination is left alone on
        // the back stack.
        launchSingleTop = true
        this.restoreState = false
        this.popUpTo(
            navController.graph.id,
        ) {
            this.saveState = false
            this.inclusive = isInclusive
        }
    }

    private fun navigateChat(
        destination: ChatFeedDestination,
        navOptions: NavOptions? = null,
    ) {
        // A null navOptions uses plain navigation, which pushes the destination on top of the
        // current stack.
        this@ChatNavigation.navController.navigate(
            destination.toDestinationPath,
            navOptions,
        )
    }


    private fun navigatePopBackStack() {
        // popBackStack returns false when nothing was popped, and in that case the user is sent to
        // Start.
        if (!this@ChatNavigation.navController.popBackStack()) {
            navigateStart()
        }
    }

    private fun navigatePreChat(navigationDestination: ChatFeedDestination) {
        // The mode comes from the destination's "mode" argument, and the when must cover every
        // PreChatMode value.
        when (
            ChatFeedDestination.PreChat
                .PreChatMode
                .fromString(
                    navigationDestination
                        .argsValueMap["mode"],
                )
        ) {

            ChatFeedDestination.PreChat.PreChatMode.ConversationStart -> {
                // When starting the conversation routing should navigate with graph inclusive set to false.
                this@ChatNavigation.navController.navigate(
                    navigationDestination.toDestinationPath,
                    navOptionsPopToGraph(),
                )
            }
            ChatFeedDestination.PreChat.PreChatMode.SessionStart,
            ChatFeedDestination.PreChat.PreChatMode.SubmissionReceipt
                -> {
                // When updating the session start prechat data or showing submission receipt, it will pop up to the chat feed to keep a single instance of prechat screen.
                this@ChatNavigation.navController.navigate(
                    navigationDestination.toDestinationPath,
                    navOptionsPopToChatFeed(),
                )
            }
        }
    }

    /**
     * All callers here use the default Start(), so the resulting stack holds only a fresh start
     * destination.
     */
    private fun navigateStart(navigationDestination: ChatFeedDestination = ChatFeedDestination.Start()) {
        // When starting the conversation routing should navigate with
        // graph inclusive set to true. This resets the back stack to an empty state.
        this@ChatNavigation.navController.navigate(
            navigationDestination.toDestinationPath,
            navOptionsPopToGraph(isInclusive = true),
        )
    }

    override fun navigateHandler(destination: ChatFeedDestination) {
        try {
            // OptionsDestination comes after its two subtypes, so any other options destination
            // still lands in this push-on-top branch.
            when (destination) {
                is ChatFeedDestination.AttachmentViewer,
                is ChatFeedDestination.OptionsDestination.Options,
                is ChatFeedDestination.OptionsDestination.TranscriptViewer,
                is ChatFeedDestination.OptionsDestination,
                is ChatFeedDestination.Form,
                    -> {
                    // These are pushed without options, so back returns to the screen beneath
                    // them.
                    navigateChat(destination)
                }

                // Start is a ChatFeed, so it is matched first.
                is ChatFeedDestination.Start -> {
                    navigateStart()
                }
                is ChatFeedDestination.ChatFeed -> {
                    // A chat feed request pops back to the existing feed entry instead of stacking
                    // another one.
                    navigateChat(
                        destination,
                        navOptionsPopToChatFeed(),
                    )
                }
                is ChatFeedDestination.PopBackStack -> {
                    navigatePopBackStack()
                }

                is ChatFeedDestination.PreChat -> {
                    navigatePreChat(destination)
                }
            }
        } catch (e: Exception) {
            // The error message is logged and the user is then reset to Start.
            logger.log(
                Level.WARNING,
                "Failed to navigate to destination: ${e.message}",
            )
            navigateStart()
        }
    }
}
