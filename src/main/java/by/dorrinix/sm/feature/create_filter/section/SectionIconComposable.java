package by.dorrinix.sm.feature.create_filter.section;

import androidx.compose.material3.i0_2;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DoneKt;
import androidx.compose.material.icons.filled.SearchKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.google.android.gms.internal.measurement.a2_2;


/**
 * One class backs five composable bodies. Kind 0 is button, 1 search icon, 2 the sections screen, 3 empty
 * state, and every other value the done icon.
 */
public final class SectionIconComposable implements Mb.p_2 {
    public static final SectionIconComposable buttonLambda = new SectionIconComposable(0);
    public static final SectionIconComposable searchIconLambda = new SectionIconComposable(1);
    public static final SectionIconComposable spacerLambda = new SectionIconComposable(2);
    public static final SectionIconComposable emptyStateLambda = new SectionIconComposable(3);
    public static final SectionIconComposable doneIconLambda = new SectionIconComposable(4);
    public final int kind;

    public SectionIconComposable(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // Every branch returns this same unit value, including the early break when the body is
        // bypassed.
        Object unit = yb.q_2.a;
        switch (kind) {
            case 0:
                androidx.compose.runtime.r_2 composer = (androidx.compose.runtime.r_2) obj;
                // The body may be bypassed only when the low two bits of the int argument equal 2
                // and the composer check passes. Otherwise it always draws.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.r_2 composerImpl = composer;
                    if (composerImpl.z()) {
                        composerImpl.Q();
                        break;
                    }
                }
                // Case 0 and the done icon use the same colour resource, so changing one does not
                // change the other.
                T8.a_2.m(g7.i_2.x(2131952016, composer), null, e7.j_2.g(2131100733, composer), composer, 190);
                break;
            case 1:
                androidx.compose.runtime.r_2 composer2 = (androidx.compose.runtime.r_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.r_2 composerImpl2 = composer2;
                    if (composerImpl2.z()) {
                        composerImpl2.Q();
                        break;
                    }
                }
                // the search icon: Material's Icons.Filled.Search (material-icons-core builds it once and caches it)
                ImageVector imageVector = SearchKt.getSearch(Icons.Filled.INSTANCE);
                i0_2.b(imageVector, null, null, e7.j_2.g(2131099675, composer2), composer2, 48, 4);
                break;
            case 2:
                androidx.compose.runtime.r_2 composer3 = (androidx.compose.runtime.r_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.r_2 composerImpl3 = composer3;
                    if (composerImpl3.z()) {
                        composerImpl3.Q();
                        break;
                    }
                }
                // SectionsActivity's whole content: the sections picker (its compiled body is not in the tree;
                // SectionsScreen is written from its callers).
                SectionsScreenKt.SectionsScreen(composer3.getComposer(), 0);
                break;
            case 3:
                androidx.compose.runtime.r_2 composer4 = (androidx.compose.runtime.r_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.r_2 composerImpl4 = composer4;
                    if (composerImpl4.z()) {
                        composerImpl4.Q();
                        break;
                    }
                }
                i0_2.b(a2_2.n(), g7.i_2.x(2131951721, composer4), null, 0L, composer4, 0, 12);
                break;
            default:
                androidx.compose.runtime.r_2 composer5 = (androidx.compose.runtime.r_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.r_2 composerImpl5 = composer5;
                    if (composerImpl5.z()) {
                        composerImpl5.Q();
                        break;
                    }
                }
                // the done icon: Material's Icons.Filled.Done (material-icons-core builds it once and caches it)
                ImageVector imageVector2 = DoneKt.getDone(Icons.Filled.INSTANCE);
                i0_2.b(imageVector2, null, null, e7.j_2.g(2131100733, composer5), composer5, 48, 4);
                break;
        }
        return unit;
    }
}
