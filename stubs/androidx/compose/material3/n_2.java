// Stand-in: Material 3's TopAppBar under the minified name androidx.compose.material3.n_2: b(title, modifier,
// navigationIcon, actions, expandedHeight, windowInsets, colors, composer, changed, defaults); the composable lambdas
// are R.f_2's, the height and insets keep their defaults (composables.TopAppBarOf).
package androidx.compose.material3;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.m_2;
import androidx.compose.ui.Modifier;

import composables.ScreenPartsKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class n_2 {
    private n_2() {
    }

    public static void b(Object title, Modifier modifier, Object navigationIcon, Object actions, float expandedHeight,
            WindowInsets windowInsets, J2_2 colors, m_2 composer, int changed, int defaults) {
        ScreenPartsKt.TopAppBarOf((Function2) title, modifier, (Function2) navigationIcon, (Function3) actions,
                colors == null ? null : colors.colors,
                composer.getComposer(), 0);
    }
}
