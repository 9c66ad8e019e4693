// Stand-in: Material 3's Text (a String) under the minified name androidx.compose.material3.x2_2:
// a(text, modifier, color, fontSize, ..., composer, changed, changed1, defaults), of which the callers set only the
// text, the modifier and the colour (default bits 2 and 4; the rest stay at Text's defaults) (composables.TextOf).
package androidx.compose.material3;

import androidx.compose.runtime.m_2;
import androidx.compose.ui.Modifier;

import composables.MaterialCallsKt;

public final class x2_2 {
    private x2_2() {
    }

    public static void a(String text, Modifier modifier, long color, long fontSize, Object fontStyle, Object fontWeight,
            long letterSpacing, Object textDecoration, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, Object style, m_2 composer, int changed, int changed1, int defaults) {
        MaterialCallsKt.TextOf(text, (defaults & 2) != 0 ? null : modifier, color, (defaults & 4) != 0,
                composer.getComposer(), 0);
    }
}
