// Stand-in for a minified library name: Compose's FloatAnimationSpec (how one float moves from a start to a target)
// under its minified name B_2: c the duration in nanoseconds, e the value at a time, b the velocity at a time, d the
// end velocity. This one is a tween of the given duration with linear easing.
package androidx.compose.animation.core

open class B_2(@JvmField val durationNanos: Long = 300_000_000L) {
    open fun c(initialValue: Float, targetValue: Float, initialVelocity: Float): Long = durationNanos

    open fun e(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float {
        val fraction = if (durationNanos <= 0) 1f else (playTimeNanos.toFloat() / durationNanos).coerceIn(0f, 1f)
        return initialValue + (targetValue - initialValue) * fraction
    }

    open fun b(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float =
        if (durationNanos <= 0 || playTimeNanos >= durationNanos) 0f else (targetValue - initialValue) / (durationNanos / 1_000_000_000f)

    open fun d(initialValue: Float, targetValue: Float, initialVelocity: Float): Float = 0f
}
