/*
 * Builds the chat UI's navigation graph on the NavController held by the global state, starting at
 * the given destination, which is the chat feed by default. One ChatFeedViewModel is created here
 * and passed to the chat feed, pre-chat, options, attachment and form screens, so they all work on
 * the same instance. A listener on the controller hides the soft keyboard on each destination
 * change, and some screens also hide it when they compose. Every screen except the chat feed
 * slides in from and out to the right over the global animation duration, but the options screen
 * skips its slide when moving to or from the transcript viewer.
 */
package com.salesforce.android.smi.ui.internal.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.animation.Animations
import com.salesforce.android.smi.ui.internal.screens.chatfeed.ChatFeedRoute
import com.salesforce.android.smi.ui.internal.screens.chatfeed.ChatFeedViewModel
import com.salesforce.android.smi.ui.internal.screens.attachmentViewer.AttachmentViewerRoute
import com.salesforce.android.smi.ui.internal.screens.form.FormMessageRoute
import com.salesforce.android.smi.ui.internal.screens.options.ConversationOptionsRoute
import com.salesforce.android.smi.ui.internal.screens.prechat.PreChatRoute
import com.salesforce.android.smi.ui.internal.screens.transcriptViewer.TranscriptViewerRoute

/**
 * The destination argument only sets the graph's start route, through its toRoutePath.
 */
@Composable
internal fun NavigationHost(
    globalState: SMIGlobalState,
    destination: ChatFeedDestination = ChatFeedDestination.ChatFeed()
) {
    // The controller belongs to the global state and is not created here; this host only attaches
    // the graph and the listener to it.
    val navController = globalState.navController
    val duration = globalState.animationDuration
    val keyboard = LocalSoftwareKeyboardController.current

    // Hide the keyboard whenever the destination changes
    val destinationChangedListener = remember(keyboard) {
        // The keyboard controller can be null, and then the safe call does nothing; keying
        // remember on it builds a new listener when it changes.
        NavController.OnDestinationChangedListener { _, _, _ ->
            keyboard?.hide()
        }
    }
    // Added once per listener and removed when it changes or leaves composition. NavController also
    // calls a new listener at once with the current destination, if there is one.
    DisposableEffect(navController, destinationChangedListener) {
        navController.addOnDestinationChangedListener(destinationChangedListener)
        onDispose { navController.removeOnDestinationChangedListener(destinationChangedListener) }
    }

    /**
     * Custom ViewModelFactory so the ChatFeedViewModel is created with the global state
     */
    val chatFeedViewModel: ChatFeedViewModel = viewModel(factory = object : ViewModelProvider.Factory {
        // The factory ignores modelClass and always builds a ChatFeedViewModel, which matches the
        // type requested here. It runs only when the store owner has no instance yet, so the
        // stored model keeps the globalState it was first built with.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ChatFeedViewModel(globalState = globalState) as T
        }
    })

    NavHost(
        navController = navController,
        startDestination = destination.toRoutePath
    ) {
        // A default ChatFeed instance supplies only the route pattern and argument list; the real
        // values reach ChatFeedRoute through the back stack entry.
        composable(
            route = ChatFeedDestination.ChatFeed().toRoutePath,
            arguments = ChatFeedDestination.ChatFeed().args,
        ) { navBackStackEntry ->
            keyboard?.hide()
            ChatFeedRoute(navBackStackEntry, globalState, chatFeedViewModel)
        }
        composable(
            route = ChatFeedDestination.PreChat().toRoutePath,
            arguments = ChatFeedDestination.PreChat().args,
            enterTransition = { Animations.enterFromRight(duration) },
            exitTransition = { Animations.exitToRight(duration) }
        ) { entry ->
            keyboard?.hide()
            // A missing arguments bundle or mode key passes null to fromString, which picks the
            // mode in that case.
            val mode = ChatFeedDestination.PreChat.PreChatMode
                .fromString(entry.arguments?.getString("mode"))
            PreChatRoute(
                globalState = globalState,
                preChatMode = mode,
                sharedViewModel = chatFeedViewModel
            )
        }

        // Navigating to this nested graph's route opens the Options screen first, as its start
        // destination.
        navigation(
            startDestination = ChatFeedDestination.OptionsDestination.Options().toRoutePath,
            route = ChatFeedDestination.OptionsDestination.toRoutePath
        ) {
            // When the previous or next screen is the transcript viewer, the lambda returns null
            // and the NavHost's default transition is used instead of the right-hand slide.
            composable(
                route = ChatFeedDestination.OptionsDestination.Options().toRoutePath,
                enterTransition = {
                    if (initialState.destination.route == ChatFeedDestination.OptionsDestination.TranscriptViewer().toRoutePath) {
                        null
                    } else {
                        Animations.enterFromRight(duration)
                    }

                },
                exitTransition = {
                    if (targetState.destination.route == ChatFeedDestination.OptionsDestination.TranscriptViewer().toRoutePath) {
                        null
                    } else {
                        Animations.exitToRight(duration)
                    }
                }
            ) {
                ConversationOptionsRoute(
                    globalState = globalState,
                    sharedViewModel = chatFeedViewModel
                )
            }

            // The transcript viewer gets only the global state, not the shared chat feed view
            // model.
            composable(
                route = ChatFeedDestination.OptionsDestination.TranscriptViewer().toRoutePath,
                enterTransition = { Animations.enterFromRight(duration) },
                exitTransition = { Animations.exitToRight(duration) }
            ) {
                TranscriptViewerRoute(
                    globalState = globalState,
                )
            }
        }

        // This screen does not hide the keyboard itself; the destination listener still hides it
        // when the route changes.
        composable(
            route = ChatFeedDestination.AttachmentViewer().toRoutePath,
            arguments = ChatFeedDestination.AttachmentViewer().args,
            enterTransition = { Animations.enterFromRight(duration) },
            exitTransition = { Animations.exitToRight(duration) }
        ) { navBackStackEntry ->
            AttachmentViewerRoute(navBackStackEntry, globalState, chatFeedViewModel)
        }

        // The form's arguments come from the back stack entry; the shared view model is passed so
        // it works on the same chat feed state.
        composable(
            route = ChatFeedDestination.Form().toRoutePath,
            arguments = ChatFeedDestination.Form().args,
            enterTransition = { Animations.enterFromRight(duration) },
            exitTransition = { Animations.exitToRight(duration) }
        ) { navBackStackEntry ->
            keyboard?.hide()
            FormMessageRoute(navBackStackEntry, globalState, chatFeedViewModel)
        }
    }
}
