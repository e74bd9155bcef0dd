/*
 * Declares an empty public singleton that holds no members or state.
 */
package com.salesforce.android.smi.ui.internal.common.domain

public object LoadingStateMachine
