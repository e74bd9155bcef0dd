package com.salesforce.android.smi.ui.internal.navigation

/** Moves the chat screens to a [ChatFeedDestination]. */
internal interface GlobalNavigation {
    fun navigate(destination: ChatFeedDestination)
}
