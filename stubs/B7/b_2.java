// Stand-in: the Material icons' cached Filled.Search vector (its lazily built field) under the minified name B7.b_2.a.
package B7;

public final class b_2 {
    private b_2() {
    }

    public static androidx.compose.ui.graphics.vector.ImageVector a;
}
