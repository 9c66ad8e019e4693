// Stand-in: AndroidX's WindowInsetsCompat.Impl (the insets' implementation an m0_2 reads through `a`) under the
// minified name androidx.core.view.k0_2: g(typeMask) is getInsets, q(typeMask) is isVisible of the real insets.
package androidx.core.view

import androidx.core.graphics.Insets

class k0_2(private val insets: WindowInsetsCompat) {
    fun g(typeMask: Int): Insets = insets.getInsets(typeMask)

    fun q(typeMask: Int): Boolean = insets.isVisible(typeMask)

    /** o(): whether the insets are consumed. */
    fun o(): Boolean = insets.isConsumed
}
