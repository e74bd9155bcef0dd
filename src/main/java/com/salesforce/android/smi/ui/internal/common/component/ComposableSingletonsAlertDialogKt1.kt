/*
 * Shows ChatFeedAlertDialog with a fixed "Message Failed" title and a retry prompt, and wires both
 * confirm and dismiss to empty handlers. Each handler sits in its own group, opened with
 * composer.T and closed with composer.N. The two groups use separate keys, -197357025 and
 * -197356897, so each stored lambda is read back under its own key.
 */
package com.salesforce.android.smi.ui.internal.common.component

import Z.k_2
import Z.n_2

internal object `ComposableSingletons$AlertDialogKt$1` : Function2<k_2, Int, Unit> {
    override fun invoke(composer: k_2, changed: Int) {
        if ((changed and 3) == 2 && composer.h()) {
            composer.J()
            return
        }
        if (n_2.H()) {
            n_2.P(
                557755385, changed, -1,
                "com.salesforce.android.smi.ui.internal.common.component.ComposableSingletons\$AlertDialogKt.lambda-1.<anonymous> (AlertDialog.kt:92)"
            )
        }
        composer.T(-197357025)
        var cached = composer.A()
        val composerCompanion = k_2.a
        if (cached === composerCompanion.a()) {
            cached = {}
            composer.p(cached)
        }
        val onConfirm = cached as () -> Unit
        composer.N()
        // The dismiss handler is cached in the same way as onConfirm, but under its own group key.
        // The k_2.a reference fetched above is reused for the identity check.
        composer.T(-197356897)
        var cachedOther = composer.A()
        if (cachedOther === composerCompanion.a()) {
            cachedOther = {}
            composer.p(cachedOther)
        }
        val onDismiss = cachedOther as () -> Unit
        composer.N()
        // onConfirm and onDismiss go in the third and fourth positions, after the title and
        // message strings.
        AlertDialogKt.ChatFeedAlertDialog(
            "Message Failed", "Message failed to send. Retry?", onConfirm, onDismiss, null,
            null, null, composer, 3510, 112
        )
        if (n_2.H()) {
            n_2.O()
        }
    }
}
