// Stand-in: AndroidX's OnApplyWindowInsetsListener under the minified name androidx.core.view.o_2: r(view, insets)
// is onApplyWindowInsets, taking and giving the insets as m0_2; a listener of this type can be handed to
// ViewCompat.setOnApplyWindowInsetsListener.
package androidx.core.view

import android.view.View

interface o_2 : OnApplyWindowInsetsListener {
    fun r(view: View, windowsInsetsCompat: m0_2): m0_2

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat = r(v, m0_2(insets)).insets
}
