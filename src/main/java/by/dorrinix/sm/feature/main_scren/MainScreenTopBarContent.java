/*
 * Renders the main screen's top bar, with the index choosing which part an instance draws. The
 * default branch draws the bar itself: an empty title from MainScreenComposables2, a container
 * color taken from a color resource, and a navigation icon slot. That slot is filled by a second
 * instance of this class with index 0. The index-0 instance draws a button holding the menu icon,
 * with a click callback built from the shared DrawerMenuController. Both branches return early
 * when the composer reports it may skip.
 */
package by.dorrinix.sm.feature.main_scren;

import androidx.compose.material3.K2_2;
import androidx.compose.material3.n1_2;
import androidx.compose.material3.n_2;
import androidx.compose.runtime.l_2;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.r_2;

import by.dorrinix.sm.ui.DrawerMenuController;

import callbacks.ActionCallback;
import callbacks.ComposableLambda;
import common.Unit;
import composition.ComposableBlock;
import composition.ComposableBlocks;
import resources.ResourceColors;

public final class MainScreenTopBarContent implements ComposableLambda {
    public final int index;
    public final DrawerMenuController navigationHandler;

    public MainScreenTopBarContent(DrawerMenuController navigationHandler, int index) {
        this.index = index;
        this.navigationHandler = navigationHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        Unit unit = Unit.INSTANCE;
        final DrawerMenuController drawerMenuController = this.navigationHandler;

        switch (this.index) {
            case 0: {
                m_2 composer = (m_2) obj;
                // The low two bits of the flags equal 2 when no input changed. If the composer
                // also allows skipping (z), Q skips the rest and nothing is redrawn.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    r_2 skippingComposer = (r_2) composer;
                    if (skippingComposer.z()) {
                        skippingComposer.Q();
                        return unit;
                    }
                }
                r_2 composerImpl = (r_2) composer;
                composerImpl.W(5004770);
                boolean changed = composerImpl.h(drawerMenuController);
                Object remembered = composerImpl.K();
                // The click callback is rebuilt only when the controller changed or nothing was
                // stored yet. g0 stores it so later recompositions reuse the same object.
                if (changed || remembered == l_2.a) {
                    remembered = new androidx.compose.foundation.text.contextmenu.internal.m_2(22, drawerMenuController);
                    composerImpl.g0(remembered);
                }
                ActionCallback onMenuClick = (ActionCallback) remembered;
                composerImpl.p(false);
                // The menu icon block from MainScreenComposables2 becomes the button's content,
                // with the remembered callback as its click action.
                n1_2.e(1572864, onMenuClick, MainScreenComposables2.composableLambda2, null, composerImpl, null, null, false);
                return unit;
            }
            default: {
                m_2 composer = (m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    r_2 skippingComposer = (r_2) composer;
                    if (skippingComposer.z()) {
                        skippingComposer.Q();
                        return unit;
                    }
                }
                ComposableBlock title = MainScreenComposables2.composableLambda1;
                // Wrapping an index-0 instance makes the case-0 branch above supply the navigation
                // icon content.
                ComposableBlock navigationIcon = ComposableBlocks.rememberBlock(-8061293, new MainScreenTopBarContent(drawerMenuController, 0), composer);
                float topBarDefault = K2_2.a;
                // The container color comes from a color resource, and the other color arguments
                // are left at 0L.
                n_2.b(title, null, navigationIcon, null, 0.0f, null,
                        K2_2.a(ResourceColors.colorResource(2131100796, composer), 0L, 0L, 0L, 0L, composer, 62), composer, 390, 186);
                return unit;
            }
        }
    }

}
