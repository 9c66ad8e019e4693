// Stand-in for a minified library name: Compose's VectorizedAnimationSpec under its minified name O0: m the duration
// in nanoseconds, o the value at a time, g the velocity at a time, n the end velocity.
package androidx.compose.animation.core

interface O0<V : s_2> {
    fun m(initialValue: V, targetValue: V, initialVelocity: V): Long

    fun o(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V

    fun g(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V

    fun n(initialValue: V, targetValue: V, initialVelocity: V): V

    /** isInfinite: whether the animation never ends (false for the finite specs). */
    fun a(): Boolean = false
}
