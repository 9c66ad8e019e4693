// Stand-in: Compose's materializeModifier under the minified name androidx.compose.ui.a_2.c: the modifier with its
// composed parts resolved in the composition (Java, because the function is published for Compose's inline Layout
// only).
package androidx.compose.ui;

import androidx.compose.runtime.m_2;

public final class a_2 {
    private a_2() {
    }

    public static Modifier c(m_2 composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer.getComposer(), modifier);
    }
}
