package com.salesforce.android.smi.ui.internal.common.domain.extensions

import com.salesforce.android.smi.network.data.domain.conversation.Conversation

/** The conversation's pre-chat form has fields the end user saw. */
internal val Conversation.hasVisiblePreChat: Boolean
    get() = preChatFields.orEmpty().any { !it.isHidden }

/** The end user filled in at least one visible pre-chat field. */
internal val Conversation.hasCompletedFields: Boolean
    get() = preChatFields.orEmpty().any { !it.isHidden && it.userInput.isNotBlank() }

internal val Conversation.isTermsAndConditionsEnabled: Boolean
    get() = termsAndConditions?.isHidden == false
