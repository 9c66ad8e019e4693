/*
 * Implements nestedscroll.a_2 so that Y and W act only while b is true; i0 and F always return
 * zero.
 */
package androidx.compose.foundation.gestures

class B0_2(
    @JvmField val a: S0_2,
    @JvmField var b: Boolean
) : androidx.compose.ui.input.nestedscroll.a_2 {

    override fun Y(source: Int, consumed: Long, available: Long): Long {
        // Y also returns 0 when a.a.b() is true; otherwise available passes through a.g, a.d,
        // a.a.e, a.d and a.h, in that order.
        return if (!b || a.a.b()) {
            0
        } else {
            a.h(
                a.d(
                    a.a.e(a.d(a.g(available)))
                )
            )
        }
    }

    override suspend fun W(consumed: Long, available: Long): u0.q_2 {
        var velocity = 0L
        if (b) {
            val logic = a
            // When a.i is set, a.a is not called and velocity stays 0 before q_2.d combines it
            // with available.
            if (!logic.i) {
                velocity = logic.a(available).a
            }
            velocity = u0.q_2.d(available, velocity)
        }
        return u0.q_2(velocity)
    }

    override suspend fun i0(available: Long): u0.q_2 {
        return u0.q_2(0L)
    }

    override fun F(source: Int, available: Long): Long {
        return 0L
    }
}
