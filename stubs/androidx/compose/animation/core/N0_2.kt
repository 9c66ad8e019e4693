// Stand-in for a minified library name: Compose's VectorizedDurationBasedAnimationSpec (an L0_2 of fixed length) under
// its minified name N0_2: p() delayMillis, i() durationMillis; it is finite.
package androidx.compose.animation.core

interface N0_2 : L0_2 {
    fun p(): Int

    fun i(): Int

    override fun a(): Boolean = false

    override fun m(initialValue: s_2, targetValue: s_2, initialVelocity: s_2): Long = (p() + i()) * 1000000L
}
