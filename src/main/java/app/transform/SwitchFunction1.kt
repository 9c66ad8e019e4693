/*
 * Calls function and, depending on kind, returns its result, casts it, discards it, or applies it
 * to value.
 */
package app.transform

import androidx.compose.ui.graphics.J
import androidx.compose.ui.semantics.A_2
import androidx.compose.ui.semantics.w_2

import bounds.FloatInterval
import callbacks.ActionCallback
import callbacks.ValueCallback
import geometry.Position

/** Applies one of several small actions to its argument using [function]; [kind] selects the action. */
class SwitchFunction1(@JvmField val function: ActionCallback, @JvmField val kind: Int) : ValueCallback {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> function.invoke()
        1 -> function.invoke() as Position
        2 -> {
            (value as J).b((function.invoke() as Number).toFloat())
            Unit
        }
        3 -> {
            function.invoke()
            Unit
        }
        4 -> {
            function.invoke()
            Unit
        }
        5 -> {
            val receiver = value as androidx.compose.ui.semantics.k
            val current = function.invoke()
            // NaN counts as "no progress"
            val progress = (if ((current as Number).toFloat().isNaN()) null else current) as Float?
            val info = androidx.compose.ui.semantics.g_2(progress ?: 0.0f, FloatInterval(1.0f))
            val key: A_2 = w_2.c
            key.a(receiver, info)
            Unit
        }
        else -> (function.invoke() as Number).toFloat()
    }
}
