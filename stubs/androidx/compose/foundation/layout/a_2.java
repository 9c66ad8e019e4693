// Stand-in: Compose's BoxScope under the minified name androidx.compose.foundation.layout.a_2: a is the BoxScope
// instance, whose a(modifier, alignment) is Modifier.align(alignment) for a child of a Box (Java: the instance is
// internal to Compose for Kotlin code).
package androidx.compose.foundation.layout;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

public final class a_2 {
    public static final a_2 a = new a_2();

    private a_2() {
    }

    public Modifier a(Modifier modifier, Alignment alignment) {
        return BoxScopeInstance.INSTANCE.align(modifier, alignment);
    }
}
