// Stand-in: AndroidX's WindowInsetsCompat under the minified name androidx.core.view.m0_2: a thin wrapper over the
// real insets ([insets]); `a` is its implementation (k0_2), `b` the consumed insets (WindowInsetsCompat.CONSUMED).
package androidx.core.view

class m0_2(@JvmField val insets: WindowInsetsCompat) {
    @JvmField
    val a: k0_2 = k0_2(insets)

    /** d(): the system window's top inset. */
    fun d(): Int = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top

    override fun equals(other: Any?): Boolean = other is m0_2 && other.insets == insets

    override fun hashCode(): Int = insets.hashCode()

    companion object {
        @JvmField
        val b: m0_2 = m0_2(WindowInsetsCompat.CONSUMED)
    }
}
