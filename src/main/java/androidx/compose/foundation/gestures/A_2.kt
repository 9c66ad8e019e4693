/*
 * Bundles four separate bodies behind one three-argument function object: the integer a picks the
 * body, and b and c hold that body's captured values, which are cast back to their expected types
 * on every call. Selector 0 feeds pointer changes into a channel on scope.u and starts a coroutine
 * the first time. Selectors 1 and 2 emit composable content and keep their callbacks in composer
 * slots, rebuilding them only when their inputs change. Any other selector resolves a font and
 * applies it as a span over a text range. If the selector and the captured types do not match, the
 * first `as` cast fails with ClassCastException.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package androidx.compose.foundation.gestures

import android.app.Activity
import android.graphics.Typeface
import android.text.Spannable
import composables.LayoutCalls.HorizontalAlignElement
import androidx.compose.material3.I1_2
import by.dorrinix.authentication.feature.sms_validation.SmsActivityAction
import by.dorrinix.authentication.feature.social_register.SocialRegisterAction2
import by.dorrinix.payment.feature.payment_timeout.PaymentTimeoutBody
import androidx.compose.ui.a
import androidx.compose.ui.input.pointer.c
import app.review.ReviewPreferences
import composables.invokeComposable
import ui.inputlayout.internal.TextWatcherInvoker

class A_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The selector picks which of the grouped lambda bodies runs.
        return when (a) {
            0 -> {
                val scope = b as K_2
                val offsetRef = c as androidx.compose.ui.input.pointer.util.VelocityTracker
                val change = p1 as androidx.compose.ui.input.pointer.u_2
                val previousChange = p2 as androidx.compose.ui.input.pointer.u_2
                val offset = p3 as U.b_2
                // scope.x is reset on every call of this branch, even when the change is rejected
                // below, so the shift that C_2's selector-0 branch adds to x starts over from zero
                // here.
                scope.x = 0L
                // Everything below runs only when scope.r returns true for the change; otherwise
                // the branch has done nothing but the reset.
                if (scope.r.invoke(change) as Boolean) {
                    // scope.w guards the launch: this branch sets w but never clears it, so later
                    // calls skip straight to recording and sending.
                    if (!scope.w) {
                        // An existing channel in scope.u is reused; a new one is created only when
                        // the field is null.
                        if (scope.u == null) {
                            scope.u = kotlinx.coroutines.channels.q_2.a(Int.MAX_VALUE, 6, null)
                        }
                        scope.w = true
                        // u is assigned before the launch, so the field is already set when
                        // J(scope, null) starts in scope.m0().
                        kotlinx.coroutines.x_2.w(scope.m0(), null, J(scope, null), 3)
                    }
                    // This branch passes 0L as the offset, whereas C_2's selector 0 passes the
                    // accumulated scope.x to the same call.
                    r9.b_2.i(offsetRef, change, 0L)
                    // The delta combines previousChange.c with offset.a through U.b_2.e and is
                    // then wrapped in r_2 for the channel.
                    val delta = U.b_2.e(previousChange.c, offset.a)
                    val channel = scope.u
                    // The safe call means nothing is sent while scope.u is null.
                    channel?.q(r_2(delta))
                }
                Unit
            }

            1 -> {
                val content = b as kotlinx.coroutines.v_2
                val sheetState = c as I1_2
                p1 as A.y_2
                val composer = p2 as androidx.compose.runtime.m_2
                val changed = p3 as Int
                // Example: changed = 16 gives 16 and 0x11 = 16, so shouldCompose is false and the
                // skip path calling Q() is taken unless N decides otherwise; changed = 17 gives
                // 17, so it composes. force is the lowest bit of changed.
                val shouldCompose = (changed and 0x11) != 16
                val force = changed and 1
                val composerImpl = composer as androidx.compose.runtime.r_2
                if (composerImpl.N(force, shouldCompose)) {
                    // `or` is not short-circuiting, so h and f are both evaluated on every pass;
                    // the lambda is rebuilt when either reports a change or when K() returns the
                    // l_2.a sentinel, and g0 stores it for later passes.
                    val stateChanged = composerImpl.h(content) or composerImpl.f(sheetState)
                    var onDismiss = composerImpl.K()
                    if (stateChanged || onDismiss === androidx.compose.runtime.l_2.a) {
                        onDismiss = androidx.compose.material3.P0_2(content, sheetState, 2)
                        composerImpl.g0(onDismiss)
                    }
                    // PaymentTimeoutBody gets the cached callback, so passes where content and
                    // sheetState are unchanged hand it the same lambda instance.
                    invokeComposable(composerImpl, 0) { PaymentTimeoutBody(onDismiss as () -> Unit) }
                } else {
                    composerImpl.Q()
                }
                Unit
            }

            2 -> {
                val context = b as Activity
                val alertProvider = c as ReviewPreferences
                val innerPadding = p1 as A.Y_2
                val composer = p2 as androidx.compose.runtime.m_2
                var changed = p3 as Int
                // When changed has no bit of mask 6 set, the bits are filled in here:
                // f(innerPadding) returning true adds 4, false adds 2. Example: changed = 0 with f
                // true becomes 4, and 4 and 0x13 = 0, which is not 18, so it composes; changed =
                // 18 already has a bit of mask 6, stays as it is, and 18 and 0x13 = 18 makes
                // shouldCompose false.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.r_2).f(innerPadding)) 4 else 2
                }
                val shouldCompose = (changed and 0x13) != 18
                val force = changed and 1
                val composerImpl = composer as androidx.compose.runtime.r_2
                if (composerImpl.N(force, shouldCompose)) {
                    val background = e7.j_2.g(2131100796, composerImpl)
                    val shape = androidx.compose.ui.graphics.A_2.a
                    val base = androidx.compose.ui.n_2.b
                    // The colour and shape are applied to base first, then A.r0(2) is applied
                    // through a_2.a, and the result is wrapped by A.d_2.h; the box adds fill
                    // before innerPadding.
                    val rootModifier = A.d_2.h(
                        androidx.compose.ui.a_2.a(
                            androidx.compose.foundation.y_2.d(base, background, shape),
                            A.r0(2)
                        )
                    )
                    val fill = androidx.compose.foundation.layout.c_2.c
                    val boxModifier = androidx.compose.foundation.layout.b_2.f(rootModifier.a(fill), innerPadding)
                    val boxPolicy = A.m_2.d(androidx.compose.ui.c_2.a, false)
                    val boxKeyHash = composerImpl.T_3
                    // The 64-bit T_3 value is folded into an Int by xor-ing its high half into the
                    // low half. Example: 0x1_0000_0002 xor 0x1 = 0x1_0000_0003, whose low 32 bits
                    // give 3.
                    val boxKey = (boxKeyHash xor (boxKeyHash ushr 32)).toInt()
                    val boxLocals = composerImpl.l()
                    val boxMaterialized = androidx.compose.ui.a_2.c(composerImpl, boxModifier)
                    val nodeFactory = androidx.compose.ui.node.l_2.b
                    // Each node is opened with Z(), and then the S flag picks k(nodeFactory) or
                    // j0(). Every Z() here is matched later by a p(true) in reverse order: row
                    // first, then column, then box.
                    composerImpl.Z()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.j0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.l_2.e
                    androidx.compose.runtime.b_2.w(setMeasurePolicy, composerImpl, boxPolicy)
                    val setLocals = androidx.compose.ui.node.l_2.d
                    androidx.compose.runtime.b_2.w(setLocals, composerImpl, boxLocals)
                    val setCompoundKey = androidx.compose.ui.node.l_2.f
                    // The compound-key setter runs only when S is set or when the value read by
                    // K() differs from boxKey. Measure policy, locals and modifier are written
                    // every time through b_2.w.
                    if (composerImpl.S || composerImpl.K() != boxKey) {
                        aa.e_2.y(boxKey, composerImpl, boxKey, setCompoundKey)
                    }
                    val setModifier = androidx.compose.ui.node.l_2.c
                    androidx.compose.runtime.b_2.w(setModifier, composerImpl, boxMaterialized)

                    // The column repeats the box's open-and-set sequence with its own policy and
                    // key, and uses fill alone as its modifier.
                    val columnArrangement = A.i_2.e
                    val centerHorizontally = androidx.compose.ui.c_2.m
                    val columnPolicy = A.v_2.a(columnArrangement, centerHorizontally, composerImpl, 6)
                    val columnKeyHash = composerImpl.T_3
                    val columnKey = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
                    val columnLocals = composerImpl.l()
                    val columnMaterialized = androidx.compose.ui.a_2.c(composerImpl, fill)
                    composerImpl.Z()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.b_2.w(setMeasurePolicy, composerImpl, columnPolicy)
                    androidx.compose.runtime.b_2.w(setLocals, composerImpl, columnLocals)
                    if (composerImpl.S || composerImpl.K() != columnKey) {
                        aa.e_2.y(columnKey, composerImpl, columnKey, setCompoundKey)
                    }
                    androidx.compose.runtime.b_2.w(setModifier, composerImpl, columnMaterialized)

                    // Title and message are placed with the same HorizontalAlignElement. Both use
                    // 32 as their first and third padding values, and the message also passes
                    // smallPadding as the second value.
                    val title = g7.i_2.x(2131951685, composerImpl)
                    val titleModifier = androidx.compose.foundation.layout.c_2.m(
                        HorizontalAlignElement(centerHorizontally),
                        3
                    )
                    val horizontalPadding = 32f
                    T8.a_2.m(
                        title,
                        androidx.compose.foundation.layout.b_2.j(titleModifier, horizontalPadding, 0.0f, horizontalPadding, 0.0f, 10),
                        0L,
                        composerImpl,
                        248
                    )
                    val message = g7.i_2.x(2131951684, composerImpl)
                    val messageModifier = androidx.compose.foundation.layout.c_2.m(
                        HorizontalAlignElement(centerHorizontally),
                        3
                    )
                    val smallPadding = 8f
                    T8.a_2.l(
                        message,
                        androidx.compose.foundation.layout.b_2.j(messageModifier, horizontalPadding, smallPadding, horizontalPadding, 0.0f, 8),
                        5,
                        0L,
                        0L,
                        composerImpl,
                        0,
                        504
                    )
                    val spacerHeight = 16f
                    // The same 16-height spacer appears twice: once here before the row, and once
                    // after the row closes but while the column is still open.
                    A.d_2.b(composerImpl, androidx.compose.foundation.layout.c_2.b(base, spacerHeight))

                    // Only the third padding value is set, to horizontalPadding, on the row's
                    // starting modifier.
                    val rowModifier = androidx.compose.foundation.layout.b_2.j(
                        androidx.compose.foundation.layout.c_2.a,
                        0.0f,
                        0.0f,
                        horizontalPadding,
                        0.0f,
                        11
                    )
                    val rowPolicy = A.d0_2.a(A.i_2.b, androidx.compose.ui.c_2.j, composerImpl, 6)
                    val rowKeyHash = composerImpl.T_3
                    val rowKey = (rowKeyHash xor (rowKeyHash ushr 32)).toInt()
                    val rowLocals = composerImpl.l()
                    val rowMaterialized = androidx.compose.ui.a_2.c(composerImpl, rowModifier)
                    composerImpl.Z()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.b_2.w(setMeasurePolicy, composerImpl, rowPolicy)
                    androidx.compose.runtime.b_2.w(setLocals, composerImpl, rowLocals)
                    if (composerImpl.S || composerImpl.K() != rowKey) {
                        aa.e_2.y(rowKey, composerImpl, rowKey, setCompoundKey)
                    }
                    androidx.compose.runtime.b_2.w(setModifier, composerImpl, rowMaterialized)

                    val firstButtonColor = e7.j_2.g(2131100801, composerImpl)
                    val firstButtonModifier = androidx.compose.foundation.layout.b_2.j(base, smallPadding, 0.0f, 0.0f, 0.0f, 14)
                    val contextChanged = composerImpl.h(context)
                    var firstAction = composerImpl.K()
                    val emptySlot = androidx.compose.runtime.l_2.a
                    // Each button callback is cached in the same way as onDismiss. The first is
                    // rebuilt only when context changes, and the second when alertProvider or
                    // context changes; both checks compare against the shared emptySlot sentinel.
                    if (contextChanged || firstAction === emptySlot) {
                        firstAction = SmsActivityAction(context, 3)
                        composerImpl.g0(firstAction)
                    }
                    T8.a_2.h(firstAction as Function0<*>, firstButtonColor, firstButtonModifier, g2.b_2.d, composerImpl, 113270784, 106)
                    val secondButtonColor = e7.j_2.g(2131100745, composerImpl)
                    val secondButtonModifier = androidx.compose.foundation.layout.b_2.j(base, smallPadding, 0.0f, 0.0f, 0.0f, 14)
                    val inputsChanged = composerImpl.h(alertProvider) or composerImpl.h(context)
                    var secondAction = composerImpl.K()
                    if (inputsChanged || secondAction === emptySlot) {
                        secondAction = SocialRegisterAction2(8, alertProvider, context)
                        composerImpl.g0(secondAction)
                    }
                    T8.a_2.h(secondAction as Function0<*>, secondButtonColor, secondButtonModifier, g2.b_2.e, composerImpl, 113270784, 106)
                    // The three p(true) calls close row, column and box in that order; the spacer
                    // between the first and second call therefore belongs to the column, below the
                    // row.
                    composerImpl.p(true)
                    A.d_2.b(composerImpl, androidx.compose.foundation.layout.c_2.b(base, spacerHeight))
                    composerImpl.p(true)
                    composerImpl.p(true)
                } else {
                    composerImpl.Q()
                }
                Unit
            }

            else -> {
                val text = b as Spannable
                val payload = c as TextWatcherInvoker
                val style = p1 as modules.G_2
                val start = p2 as Int
                val end = p3 as Int
                val family = style.f
                // Before resolution, a missing weight, style or synthesis falls back to
                // FontWeight.Normal, 0 or 65535; family is passed on as it is.
                val weight = style.c ?: androidx.compose.ui.text.font.FontWeight.Normal
                val fontStyle = style.d?.a ?: 0
                val synthesis = style.e?.a ?: 65535
                val state = payload.b as app.render2.c_2
                // An E_2 result supplies its a directly as the Typeface. Any other result is
                // combined with the previous state.j through crypto.l_2, and the combined entry is
                // stored back into state.j before its d is read, so the next call sees it as
                // previous.
                val resolved = (state.e as androidx.compose.ui.text.font.k).b(family, weight, fontStyle, synthesis)
                val typeface: Typeface
                if (resolved !is androidx.compose.ui.text.font.E_2) {
                    val previous = state.j
                    val entry = crypto.l_2(resolved, previous)
                    state.j = entry
                    typeface = entry.d as Typeface
                } else {
                    typeface = resolved.a as Typeface
                }
                // The span covers start up to end and is set with flags 33; a value that is not a
                // Typeface fails its cast above, before any span is set.
                text.setSpan(gb.d_2(2, typeface), start, end, 33)
                Unit
            }
        }
    }
}
