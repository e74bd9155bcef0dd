/*
 * Holds Context and Compose helpers used by navigation. getActivity walks nested ContextWrappers
 * to find the hosting ComponentActivity. rememberParentEntry finds the back stack entry of the
 * current destination's parent graph. viewModel uses that parent entry as the ViewModelStoreOwner,
 * so screens in the same nested graph share one ViewModel instance.
 */
@file:JvmName("ChatNavigationKt")

package com.salesforce.android.smi.ui.internal.navigation

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

/**
 * Each ContextWrapper is unwrapped through baseContext until an activity is found, and null is
 * returned once a context is neither.
 */
internal fun Context.getActivity(): ComponentActivity? = when (this) {
    is ComponentActivity -> this
    is ContextWrapper -> baseContext.getActivity()
    else -> null
}


@Composable
fun NavBackStackEntry.rememberParentEntry(navController: NavController): NavBackStackEntry {
    // This throws if the destination has no parent graph.
    val parentId = this.destination.parent!!.id
    // The lookup is keyed on this entry, so it runs again only when the entry changes.
    // getBackStackEntry throws if the parent graph is not on the back stack.
    return remember(this) { navController.getBackStackEntry(parentId) }
}

@Composable
inline fun <reified T : ViewModel> NavBackStackEntry.viewModel(
    navController: NavController,
    factory: ViewModelProvider.Factory? = null,
): T {
    val parentEntry = rememberParentEntry(navController)

    // Creation extras come from the parent entry, so the factory sees that entry's defaults.
    return viewModel(
        viewModelStoreOwner = parentEntry,
        factory = factory,
        extras = parentEntry?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty,
    )
}
