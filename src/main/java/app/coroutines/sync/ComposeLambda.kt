package app.coroutines.sync

import android.app.Activity
import androidx.compose.foundation.text.I0_2
import androidx.compose.foundation.text.h0_2
import androidx.compose.material3.n1_2
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.r_2
import androidx.compose.ui.input.pointer.u_2
import androidx.compose.ui.layout.T_2
import androidx.compose.ui.layout.W_2
import app.di.LoadPaymentMethodsCoroutine
import app.sidesheet.SideSheetHelper
import app.ui.color.ResourceColors
import app.ui.text.ResourceStrings
import by.dorrinix.authentication.feature.sms_validation.SmsActivityAction
import by.dorrinix.authentication.feature.sms_validation.ComposableLambda4
import by.dorrinix.authentication.feature.social_link.SocialLinkScreenKt
import coil3.compose.t_2
import modules.F_2
import kotlin.NoWhenBranchMatchedException

/**
 * kind selects the branch and the required type of target; p1 to p3 are cast per branch, so a
 * wrong pairing throws ClassCastException.
 */
internal class ComposeLambda(private val kind: Int, private val target: Any?) :
    Function3<Any?, Any?, Any?, Any?> {

    /**
     * Always selects branch 0; node is not kept.
     */
    constructor(leaf: ParcelLeaf, node: ParcelNode) : this(0, leaf)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                // Clears the owner before unlocking on cancellation.
                val leaf = target as ParcelLeaf
                ParcelLeaf.ownerUpdater.set(leaf, null)
                leaf.unlock(null)
                Unit
            }

            1 -> {
                (target as PermitPool).release()
                Unit
            }

            2 -> {
                val state = target as h0_2
                val change = p2 as u_2
                state.b.a(change.c)
                Unit
            }

            3 -> {
                // Measures the content with its stored size kept within the incoming constraints.
                val state = target as I0_2
                val scope = p1 as W_2
                val measurable = p2 as T_2
                val constraints = (p3 as u0.a_2).a
                // size packs two 32-bit values, high half first; for example 0x00000064_00000032
                // unpacks to 100 and 50.
                val size = state.f
                val placeable = measurable.v(
                    u0.a_2.a(
                        constraints,
                        B7.b_2.j((size shr 32).toInt(), u0.a_2.j(constraints), u0.a_2.h(constraints)),
                        0,
                        B7.b_2.j((size and 0xFFFFFFFFL).toInt(), u0.a_2.i(constraints), u0.a_2.g(constraints)),
                        0,
                        10
                    )
                )
                scope.w(placeable.a, placeable.b, zb.u_2.a, LoadPaymentMethodsCoroutine(placeable, 9))
            }

            4 -> {
                val session = target as androidx.compose.foundation.text.input.internal.j_2
                var input = p1 as Int
                var output = p2 as Int
                val operations = p3 as Boolean
                // Unless operations is true, both offsets go through session.v.h before any
                // comparison.
                if (!operations) {
                    input = session.v.h(input)
                }
                if (!operations) {
                    output = session.v.h(output)
                }
                // When session.t is false, nothing changes and false is returned.
                if (!session.t) return false
                val selection = session.r.b
                // selection holds start in the high half and end in the low half; an unchanged
                // range returns false without notifying.
                if (input == (selection shr 32).toInt() && output == (selection and 0xFFFFFFFFL).toInt()) {
                    return false
                }
                val selectionStart = minOf(input, output)
                val selectionEnd = maxOf(input, output)
                // An out-of-range offset, such as end 12 on 10-character text, resets w and
                // returns false.
                if (selectionStart < 0 || selectionEnd > session.r.a.b.length) {
                    session.w.let { it.s(false); it.p(androidx.compose.foundation.text.T_2.None) }
                    return false
                }
                // Only a non-empty range with operations false sets h(true); every other case
                // resets w.
                if (!operations && input != output) {
                    session.w.h(true)
                } else {
                    session.w.let { it.s(false); it.p(androidx.compose.foundation.text.T_2.None) }
                }
                // Offsets are passed in their given order, so a reversed range stays reversed.
                session.s.v.invoke(androidx.compose.ui.text.input.B_2(session.r.a, F_2.b(input, output), 4))
                true
            }

            5 -> {
                val loading = target as a1_2<*>
                val composer = p2 as r_2
                val flags = p3 as Int
                // When this check fails, composer.Q() skips the body.
                if (composer.N(flags and 1, (flags and 0x11) != 16)) {
                    val message: String
                    if (loading.value as Boolean) {
                        // Each string branch opens with W and closes with p(false); the two calls
                        // must stay paired.
                        composer.W(658564561)
                        message = ResourceStrings.value(2131951729, composer)
                        composer.p(false)
                    } else {
                        composer.W(658682671)
                        message = ResourceStrings.value(2131951730, composer)
                        composer.p(false)
                    }
                    SideSheetHelper.Label(k0.g_2(message), ResourceColors.value(2131100784, composer), composer)
                } else {
                    composer.Q()
                }
                Unit
            }

            6 -> {
                val activity = target as Activity
                val composer = p2 as r_2
                val flags = p3 as Int
                if (composer.N(flags and 1, (flags and 0x11) != 16)) {
                    val changed = composer.h(activity)
                    var onClick = composer.K()
                    // The click lambda is cached in the composer and rebuilt only when activity
                    // changes or nothing is stored yet.
                    if (changed || onClick == androidx.compose.runtime.l_2.a) {
                        onClick = SmsActivityAction(activity, 0)
                        composer.g0(onClick)
                    }
                    n1_2.e(1572864, onClick as () -> Unit, ComposableLambda4, null, composer, null, null, false)
                } else {
                    composer.Q()
                }
                Unit
            }

            7 -> {
                // Picks the image content for the current painter state.
                val content = target as R.f_2
                val scope = p1 as t_2
                var flags = p3 as Int
                // When bits 1 and 2 are unset, they become 4 if composer.f(scope) is true,
                // otherwise 2.
                if ((flags and 6) == 0) {
                    flags = flags or if (!(p2 as r_2).f(scope)) 2 else 4
                }
                val composer = p2 as r_2
                if (composer.N(flags and 1, (flags and 0x13) != 18)) {
                    val state = androidx.compose.runtime.b_2.l(scope.b.u, composer).value as coil3.compose.g_2
                    if (state !is coil3.compose.e_2) {
                        if (state is coil3.compose.f_2) {
                            composer.W(1611065525)
                            composer.p(false)
                            composer.W(1576407562)
                            // f_2 and c_2 states both end in the same k.c call.
                            coil3.compose.k.c(scope, null, null, null, null, 0.0F, false, composer, flags and 0xE)
                        } else if (state is coil3.compose.d_2) {
                            composer.W(1576403106)
                            content.invoke(scope, state, composer, flags and 0xE)
                            composer.p(false)
                            composer.W(1611065525)
                        } else {
                            if (state !is coil3.compose.c_2) {
                                // Any state outside the four handled types throws
                                // NoWhenBranchMatchedException.
                                throw NoWhenBranchMatchedException()
                            }
                            composer.W(1576407562)
                            coil3.compose.k.c(scope, null, null, null, null, 0.0F, false, composer, flags and 0xE)
                        }
                    } else {
                        composer.W(1576397282)
                        SocialLinkScreenKt.emptyContent.invoke(scope, state, composer, flags and 0xE)
                        composer.p(false)
                        composer.W(1611065525)
                    }
                    composer.p(false)
                } else {
                    composer.Q()
                }
                Unit
            }

            else -> {
                // Any other kind passes p1, which may be null, to the handler.
                val handler = target as (Throwable?) -> Unit
                handler.invoke(p1 as Throwable?)
                Unit
            }
        }
    }
}
