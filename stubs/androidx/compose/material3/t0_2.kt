// Stand-in for a minified library name: a restartable composable of Material 3 under androidx.compose.material3.t0_2:
// a(changed, composer) runs its content again with the composer.
package androidx.compose.material3

import androidx.compose.runtime.m_2

class t0_2(private val content: (m_2, Int) -> Unit) {
    fun a(changed: Int, composer: m_2) = content(composer, changed)
}
