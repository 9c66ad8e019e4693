// Stand-in for a minified library name: Compose's VectorizedAnimationSpec (an animation over s_2 vectors) under its
// minified name L0_2: a() isInfinite, g getValueFromNanos, o getVelocityFromNanos, n getEndVelocity, m
// getDurationNanos (each with the initial value, target value and initial velocity).
package androidx.compose.animation.core

interface L0_2 {
    fun a(): Boolean

    fun g(playTime: Long, initialValue: s_2, targetValue: s_2, initialVelocity: s_2): s_2

    fun o(playTime: Long, initialValue: s_2, targetValue: s_2, initialVelocity: s_2): s_2

    fun n(initialValue: s_2, targetValue: s_2, initialVelocity: s_2): s_2

    fun m(initialValue: s_2, targetValue: s_2, initialVelocity: s_2): Long
}
