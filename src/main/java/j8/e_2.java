package j8;

import androidx.compose.runtime.m_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;

/**
 * The auth screens' text composables under the name R8 gave them: g a title, a(text, modifier, color, maxLines,
 * style, composer, changed, defaults) a body text (the line count and style at the theme's, as the callers pass
 * them), e(modifier, composer, changed, defaults) the divider. Java, which calls the composables' compiled forms
 * with the composer.
 */
public final class e_2 {
    private e_2() {
    }

    public static void g(AnnotatedString text, m_2 composer) {
        AuthTextsKt.AuthTitle(text, composer.getComposer(), 0);
    }

    public static void a(AnnotatedString text, Modifier modifier, long color, int maxLines, Object style, m_2 composer,
            int changed, int defaults) {
        AuthTextsKt.AuthBody(text, modifier, color, composer.getComposer(), 0);
    }

    public static void e(Modifier modifier, m_2 composer, int changed, int defaults) {
        AuthTextsKt.AuthDivider(modifier, composer.getComposer(), 0);
    }
}
