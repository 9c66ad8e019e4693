// Stand-in: Compose graphics helpers under the minified name androidx.compose.ui.graphics.A_2: a RectangleShape,
// y toComposeRect (a small rectangle: f overlaps, a() its centre), v a geometry Rect as an android.graphics.RectF
// (toAndroidRectF).
package androidx.compose.ui.graphics

object A_2 {
    @JvmField
    val a: Shape = RectangleShape

    /** toComposeRect: a platform RectF as a rectangle (a left, b top, c right, d bottom). */
    @JvmStatic
    fun y(rect: android.graphics.RectF): RectBox = RectBox(rect.left, rect.top, rect.right, rect.bottom)

    class RectBox(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float) {
        private fun rect(): androidx.compose.ui.geometry.Rect = androidx.compose.ui.geometry.Rect(a, b, c, d)

        /** overlaps */
        fun f(other: RectBox): Boolean = rect().overlaps(other.rect())

        /** The centre, packed as float bits (x high 32 bits, y low 32). */
        fun a(): Long {
            val x = (a + c) / 2f
            val y = (b + d) / 2f
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        }
    }

    @JvmStatic
    fun v(rect: androidx.compose.ui.geometry.Rect): android.graphics.RectF =
        android.graphics.RectF(rect.left, rect.top, rect.right, rect.bottom)
}
