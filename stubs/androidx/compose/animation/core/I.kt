// Stand-in for a minified library name: a restartable composable of Compose animation under
// androidx.compose.animation.core.I: a(changed, composer) runs its content again with the composer.
package androidx.compose.animation.core

import androidx.compose.runtime.m_2

class I(private val content: (m_2, Int) -> Unit) {
    fun a(changed: Int, composer: m_2) = content(composer, changed)
}
