// Stand-in for a minified library name: Compose's fling calculator (the decay of a fling from its start velocity)
// under the invented name fling.FlingModel: flingInfo gives the initial velocity (a), the distance (b) and the
// duration in ms (c).
package fling

import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln

class FlingModel(private val friction: Float = 0.015f, private val density: Float = 1f) {

    class FlingInfo(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Long)

    fun flingInfo(velocity: Float): FlingInfo {
        if (velocity == 0f) return FlingInfo(0f, 0f, 0L)
        val deceleration = friction * 9.80665f * 39.37f * 160f * density
        val l = ln(0.35f * abs(velocity) / deceleration)
        val decel = ln(0.78) / ln(0.9) - 1.0
        val durationMs = (1000.0 * exp(l / decel)).toLong()
        val distance = deceleration * exp(ln(0.78) / ln(0.9) / decel * l).toFloat()
        return FlingInfo(velocity, distance, durationMs)
    }
}
