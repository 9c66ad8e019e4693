// Stand-in: the Material icons' cached Filled.Done vector (its lazily built field) under the minified name p7.f_2.a.
package p7;

public final class f_2 {
    private f_2() {
    }

    public static androidx.compose.ui.graphics.vector.ImageVector a;
}
