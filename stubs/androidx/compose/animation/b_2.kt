// Stand-in for a minified library name: Compose's fling spline (the part of a fling done at a fraction of its time)
// under its minified name b_2: a(fraction).b is the distance coefficient at that point, from 0 to 1.
package androidx.compose.animation

object b_2 {
    class SplinePoint(@JvmField val a: Float, @JvmField val b: Float)

    /** A smooth ease-out curve: at t the fling has covered 1 - (1 - t)^3 of its distance. */
    @JvmStatic
    fun a(time: Float): SplinePoint {
        val t = time.coerceIn(0f, 1f)
        val remaining = 1f - t
        return SplinePoint(1f - remaining * remaining * remaining, 3f * remaining * remaining)
    }
}
