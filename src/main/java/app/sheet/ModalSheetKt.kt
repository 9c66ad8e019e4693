/*
 * Emits a modal bottom sheet through V0.a, or skips it when the N check fails. Before the call, it
 * fills in defaults on the defaulting branch, builds two shapes and a W0_2 value from boolean2,
 * and reuses a stored ResultTransform around close. Afterwards it gives the scope from r() a
 * lambda that reruns this function with the final values and bit 1 set in i.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.sheet

import R.f_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.y_2
import androidx.compose.material3.I1_2
import androidx.compose.material3.V0
import androidx.compose.material3.W0_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.r_2
import androidx.compose.ui.graphics.A_2
import androidx.compose.ui.graphics.u_2
import androidx.compose.ui.a
import androidx.compose.ui.n_2
import androidx.compose.ui.q_2
import app.di.ensureInsets
import modules.PresenterFactory
import resources.ResourceLoader
import shapes.ShapeFactory
import transforms.ResultTransform

/**
 * Built once at file level and passed to V0.a on every call instead of being recreated.
 */
val sheetContentLambda = f_2(-370327744, PresenterFactory(14), false)

fun ModalBottomSheet(
    sheetState: I1_2, modifier: q_2, int: Long, long: Long, boolean: Boolean,
    sheetContent: f_2, close: () -> Unit, composer: m_2, i: Int
) {
    var int2 = int
    var long2 = long
    var boolean2 = boolean
    val modifierLocal: q_2
    val composerLocal3 = composer as r_2
    composerLocal3.X(1840333451)
    // Bits from f(sheetState) and h(close) are set here; the 1048576 bit, set when h(close) is
    // true, is what contentEmitter later tests.
    val composerLocal2 = i or (if (composerLocal3.f(sheetState)) 4 else 2) or 0x64b0 or
        (if (composerLocal3.h(close)) 1048576 else 524288)
    if (composerLocal3.N(composerLocal2 and 1, (0x92493 and composerLocal2) != 599186)) {
        composerLocal3.S()
        val int3: Int
        // The restart lambda sets bit 1 of i. When that bit is set and x() is false, the caller's
        // modifier and values stay. Otherwise the colors come from resources, the modifier becomes
        // n_2.b and boolean2 becomes true, replacing the passed arguments.
        if ((i and 1) != 0 && !composerLocal3.x()) {
            composerLocal3.Q()
            modifierLocal = modifier
            int3 = composerLocal2 and 0x1f80.inv()
        } else {
            int2 = ResourceLoader.colorResource(2131100807, composerLocal3)
            long2 = ResourceLoader.colorResource(2131100798, composerLocal3)
            modifierLocal = n_2.b
            int3 = composerLocal2 and 0x1f80.inv()
            boolean2 = true
        }
        composerLocal3.q()
        ensureInsets(modifierLocal)
        val sheetShape = y_2.d(b_2.j(modifierLocal, 0.0f, 72f, 0.0f, 0.0f, 13).a(c_2.a), u_2.f, A_2.a)
        val radius = 28f
        val sheetShapeParam = ShapeFactory.roundedTop(radius, radius)
        val sheetMaxWidthParam = W0_2(2, boolean2)
        val contentEmitter = (0x380000 and int3) == 1048576
        var value = composerLocal3.K()
        // The wrapper is rebuilt only when the close bit survives in int3 or nothing is stored yet
        // (l_2.a). Otherwise the value stored from K() is reused.
        if (contentEmitter || value == l_2.a) {
            value = ResultTransform(close, 20)
            composerLocal3.g0(value)
        }
        @Suppress("UNCHECKED_CAST")
        val actionCallback = value as () -> Unit
        V0.a(
            actionCallback,
            sheetShape,
            sheetState,
            0.0f,
            false,
            sheetShapeParam,
            long2,
            0L,
            0.0f,
            int2,
            sheetContentLambda,
            null,
            sheetMaxWidthParam,
            sheetContent,
            composerLocal3,
            int3 shl 6 and 0x380,
            3078
        )
    } else {
        // On the skip branch, int2, long2 and boolean2 keep the caller's values for the restart
        // lambda.
        composerLocal3.Q()
        modifierLocal = modifier
    }

    val scope = composerLocal3.r()
    if (scope != null) {
        // Restarts this function on recomposition with the same arguments
        scope.d = { recomposer: m_2, _: Int ->
            ModalBottomSheet(
                sheetState, modifierLocal, int2, long2, boolean2,
                sheetContent,
                close, recomposer, i or 1
            )
        }
    }
}
