// Stand-in: the Material icons' cached Filled.Search vector (its lazily built field) under the minified name B7.b_2.a;
// j(value, min, max) is Kotlin's coerceIn, R8 merged here (a maximum given as a Float counts as its whole part).
package B7;

public final class b_2 {
    private b_2() {
    }

    public static androidx.compose.ui.graphics.vector.ImageVector a;

    public static int j(int value, int min, Number max) {
        return Math.max(min, Math.min(value, max.intValue()));
    }
}
