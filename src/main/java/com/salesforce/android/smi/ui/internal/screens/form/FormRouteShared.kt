/*
 * Lets form screens look up a chat feed entry by id and submit an entry's form.
 */
package com.salesforce.android.smi.ui.internal.screens.form

import com.salesforce.android.smi.ui.ChatFeedEntry
import kotlinx.coroutines.Job

internal interface FormRouteShared {
    public fun getEntryById(
        entryId: String,
    ): ChatFeedEntry?

    public fun submitForm(
        entry: ChatFeedEntry,
    ): Job?
}
