/*
 * Bundles eleven two-argument bodies selected by a; b, c and d hold each body's captured values,
 * which are cast back on every call. Selector 0 accumulates the shift in a node's position into
 * K_2.x and sends offsets. Selector 1 forwards only the not-yet-applied part of a float, and
 * selector 4 launches a coroutine. The remaining selectors invoke composables or skip composition.
 * Every branch ends in Unit, so calls matter only for their effects.
 */
package androidx.compose.foundation.gestures

import android.app.Activity
import androidx.compose.material3.K2_2
import by.dorrinix.authentication.core.entity.CaptchaRequired
import by.dorrinix.authentication.feature.captcha.CaptchaViewModel
import by.dorrinix.authentication.feature.sms_validation.ComposableLambda2
import by.dorrinix.authentication.feature.sms_validation.SmsValidationViewModel
import by.dorrinix.payment.feature.card_3ds.CardChallengeViewModel
import by.dorrinix.payment.feature.card_3ds.SecureScreen
import by.dorrinix.authentication.feature.captcha.CaptchaScreen
import app.coroutines.sync.ComposeLambda
import composables.invokeComposable
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class C_2(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val a: Int,
) : (Any?, Any?) -> Any? {

    /**
     * The fifth parameter is dropped; only b, c, d and a are kept.
     */
    constructor(b: Any?, c: Any?, d: Any?, ignored: Int, a: Int) : this(b, c, d, a)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The selector picks which of the grouped lambda bodies runs.
        when (a) {
            0 -> {
                val scope = b as K_2
                val outerOffset = c as Ref.LongRef
                val pass = d as androidx.compose.ui.input.pointer.util.VelocityTracker
                val change = p1 as androidx.compose.ui.input.pointer.u_2
                val offset = p2 as U.b_2
                // The current position is compared with the one kept in outerOffset, and only a
                // real difference is added to scope.x. outerOffset is updated either way, so x
                // accumulates the shift between successive calls.
                val position = androidx.compose.ui.node.i_2.u(scope).t(0L)
                if (!U.b_2.b(position, outerOffset.element)) {
                    val moved = U.b_2.e(position, outerOffset.element)
                    scope.x = U.b_2.f(scope.x, moved)
                }
                outerOffset.element = position
                // x is updated before this call so it receives the accumulated shift; A_2's
                // selector 0 resets the same field to 0.
                r9.b_2.i(pass, change, scope.x)
                val channel = scope.u
                channel?.q(q_2(offset.a))
            }

            1 -> {
                val newActionState = b as Ref.FloatRef
                val state = c as S0_2
                val scope = d as P0_2
                val value = p1 as Float
                // newActionState holds the total applied so far, so only the rest of value is sent
                // on. Example: value 10 with element 4 sends 6 into state.d and state.h; if the
                // converted logic.c result is 5, element becomes 9, and the next call with value
                // 10 starts from 1.
                val delta = state.h(state.d(value - newActionState.element))
                val logic = scope.a
                val applied = state.d(state.g(logic.c(logic.k, delta, 1)))
                newActionState.element += applied
            }

            2 -> {
                val draggableContainer = b as androidx.compose.ui.q_2
                val urlAnnotations = c as androidx.compose.foundation.text.selection.i0_2
                val pass = d as R.f_2
                val composer = p1 as androidx.compose.runtime.m_2
                // Selectors 2 and 3 end with b_2.z(385), while selectors 8 to 10 end with
                // b_2.z(1).
                androidx.compose.foundation.text.a0_2.e(
                    draggableContainer,
                    urlAnnotations,
                    pass,
                    composer,
                    androidx.compose.runtime.b_2.z(385),
                )
            }

            3 -> {
                val uriRenderer = b as x1.i_2
                val paintTransform = c as S.c_2
                val pass = d as R.f_2
                val composer = p1 as androidx.compose.runtime.m_2
                coil3.network.g_2.a(
                    uriRenderer,
                    paintTransform,
                    pass,
                    composer,
                    androidx.compose.runtime.b_2.z(385),
                )
            }

            4 -> {
                val scope = b as kotlinx.coroutines.v_2
                val visibilityAnimation = c as androidx.compose.animation.core.g0
                val uriRenderer = d as x1.i_2
                val value = p1 as Float
                // Each call builds a new u_2 that captures the float from p1 and starts it in
                // scope; nothing in this branch cancels coroutines started by earlier calls.
                kotlinx.coroutines.x_2.w(
                    scope,
                    null,
                    androidx.navigation.compose.u_2(value, visibilityAnimation, uriRenderer, null),
                    3,
                )
            }

            5 -> {
                val value = b as K2.a_2
                val refreshing = c as CaptchaRequired
                val pass = d as CaptchaViewModel
                val composer = p1 as androidx.compose.runtime.m_2
                invokeComposable(composer, 0) { CaptchaScreen(pass) }
            }

            6 -> {
                val cartLauncher = b as SmsValidationViewModel
                val context = c as androidx.compose.runtime.State<*>
                val scope = d as Activity
                val composer = p1 as androidx.compose.runtime.m_2
                val changed = p2 as Int
                // Example: changed = 2 gives 2 and 3 = 2, so shouldCompose is false and Q() is
                // called unless N decides otherwise; changed = 3 gives 3 and composes.
                val shouldCompose = (changed and 3) != 2
                val force = changed and 1
                val composerImpl = composer as androidx.compose.runtime.r_2
                if (composerImpl.N(force, shouldCompose)) {
                    val containerColor = e7.j_2.g(2131100796, composerImpl)
                    val titleColor = e7.j_2.g(2131100824, composerImpl)
                    val actionColor = e7.j_2.g(2131100824, composerImpl)
                    val iconColor = e7.j_2.g(2131100824, composerImpl)
                    // Title, action and icon colours all use the same argument, while the
                    // container and the second colour use another; K2_2.a receives iconColor
                    // before titleColor and actionColor.
                    val colors = K2_2.a(
                        containerColor,
                        e7.j_2.g(2131100796, composerImpl),
                        iconColor,
                        titleColor,
                        actionColor,
                        composerImpl,
                        32,
                    )
                    // Both slot contents are wrapped through R.k.d with fixed integer keys: the
                    // leading one captures the view model and the State, and the trailing one
                    // captures the Activity.
                    val leadingContent = R.k.d(-2058475253, A.r_2(16, cartLauncher, context), composerImpl)
                    val trailingContent = R.k.d(1874637954, ComposeLambda(6, scope), composerImpl)
                    androidx.compose.material3.n_2.b(
                        ComposableLambda2,
                        null,
                        leadingContent,
                        trailingContent,
                        0.0f,
                        null,
                        colors,
                        composerImpl,
                        3462,
                        178,
                    )
                } else {
                    composerImpl.Q()
                }
            }

            7 -> {
                val url = b as String
                val params = c as ArrayList<*>
                val fallbackHandlingEnabled = d as CardChallengeViewModel
                val composer = p1 as androidx.compose.runtime.m_2
                // The cast to ArrayList<String> is unchecked because generics are erased, so
                // elements of another type fail only where SecureScreen reads them as String.
                @Suppress("UNCHECKED_CAST")
                invokeComposable(composer, 0) { SecureScreen(url, params as ArrayList<String>, fallbackHandlingEnabled) }
            }

            8 -> {
                val content = b as String
                val label = c as String
                val featureConfig = d as Function1<*, *>
                val composer = p1 as androidx.compose.runtime.m_2
                T8.a_2.d(
                    content,
                    label,
                    featureConfig,
                    composer,
                    androidx.compose.runtime.b_2.z(1),
                )
            }

            9 -> {
                val entries = b as ArrayList<*>
                val onRequest = c as Function0<*>
                val context = d as Function2<*, *, *>
                val composer = p1 as androidx.compose.runtime.m_2
                T8.a_2.k(
                    entries,
                    onRequest,
                    context,
                    composer,
                    androidx.compose.runtime.b_2.z(1),
                )
            }

            else -> {
                val events = b as ArrayList<*>
                val params = c as Function1<*, *>
                val fallbackHandlingEnabled = d as Function0<*>
                val composer = p1 as androidx.compose.runtime.m_2
                T8.a_2.e(
                    events,
                    params,
                    fallbackHandlingEnabled,
                    composer,
                    androidx.compose.runtime.b_2.z(1),
                )
            }
        }
        // Every branch falls through to here, so the result is Unit whichever selector ran.
        return Unit
    }
}
