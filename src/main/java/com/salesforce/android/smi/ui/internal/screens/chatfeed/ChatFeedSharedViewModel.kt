package com.salesforce.android.smi.ui.internal.screens.chatfeed

import com.salesforce.android.smi.ui.internal.screens.attachmentViewer.AttachmentViewerRouteShared
import com.salesforce.android.smi.ui.internal.screens.form.FormRouteShared
import com.salesforce.android.smi.ui.internal.screens.options.ConversationOptionsRouteShared
import com.salesforce.android.smi.ui.internal.screens.prechat.PreChatRouteShared

/** What the screens reached from the chat feed read from and ask of its view model. */
internal interface ChatFeedSharedViewModel :
    ConversationOptionsRouteShared,
    PreChatRouteShared,
    FormRouteShared,
    AttachmentViewerRouteShared
