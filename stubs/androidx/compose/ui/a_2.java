// Stand-in: Compose's materializeModifier under the minified name androidx.compose.ui.a_2.c: the modifier with its
// composed parts resolved in the composition (Java, because the function is published for Compose's inline Layout
// only); a(modifier, factory) is Modifier.composed(factory) (the factory, e.g. A.r0, builds its part in the
// composition).
package androidx.compose.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.m_2;
import androidx.compose.ui.platform.InspectableValueKt;

import kotlin.jvm.functions.Function3;

public final class a_2 {
    private a_2() {
    }

    public static Modifier c(m_2 composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer.getComposer(), modifier);
    }

    public static Modifier a(Modifier modifier, Function3<? super Modifier, ? super Composer, ? super Integer, ? extends Modifier> factory) {
        return ComposedModifierKt.composed(modifier, InspectableValueKt.getNoInspectorInfo(), factory);
    }
}
