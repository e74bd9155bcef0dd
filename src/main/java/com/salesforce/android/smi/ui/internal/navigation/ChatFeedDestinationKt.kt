/*
 * Maps each navigation argument to an empty string, and gives null for a null list.
 */
@file:JvmName("ChatFeedDestinationKt")

package com.salesforce.android.smi.ui.internal.navigation

import androidx.navigation.NamedNavArgument

internal val List<NamedNavArgument>?.toValueArgMap: Map<NamedNavArgument, String>?
    get() = this?.associate { it to "" }?.toMap()
