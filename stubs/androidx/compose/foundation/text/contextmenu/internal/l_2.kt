// Stand-in: the default contents of Compose foundation's text context menus under the minified name
// androidx.compose.foundation.text.contextmenu.internal.l_2: a the toolbar's, b the dropdown's (composable lambdas,
// R.f_2; the served foundation has no text context menus, so they show nothing).
package androidx.compose.foundation.text.contextmenu.internal

import androidx.compose.runtime.m_2

object l_2 {
    @JvmField
    val a: R.f_2 = R.f_2(0, { _: m_2, _: Int -> }, false)

    @JvmField
    val b: R.f_2 = R.f_2(1, { _: m_2, _: Int -> }, false)
}
