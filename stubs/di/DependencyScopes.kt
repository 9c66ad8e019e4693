// Stand-in: Koin Compose's currentKoinScope under the word-package name di.DependencyScopes: current(composer) is
// the composition's Koin scope (Vd.b_2.a's).
package di

import androidx.compose.runtime.m_2

object DependencyScopes {
    @JvmStatic
    fun current(composer: m_2): Scope = Vd.b_2.a(composer).scope
}
