/*
 * Renders one ActionButton labelled "Action", using a colors value read from l_2 and a click
 * handler that does nothing, as a standalone Function2 that takes a composer and a changed mask.
 * The handler is created once, stored through composer.p, and read back with composer.A() on later
 * calls, so the same instance is passed each time.
 */
package com.salesforce.android.smi.ui.internal.common.component

import W.l_2
import Z.k_2
import Z.n_2

internal object `ComposableSingletons$ActionButtonKt$1` : Function2<k_2, Int, Unit> {
    override fun invoke(composer: k_2, changed: Int) {
        // Only the low two bits of changed are tested. When they equal 2 and composer.h() returns
        // true, the body calls composer.J() and returns without building the button. For example,
        // changed = 6 gives 6 and 3 = 2, so that call can take this path.
        if ((changed and 3) == 2 && composer.h()) {
            composer.J()
            return
        }
        if (n_2.H()) {
            n_2.P(
                1697253291, changed, -1,
                "com.salesforce.android.smi.ui.internal.common.component.ComposableSingletons\$ActionButtonKt.lambda-1.<anonymous> (ActionButton.kt:93)"
            )
        }
        val colors = l_2.a.a(composer, l_2.o)
        // Remembered no-op click handler
        composer.T(-511036489)
        var cached = composer.A()
        // The match is by identity against k_2.a.a(). Only on a match is a new empty lambda made
        // and stored; otherwise the stored one is reused.
        if (cached === k_2.a.a()) {
            cached = {}
            composer.p(cached)
        }
        val onClick = cached as () -> Unit
        composer.N()
        ActionButtonKt.ActionButton(
            null, "Action", false, colors, null, null, null, false, null, onClick, composer, 805306416,
            501
        )
        if (n_2.H()) {
            n_2.O()
        }
    }
}
