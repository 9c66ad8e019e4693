// Stand-in helper: calls composables.AuthButton with an explicit composer (Java calls its compiled form; Kotlin code
// can't call a composable outside a composable).
package composables;

import androidx.compose.runtime.m_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AuthButtonCalls {
    private AuthButtonCalls() {
    }

    public static void button(Modifier modifier, boolean enabled, Function0<Unit> onClick, long containerColor,
            long contentColor, AnnotatedString text, Painter icon, m_2 composer) {
        AuthButtonsKt.AuthButton(modifier, enabled, onClick, containerColor, contentColor, text, icon,
                composer.getComposer(), 0);
    }
}
