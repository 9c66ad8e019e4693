/*
 * Draws one of five small composable pieces for the sections screen, chosen by kind. Each case
 * first casts its first argument to a composer and checks the int flags in its second argument,
 * which may skip the drawing entirely. Kinds 1 and 4 build their vector icons once into static
 * fields and reuse them on later calls. The five static instances cover kinds 0 to 4, and
 * SectionComposableLambdas wraps them for use elsewhere.
 */
package by.dorrinix.sm.feature.create_filter.section;

import androidx.compose.material3.i0_2;
import androidx.compose.runtime.r_2;
import androidx.compose.ui.graphics.P_2;
import androidx.compose.ui.graphics.u_2;
import androidx.compose.ui.graphics.vector.J;
import androidx.compose.ui.graphics.vector.v_2;
import androidx.compose.ui.graphics.vector.w_2;

import com.google.android.gms.internal.measurement.a2_2;

import java.util.ArrayList;

public final class SectionIconComposable implements Mb.p_2 {
    public static final SectionIconComposable buttonLambda = new SectionIconComposable(0);
    public static final SectionIconComposable searchIconLambda = new SectionIconComposable(1);
    public static final SectionIconComposable spacerLambda = new SectionIconComposable(2);
    public static final SectionIconComposable emptyStateLambda = new SectionIconComposable(3);
    public static final SectionIconComposable doneIconLambda = new SectionIconComposable(4);
    /**
     * kind picks the switch branch; the five static instances use 0 to 4, and values above 3 all
     * fall into the done-icon branch.
     */
    public final int kind;

    public SectionIconComposable(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        kotlin.Unit unit = yb.q_2.a;
        // Each branch breaks out of the switch instead of returning, so every path ends at the
        // single return of Unit.
        switch (kind) {
            case 0:
                r_2 composer = (r_2) obj;
                // When the low two bits of the flags equal 2 and composer.z() returns true,
                // composer.Q() is called and nothing is drawn. For example, flags 6 gives 6 & 3 =
                // 2 and may skip, while flags 3 gives 3 and always draws.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    r_2 composerImpl = composer;
                    if (composerImpl.z()) {
                        composerImpl.Q();
                        break;
                    }
                }
                // Both values come from resource ids looked up through the same composer and are
                // passed straight to T8.a_2.m.
                T8.a_2.m(g7.i_2.x(2131952016, composer), null, e7.j_2.g(2131100733, composer), composer, 190);
                break;
            case 1:
                r_2 composer2 = (r_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    r_2 composerImpl2 = composer2;
                    if (composerImpl2.z()) {
                        composerImpl2.Q();
                        break;
                    }
                }
                // the search icon is built once and cached
                androidx.compose.ui.graphics.vector.ImageVector imageVector = B7.b_2.a;
                // A null field means no earlier call has built the icon. Once it is set, later
                // kind 1 calls from any instance reuse the same ImageVector.
                if (imageVector == null) {
                    androidx.compose.ui.graphics.vector.f_2 builder = new androidx.compose.ui.graphics.vector.f_2("Filled.Search",
                            24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                    int fillType = J.a;
                    P_2 fill = new P_2(u_2.b);
                    androidx.compose.ui.graphics.vector.h pathBuilder = new androidx.compose.ui.graphics.vector.h();
                    pathBuilder.i(15.5f, 14.0f);
                    v_2 horizontalLine = new v_2(-0.79f);
                    ArrayList nodes = pathBuilder.a;
                    nodes.add(horizontalLine);
                    pathBuilder.h(-0.28f, -0.27f);
                    pathBuilder.e(15.41f, 12.59f, 16.0f, 11.11f, 16.0f, 9.5f);
                    pathBuilder.e(16.0f, 5.91f, 13.09f, 3.0f, 9.5f, 3.0f);
                    pathBuilder.j(3.0f, 5.91f, 3.0f, 9.5f);
                    pathBuilder.j(5.91f, 16.0f, 9.5f, 16.0f);
                    pathBuilder.f(1.61f, 0.0f, 3.09f, -0.59f, 4.23f, -1.57f);
                    pathBuilder.h(0.27f, 0.28f);
                    pathBuilder.l(0.79f);
                    pathBuilder.h(5.0f, 4.99f);
                    pathBuilder.g(20.49f, 19.0f);
                    pathBuilder.h(-4.99f, -5.0f);
                    pathBuilder.d();
                    pathBuilder.i(9.5f, 14.0f);
                    pathBuilder.e(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f);
                    pathBuilder.j(7.01f, 5.0f, 9.5f, 5.0f);
                    pathBuilder.j(14.0f, 7.01f, 14.0f, 9.5f);
                    pathBuilder.j(11.99f, 14.0f, 9.5f, 14.0f);
                    pathBuilder.d();
                    androidx.compose.ui.graphics.vector.f_2.a(builder, nodes, fill);
                    imageVector = builder.b();
                    B7.b_2.a = imageVector;
                }
                // The cached vector is drawn with a color read from a resource id, and the same
                // composer is passed through.
                i0_2.b(imageVector, null, null, e7.j_2.g(2131099675, composer2), composer2, 48, 4);
                break;
            case 2:
                r_2 composer3 = (r_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    r_2 composerImpl3 = composer3;
                    if (composerImpl3.z()) {
                        composerImpl3.Q();
                        break;
                    }
                }
                // Kind 2 makes a single call with a null first argument and 0 for its flags.
                e7.g_2.b(null, composer3, 0);
                break;
            case 3:
                r_2 composer4 = (r_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    r_2 composerImpl4 = composer4;
                    if (composerImpl4.z()) {
                        composerImpl4.Q();
                        break;
                    }
                }
                // Kind 3 draws the vector from a2_2.n() together with a string read from a
                // resource id.
                i0_2.b(a2_2.n(), g7.i_2.x(2131951721, composer4), null, 0L, composer4, 0, 12);
                break;
            // Any kind that is not 0 to 3 lands here, so doneIconLambda's kind 4 and any larger
            // value draw the done icon.
            default:
                r_2 composer5 = (r_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    r_2 composerImpl5 = composer5;
                    if (composerImpl5.z()) {
                        composerImpl5.Q();
                        break;
                    }
                }
                // the done icon is built once and cached
                androidx.compose.ui.graphics.vector.ImageVector imageVector2 = p7.f_2.a;
                if (imageVector2 == null) {
                    androidx.compose.ui.graphics.vector.f_2 builder2 = new androidx.compose.ui.graphics.vector.f_2("Filled.Done",
                            24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                    int fillType2 = J.a;
                    P_2 fill2 = new P_2(u_2.b);
                    // The path nodes are added directly to a list presized to 32 rather than
                    // through a path builder, and the last l_2.c entry is appended after the final
                    // point.
                    ArrayList arrayList = new ArrayList<>(32);
                    arrayList.add(new androidx.compose.ui.graphics.vector.p_2(9.0f, 16.2f));
                    arrayList.add(new androidx.compose.ui.graphics.vector.o_2(4.8f, 12.0f));
                    arrayList.add(new w_2(-1.4f, 1.4f));
                    arrayList.add(new androidx.compose.ui.graphics.vector.o_2(9.0f, 19.0f));
                    arrayList.add(new androidx.compose.ui.graphics.vector.o_2(21.0f, 7.0f));
                    arrayList.add(new w_2(-1.4f, -1.4f));
                    arrayList.add(new androidx.compose.ui.graphics.vector.o_2(9.0f, 16.2f));
                    arrayList.add(androidx.compose.ui.graphics.vector.l_2.c);
                    androidx.compose.ui.graphics.vector.f_2.a(builder2, arrayList, fill2);
                    imageVector2 = builder2.b();
                    // Storing the built vector in the static field is what lets later calls skip
                    // this whole block.
                    p7.f_2.a = imageVector2;
                }
                i0_2.b(imageVector2, null, null, e7.j_2.g(2131100733, composer5), composer5, 48, 4);
                break;
        }
        // Returns Unit on every path, including the skipped ones.
        return unit;
    }
}
