// Stand-in: Material 3's TopAppBarColors under the minified name androidx.compose.material3.J2_2, as a holder of the
// real colours (colors) so that Java callers can name the type; K2_2.a makes one, n_2.b hands it to TopAppBar.
package androidx.compose.material3;

public final class J2_2 {
    public final TopAppBarColors colors;

    public J2_2(TopAppBarColors colors) {
        this.colors = colors;
    }
}
