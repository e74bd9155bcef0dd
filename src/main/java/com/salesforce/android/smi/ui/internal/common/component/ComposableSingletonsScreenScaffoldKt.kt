/*
 * Supplies slot content for ScreenScaffold_FHprtrg. Three four-argument lambdas take a c0_2 scope
 * and a (String) -> Unit callback and draw nothing. lambda_4 draws "Hello World" through d1_2.b.
 * lambda_5 builds a whole scaffold titled "Title Text", with lambda_3 and lambda_4 in its slots
 * and a cached empty handler. Each object's untyped invoke casts its arguments and forwards them
 * to a typed overload. The holder creates all five lambdas through d_2.b, using keys that match
 * those each body gives to Z.n_2.P.
 */
package com.salesforce.android.smi.ui.internal.common.component

import C.c0_2
import Ne.n_2
import Ne.o_2
import W.d1_2
import Z.k_2
import h0.d_2

internal object `ComposableSingletons$ScreenScaffoldKt$1` : o_2 {
    override fun invoke(scope: Any?, content: Any?, composer: Any?, changed: Any?): Any? {
        // The cast to (String) -> Unit checks only that content is a one-argument function; its
        // parameter types are not checked at run time.
        invoke(scope as c0_2, content as (String) -> Unit, composer as k_2, (changed as Number).toInt())
        return Unit
    }

    fun invoke(scope: c0_2, it: (String) -> Unit, composer: k_2, changed: Int) {
        // Mask 0x81 covers bits 0 and 7. The early return needs bit 7 set and bit 0 clear, so
        // changed = 128 can skip, while 129 falls through.
        if ((changed and 0x81) == 128 && composer.h()) {
            composer.J()
            return
        }
        if (Z.n_2.H()) {
            Z.n_2.P(
                17271536, changed, -1,
                "com.salesforce.android.smi.ui.internal.common.component.ComposableSingletons\$ScreenScaffoldKt.lambda-1.<anonymous> (ScreenScaffold.kt:53)"
            )
        }
        // Nothing is drawn between the start and end calls. This lambda only makes the two Z.n_2
        // calls, and only when Z.n_2.H() is true.
        if (Z.n_2.H()) {
            Z.n_2.O()
        }
    }
}

internal object `ComposableSingletons$ScreenScaffoldKt$2` : o_2 {
    override fun invoke(scope: Any?, content: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as c0_2, content as (String) -> Unit, composer as k_2, (changed as Number).toInt())
        return Unit
    }

    fun invoke(scope: c0_2, it: (String) -> Unit, composer: k_2, changed: Int) {
        if ((changed and 0x81) == 128 && composer.h()) {
            composer.J()
            return
        }
        if (Z.n_2.H()) {
            Z.n_2.P(
                1670251840, changed, -1,
                "com.salesforce.android.smi.ui.internal.common.component.ComposableSingletons\$ScreenScaffoldKt.lambda-2.<anonymous> (ScreenScaffold.kt:67)"
            )
        }
        // This body is empty like lambda_1's; the two differ only in their key and source
        // position.
        if (Z.n_2.H()) {
            Z.n_2.O()
        }
    }
}

internal object `ComposableSingletons$ScreenScaffoldKt$3` : o_2 {
    override fun invoke(scope: Any?, content: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as c0_2, content as (String) -> Unit, composer as k_2, (changed as Number).toInt())
        return Unit
    }

    fun invoke(scope: c0_2, it: (String) -> Unit, composer: k_2, changed: Int) {
        if ((changed and 0x81) == 128 && composer.h()) {
            composer.J()
            return
        }
        if (Z.n_2.H()) {
            Z.n_2.P(
                -1660639580, changed, -1,
                "com.salesforce.android.smi.ui.internal.common.component.ComposableSingletons\$ScreenScaffoldKt.lambda-3.<anonymous> (ScreenScaffold.kt:154)"
            )
        }
        // lambda_3 draws nothing, yet lambda_5 passes it into the scaffold's fourth argument.
        if (Z.n_2.H()) {
            Z.n_2.O()
        }
    }
}

internal object `ComposableSingletons$ScreenScaffoldKt$4` : n_2 {
    override fun invoke(content: Any?, composer: Any?, changed: Any?): Any? {
        // There is no scope parameter here, so only the callback, composer and changed are cast
        // before forwarding.
        invoke(content as (String) -> Unit, composer as k_2, (changed as Number).toInt())
        return Unit
    }

    fun invoke(it: (String) -> Unit, composer: k_2, changed: Int) {
        // With no scope parameter, the mask is 0x11 (bits 0 and 4) rather than the 0x81 used by
        // the four-argument lambdas.
        if ((changed and 0x11) == 16 && composer.h()) {
            composer.J()
            return
        }
        if (Z.n_2.H()) {
            Z.n_2.P(
                -1216759494, changed, -1,
                "com.salesforce.android.smi.ui.internal.common.component.ComposableSingletons\$ScreenScaffoldKt.lambda-4.<anonymous> (ScreenScaffold.kt:155)"
            )
        }
        // Unlike the ImmersibleScreen content, the third argument here is 0L, and the flags are 6
        // and 131070.
        d1_2.b(
            "Hello World", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
            131070
        )
        if (Z.n_2.H()) {
            Z.n_2.O()
        }
    }
}

internal object `ComposableSingletons$ScreenScaffoldKt$5` : Function2<k_2, Int, Unit> {
    override fun invoke(composer: k_2, changed: Int) {
        if ((changed and 3) == 2 && composer.h()) {
            composer.J()
            return
        }
        if (Z.n_2.H()) {
            Z.n_2.P(
                -127253141, changed, -1,
                "com.salesforce.android.smi.ui.internal.common.component.ComposableSingletons\$ScreenScaffoldKt.lambda-5.<anonymous> (ScreenScaffold.kt:154)"
            )
        }
        // The empty header handler is cached under key -1640104543, so the same instance is passed
        // to the scaffold on every call.
        composer.T(-1640104543)
        var cached = composer.A()
        if (cached === k_2.a.a()) {
            cached = {}
            composer.p(cached)
        }
        val onHeaderRefresh = cached as () -> Unit
        composer.N()
        val singletons = `ComposableSingletons$ScreenScaffoldKt`
        // lambda_3 and lambda_4 are read from the holder, which must have them set before lambda_5
        // runs. The third and fifth arguments are null and 0L.
        ScreenScaffoldKt.ScreenScaffold_FHprtrg(
            "Title Text", onHeaderRefresh, null, singletons.lambda_3, 0L,
            singletons.lambda_4, composer, 199734, 20
        )
        if (Z.n_2.H()) {
            Z.n_2.O()
        }
    }
}

// Composable lambdas created once and shared across recompositions
object `ComposableSingletons$ScreenScaffoldKt` {
    /**
     * Key 17271536 matches the value this lambda's body passes to Z.n_2.P.
     */
    internal var lambda_1: o_2 = d_2.b(17271536, false, `ComposableSingletons$ScreenScaffoldKt$1`)
        private set

    internal var lambda_2: o_2 = d_2.b(1670251840, false, `ComposableSingletons$ScreenScaffoldKt$2`)
        private set

    internal var lambda_3: o_2 = d_2.b(-1660639580, false, `ComposableSingletons$ScreenScaffoldKt$3`)
        private set

    /**
     * Typed as n_2 rather than o_2 because its object's invoke takes three arguments instead of
     * four.
     */
    internal var lambda_4: n_2 = d_2.b(-1216759494, false, `ComposableSingletons$ScreenScaffoldKt$4`)
        private set

    /**
     * The only Function2 in this holder, and the only lambda here that reads its siblings,
     * lambda_3 and lambda_4.
     */
    internal var lambda_5: Function2<k_2, Int, Unit> = d_2.b(
        -127253141, false,
        `ComposableSingletons$ScreenScaffoldKt$5`
    )
        private set
}
