/*
 * Supplies two composable contents chosen by index. Index 0 draws the menu icon, tinted from a
 * color resource, and any other index draws nothing. The shared instances menuIconLambda and
 * emptyLambda are the ones wrapped in MainScreenComposables2. The icon vector is built on first
 * use and kept in the static MenuIcon.cachedVector, so later calls reuse it. Both branches first
 * check whether the composer may skip.
 */
package by.dorrinix.sm.feature.main_scren;

import androidx.compose.material3.i0_2;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.r_2;
import androidx.compose.ui.graphics.P_2;
import androidx.compose.ui.graphics.u_2;
import androidx.compose.ui.graphics.vector.J;
import androidx.compose.ui.graphics.vector.f_2;
import androidx.compose.ui.graphics.vector.g_2;
import androidx.compose.ui.graphics.vector.h;
import androidx.compose.ui.graphics.vector.v_2;

import callbacks.ComposableLambda;
import common.Unit;
import icons.MenuIcon;
import resources.ResourceColors;

import java.util.ArrayList;

public final class MenuIconContent implements ComposableLambda {
    /**
     * Index 0 selects the icon branch and index 1 the empty branch.
     */
    public static final MenuIconContent menuIconLambda = new MenuIconContent(0);
    public static final MenuIconContent emptyLambda = new MenuIconContent(1);
    public final int index;

    public MenuIconContent(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0: {
                m_2 composer = (m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    r_2 composerImpl = (r_2) composer;
                    if (composerImpl.z()) {
                        composerImpl.Q();
                        return Unit.INSTANCE;
                    }
                }
                g_2 icon = MenuIcon.cachedVector;
                // A null cache means no icon has been built yet. Once the cache is set, the
                // builder code below is skipped.
                if (icon == null) {
                    // Builds the 24x24 three-bar menu icon once and caches it
                    f_2 builder = new f_2("Filled.Menu", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                    int fillType = J.a;
                    P_2 fill = new P_2(u_2.b);
                    h path = new h();
                    // Nodes are added both through the path's own calls and directly to this list,
                    // so their order in the list is the drawing order.
                    ArrayList nodes = path.a;
                    path.i(3.0f, 18.0f);
                    nodes.add(new v_2(18.0f));
                    path.l(-2.0f);
                    path.g(3.0f, 16.0f);
                    path.l(2.0f);
                    // Each d() ends one bar's sub-path before the next bar's coordinates begin.
                    path.d();
                    path.i(3.0f, 13.0f);
                    nodes.add(new v_2(18.0f));
                    path.l(-2.0f);
                    path.g(3.0f, 11.0f);
                    path.l(2.0f);
                    path.d();
                    path.i(3.0f, 6.0f);
                    path.l(2.0f);
                    nodes.add(new v_2(18.0f));
                    path.g(21.0f, 6.0f);
                    path.g(3.0f, 6.0f);
                    path.d();
                    // Adds the collected nodes with the fill to the builder, and b() then produces
                    // the vector that is cached.
                    f_2.a(builder, nodes, fill);
                    icon = builder.b();
                    MenuIcon.cachedVector = icon;
                }
                // The tint is read from a color resource through the composer on every call, even
                // when the vector comes from the cache.
                i0_2.b(icon, null, null, ResourceColors.colorResource(2131099675, composer), composer, 48, 4);
                return Unit.INSTANCE;
            }
            default: {
                m_2 composer = (m_2) obj;
                // Unlike the icon branch there is no early return here. Both paths return Unit and
                // draw nothing.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    r_2 composerImpl = (r_2) composer;
                    if (composerImpl.z()) {
                        composerImpl.Q();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
