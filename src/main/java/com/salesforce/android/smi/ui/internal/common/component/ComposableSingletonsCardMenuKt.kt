/*
 * Renders two CardMenuItem_A1a7EHQ entries labelled "test", the first with false and the second
 * with true as its sixth argument, and gives each its own cached empty click handler. The untyped
 * three-argument invoke casts its arguments and forwards them to the typed overload, which does
 * the work. ComposableSingletons$CardMenuKt wraps that object through d_2.b under key 1371784444,
 * the same number the typed overload passes to Z.n_2.P.
 */
package com.salesforce.android.smi.ui.internal.common.component

import Ne.n_2
import Z.k_2
import h0.d_2

internal object `ComposableSingletons$CardMenuKt$1` : n_2 {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        // A ClassCastException is thrown if scope is not a C.n_2, composer is not a k_2, or
        // changed is not a Number. The Number is narrowed with toInt().
        invoke(scope as C.n_2, composer as k_2, (changed as Number).toInt())
        return Unit
    }

    fun invoke(scope: C.n_2, composer: k_2, changed: Int) {
        // The mask here is 0x11, covering bits 0 and 4. The early return needs bit 4 set and bit 0
        // clear: changed = 16 gives 16 and 0x11 = 16, while changed = 17 falls through.
        if ((changed and 0x11) == 16 && composer.h()) {
            composer.J()
            return
        }
        if (Z.n_2.H()) {
            Z.n_2.P(
                1371784444, changed, -1,
                "com.salesforce.android.smi.ui.internal.common.component.ComposableSingletons\$CardMenuKt.lambda-1.<anonymous> (CardMenu.kt:137)"
            )
        }
        composer.T(1321645521)
        var cached = composer.A()
        val composerCompanion = k_2.a
        if (cached === composerCompanion.a()) {
            cached = {}
            composer.p(cached)
        }
        val onClick = cached as () -> Unit
        composer.N()
        CardMenuKt.CardMenuItem_A1a7EHQ(null, "test", null, null, onClick, false, 0, null, null, 0L, composer, 24624, 1005)
        // This second group key keeps the second item's handler apart from the first one, which is
        // cached under 1321645521.
        composer.T(1321647281)
        var cachedOther = composer.A()
        if (cachedOther === composerCompanion.a()) {
            cachedOther = {}
            composer.p(cachedOther)
        }
        val onSecondClick = cachedOther as () -> Unit
        composer.N()
        // Differs from the first item in its sixth argument, true instead of false, and in its
        // trailing ints, 221232 and 973 instead of 24624 and 1005.
        CardMenuKt.CardMenuItem_A1a7EHQ(null, "test", null, null, onSecondClick, true, 0, null, null, 0L, composer, 221232, 973)
        if (Z.n_2.H()) {
            Z.n_2.O()
        }
    }
}

// Composable lambdas created once and shared across recompositions
object `ComposableSingletons$CardMenuKt` {
    /**
     * The setter is private, so only this object can replace the wrapped lambda.
     */
    internal var lambda_1: n_2 = d_2.b(1371784444, false, `ComposableSingletons$CardMenuKt$1`)
        private set

    internal var lambda_2: Function2<k_2, Int, Unit> = d_2.b(
        -45833333, false,
        `ComposableSingletons$CardMenuKt$2`
    )
        private set
}
