/*
 * Shows LeaveScreenDialog with placeholder LeaveScreenDialogText values ("Title", "Subtitle text
 * block", "Leave" and "Cancel") and with empty handlers for confirm and dismiss. Each handler is
 * stored through composer.p in its own group, keyed -2129603752 and -2129604648, and read back
 * with composer.A() on later calls.
 */
package com.salesforce.android.smi.ui.internal.common.component

import Z.k_2
import Z.n_2

internal object `ComposableSingletons$LeaveScreenDialogKt$1` : Function2<k_2, Int, Unit> {
    override fun invoke(composer: k_2, changed: Int) {
        if ((changed and 3) == 2 && composer.h()) {
            composer.J()
            return
        }
        if (n_2.H()) {
            n_2.P(
                -1705702347, changed, -1,
                "com.salesforce.android.smi.ui.internal.common.component.ComposableSingletons\$LeaveScreenDialogKt.lambda-1.<anonymous> (LeaveScreenDialog.kt:173)"
            )
        }
        // The text object is built fresh on every call that passes the early return. The two
        // handlers below, by contrast, are cached.
        val stringDialogText
                : LeaveScreenDialogText = LeaveScreenDialogText(
            "Title",
            "Subtitle text block",
            "Leave",
            "Cancel"
        )
        composer.T(-2129603752)
        var cached = composer.A()
        val composerCompanion = k_2.a
        if (cached === composerCompanion.a()) {
            cached = {}
            composer.p(cached)
        }
        val onConfirm = cached as () -> Unit
        composer.N()
        // The dismiss handler is cached the same way as onConfirm, under its own key. The k_2.a
        // reference fetched above is reused for the identity check.
        composer.T(-2129604648)
        var cachedOther = composer.A()
        if (cachedOther === composerCompanion.a()) {
            cachedOther = {}
            composer.p(cachedOther)
        }
        val onDismiss = cachedOther as () -> Unit
        composer.N()
        // onConfirm goes in fourth position and onDismiss in fifth, after the dialog text and a
        // null.
        LeaveScreenDialogKt.LeaveScreenDialog(null, stringDialogText, null, onConfirm, onDismiss, composer, 27648, 5)
        if (n_2.H()) {
            n_2.O()
        }
    }
}
