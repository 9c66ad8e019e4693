// Stand-in: Material 3's SnackbarHost under the minified name androidx.compose.material3.n1_2: h(state, modifier,
// snackbar, composer, changed, defaults) shows the state's current snackbar with the default Snackbar; c(current,
// modifier, content, composer, changed) composes the content for the current snackbar; e(changed, onClick, content,
// modifier, composer, colors, interactionSource, flag) is IconButton with its content (an R.f_2), the colours and
// interaction source at their defaults (composables.IconButtonOf); i(onClick, modifier, enabled, shape, colors,
// elevation, content, composer, changed, defaults) is TextButton with the content (a composable lambda of the row
// scope; a default bit keeps the enabled default).
package androidx.compose.material3;

import androidx.compose.runtime.m_2;
import androidx.compose.ui.Modifier;

import composables.SheetComposablesKt;

public final class n1_2 {
    private n1_2() {
    }

    public static void h(SnackbarHostState state, Modifier modifier, Object snackbar, m_2 composer, int changed, int defaults) {
        SheetComposablesKt.SnackbarHostOf(state, modifier, composer.getComposer(), 0);
    }

    /** The current snackbar's slot: the content shown for [current] (Material's FadeInFadeOutWithScale, unanimated). */
    public static void c(L1_2 current, Modifier modifier, Mb.q_2 content, m_2 composer, int changed) {
        content.invoke(current, composer, changed);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void e(int changed, kotlin.jvm.functions.Function0 onClick, Object content, Modifier modifier,
            m_2 composer, Object colors, Object interactionSource, boolean flag) {
        composables.ScreenPartsKt.IconButtonOf(onClick, modifier, (kotlin.jvm.functions.Function2) content,
                composer.getComposer(), 0);
    }

    @SuppressWarnings("rawtypes")
    public static void i(kotlin.jvm.functions.Function0 onClick, Object modifier, boolean enabled, Object shape, Object colors,
            Object elevation, Object content, m_2 composer, int changed, int defaults) {
        composables.TextButtonsKt.TextButtonOf((Modifier) modifier, (defaults & 4) != 0 || enabled, onClick, content,
                composer.getComposer(), 0);
    }
}
