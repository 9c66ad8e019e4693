// Stand-in: Koin Compose's currentKoinScope under the minified name Vd.b_2: a(composer) is the composition's Koin
// scope (Java, which calls the composable's compiled form with the composer), as a Vd.KoinScopeRef whose
// a(class, qualifier, parameters) resolves a definition.
package Vd;

import androidx.compose.runtime.m_2;

import org.koin.compose.KoinApplicationKt;

public final class b_2 {
    private b_2() {
    }

    public static KoinScopeRef a(m_2 composer) {
        return new KoinScopeRef(KoinApplicationKt.currentKoinScope(composer.getComposer(), 0));
    }
}
