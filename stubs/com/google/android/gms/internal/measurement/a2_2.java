// Stand-in: navigation-compose's NavHost under a minified name R8 gave it (com.google.android.gms.internal.measurement
// .a2_2): a(navController, startDestination, modifier, contentAlignment, route, enterTransition, exitTransition,
// sizeTransform, builder, composer, changed) hosts the graph the builder makes, starting at the destination (the
// other parameters at their defaults, as the callers pass them). n(): Material's back-arrow icon (Icons.AutoMirrored
// .Filled.ArrowBack), the navigation icon of the auth screens' top bars. v(view, code, error, mask) is the buy-responds
// state view's showError with defaults (bit 1 of the mask: no code, bit 2: no error text).
package com.google.android.gms.internal.measurement;

import androidx.compose.runtime.m_2;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.navigation.NavHostController;

import by.dorrinix.sm.feature.buy_responds_state.BuyRespondsStateView;

import composables.SheetComposablesKt;

import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class a2_2 {
    private a2_2() {
    }

    public static void a(NavHostController navController, String startDestination, Object modifier, Object contentAlignment,
            Object route, Object enterTransition, Object exitTransition, Object sizeTransform, Function1 builder,
            m_2 composer, int changed) {
        SheetComposablesKt.NavHostOf(navController, startDestination, builder, composer.getComposer(), 0);
    }

    public static ImageVector n() {
        return ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE);
    }

    public static void v(BuyRespondsStateView view, Integer code, String error, int mask) {
        view.showError((mask & 1) != 0 ? null : code, (mask & 2) != 0 ? null : error);
    }
}
