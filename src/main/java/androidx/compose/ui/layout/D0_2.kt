/*
 * Two-argument callback that casts its inputs to e0_2 and a Float, then calls A_2.d with true and
 * the stored rulers.
 */
package androidx.compose.ui.layout

import callbacks.TwoArgCallback
import kotlin.jvm.internal.Lambda

class D0_2(private val rulers: Array<F0_2>) : Lambda<Any?>(2), TwoArgCallback<Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?): Any? {
        val v = o as e0_2
        val floatValue = (o1 as Number).toFloat()
        return A_2.d(v, true, rulers, floatValue)
    }
}
