// Stand-in: Compose's PathFillType under the minified name androidx.compose.ui.graphics.vector.J: a is NonZero's value.
package androidx.compose.ui.graphics.vector;

public final class J {
    private J() {
    }

    public static final int a = 0;
}
