// Stand-in: Koin Compose's currentKoinScope under the word-package name scopes.ScopeLocals: currentScope(composer)
// is the composition's Koin scope (Vd.b_2.a's).
package scopes

import androidx.compose.runtime.m_2

object ScopeLocals {
    @JvmStatic
    fun currentScope(composer: m_2): org.koin.core.scope.Scope = Vd.b_2.a(composer).scope
}
