/*
 * Provides two ready-made ImmersibleScreen setups that differ in their final Boolean argument and
 * in their content object. lambda_2 passes false with lambda_1 as content, and lambda_4 passes
 * true with lambda_3 as content. Each content lambda draws the text "test" through d1_2.b, using
 * the value of p0_2.b.c(). Each screen takes the resource id smi_chat_feed_title and a cached
 * empty close handler. The holder object creates all four lambdas through d_2.b, and each screen
 * reads its content from that holder when invoked.
 */
package com.salesforce.android.smi.ui.internal.common.component

import Ne.n_2
import W.d1_2
import Z.k_2
import com.salesforce.android.smi.ui.R
import h0.d_2
import t0.p0_2

internal object `ComposableSingletons$ImmersibleScreenKt$1` : n_2 {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        // A ClassCastException is thrown if scope is not an ImmersibleScreenScope, composer is not
        // a k_2, or changed is not a Number.
        invoke(scope as ImmersibleScreenScope, composer as k_2, (changed as Number).toInt())
        return Unit
    }

    fun invoke(scope: ImmersibleScreenScope, composer: k_2, changed: Int) {
        // Returns early only when changed and 0x11 equals 16 (bit 4 set, bit 0 clear) and
        // composer.h() is true. The scope parameter is never read in the body.
        if ((changed and 0x11) == 16 && composer.h()) {
            composer.J()
            return
        }
        if (Z.n_2.H()) {
            Z.n_2.P(
                -806753995, changed, -1,
                "com.salesforce.android.smi.ui.internal.common.component.ComposableSingletons\$ImmersibleScreenKt.lambda-1.<anonymous> (ImmersibleScreen.kt:139)"
            )
        }
        // The value of p0_2.b.c() is passed in third position. The constants 390, 0 and 131066 are
        // passed to d1_2.b unchanged.
        d1_2.b(
            "test", null, p0_2.b.c(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390,
            0, 131066
        )
        if (Z.n_2.H()) {
            Z.n_2.O()
        }
    }
}

internal object `ComposableSingletons$ImmersibleScreenKt$2` : Function2<k_2, Int, Unit> {
    override fun invoke(composer: k_2, changed: Int) {
        if ((changed and 3) == 2 && composer.h()) {
            composer.J()
            return
        }
        if (Z.n_2.H()) {
            Z.n_2.P(
                -393941493, changed, -1,
                "com.salesforce.android.smi.ui.internal.common.component.ComposableSingletons\$ImmersibleScreenKt.lambda-2.<anonymous> (ImmersibleScreen.kt:138)"
            )
        }
        // ImmersibleScreen receives the Int resource id from R.string.smi_chat_feed_title, not a
        // resolved string.
        val titleText = R.string.smi_chat_feed_title
        // Group key 1648586117 keeps this close handler apart from the one in lambda_4, which uses
        // 368732167.
        composer.T(1648586117)
        var cached = composer.A()
        if (cached === k_2.a.a()) {
            cached = {}
            composer.p(cached)
        }
        val onCloseScreenTapped = cached as () -> Unit
        composer.N()
        // Passes lambda_1 as content and false as the Boolean. lambda_4 makes the same call, but
        // with lambda_3 and true.
        ImmersibleScreenKt.ImmersibleScreen(
            null, titleText, onCloseScreenTapped,
            `ComposableSingletons$ImmersibleScreenKt`.lambda_1, false, composer, 28032, 1
        )
        if (Z.n_2.H()) {
            Z.n_2.O()
        }
    }
}

internal object `ComposableSingletons$ImmersibleScreenKt$3` : n_2 {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as ImmersibleScreenScope, composer as k_2, (changed as Number).toInt())
        return Unit
    }

    fun invoke(scope: ImmersibleScreenScope, composer: k_2, changed: Int) {
        if ((changed and 0x11) == 16 && composer.h()) {
            composer.J()
            return
        }
        if (Z.n_2.H()) {
            Z.n_2.P(
                -742319389, changed, -1,
                "com.salesforce.android.smi.ui.internal.common.component.ComposableSingletons\$ImmersibleScreenKt.lambda-3.<anonymous> (ImmersibleScreen.kt:150)"
            )
        }
        // Makes the same text call as lambda_1; only the key and source position given to Z.n_2.P
        // differ.
        d1_2.b(
            "test", null, p0_2.b.c(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390,
            0, 131066
        )
        if (Z.n_2.H()) {
            Z.n_2.O()
        }
    }
}

internal object `ComposableSingletons$ImmersibleScreenKt$4` : Function2<k_2, Int, Unit> {
    override fun invoke(composer: k_2, changed: Int) {
        if ((changed and 3) == 2 && composer.h()) {
            composer.J()
            return
        }
        if (Z.n_2.H()) {
            Z.n_2.P(
                1795278009, changed, -1,
                "com.salesforce.android.smi.ui.internal.common.component.ComposableSingletons\$ImmersibleScreenKt.lambda-4.<anonymous> (ImmersibleScreen.kt:149)"
            )
        }
        val titleText = R.string.smi_chat_feed_title
        composer.T(368732167)
        var cached = composer.A()
        if (cached === k_2.a.a()) {
            cached = {}
            composer.p(cached)
        }
        val onCloseScreenTapped = cached as () -> Unit
        composer.N()
        // Apart from the content object and the group key, passing true here instead of false is
        // the only difference between the two screen setups.
        ImmersibleScreenKt.ImmersibleScreen(
            null, titleText, onCloseScreenTapped,
            `ComposableSingletons$ImmersibleScreenKt`.lambda_3, true, composer, 28032, 1
        )
        if (Z.n_2.H()) {
            Z.n_2.O()
        }
    }
}

// Composable lambdas created once and shared across recompositions
object `ComposableSingletons$ImmersibleScreenKt` {
    /**
     * Each key given to d_2.b equals the key its object reports to Z.n_2.P; for example, lambda_1
     * uses -806753995 in both places.
     */
    internal var lambda_1: n_2 = d_2.b(-806753995, false, `ComposableSingletons$ImmersibleScreenKt$1`)
        private set

    internal var lambda_2: Function2<k_2, Int, Unit> = d_2.b(
        -393941493, false,
        `ComposableSingletons$ImmersibleScreenKt$2`
    )
        private set

    internal var lambda_3: n_2 = d_2.b(-742319389, false, `ComposableSingletons$ImmersibleScreenKt$3`)
        private set

    /**
     * All four properties have private setters, so only this object can reassign them.
     */
    internal var lambda_4: Function2<k_2, Int, Unit> = d_2.b(
        1795278009, false,
        `ComposableSingletons$ImmersibleScreenKt$4`
    )
        private set
}
