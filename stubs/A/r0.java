// Stand-in: the composed factories of Compose's window-insets padding modifiers (R8 merged them into one class, kind
// picks the insets, in the order of their class names) under the minified name A.r0; androidx.compose.ui.a_2.a
// composes a modifier from one. The factory pads by the insets it reads in the composition.
package A;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

public final class r0 implements Function3<Modifier, Composer, Integer, Modifier> {
    public final int kind;

    public r0(int kind) {
        this.kind = kind;
    }

    @Override
    public Modifier invoke(Modifier modifier, Composer composer, Integer changed) {
        WindowInsets.Companion insets = WindowInsets.Companion;
        WindowInsets selected;
        switch (kind) {
            case 0: selected = WindowInsets_androidKt.getCaptionBar(insets, composer, 0); break;
            case 1: selected = WindowInsets_androidKt.getDisplayCutout(insets, composer, 0); break;
            case 2: selected = WindowInsets_androidKt.getIme(insets, composer, 0); break;
            case 3: selected = WindowInsets_androidKt.getMandatorySystemGestures(insets, composer, 0); break;
            case 4: selected = WindowInsets_androidKt.getNavigationBars(insets, composer, 0); break;
            case 5: selected = WindowInsets_androidKt.getSafeContent(insets, composer, 0); break;
            case 6: selected = WindowInsets_androidKt.getSafeDrawing(insets, composer, 0); break;
            case 7: selected = WindowInsets_androidKt.getSafeGestures(insets, composer, 0); break;
            case 8: selected = WindowInsets_androidKt.getStatusBars(insets, composer, 0); break;
            case 9: selected = WindowInsets_androidKt.getSystemBars(insets, composer, 0); break;
            case 10: selected = WindowInsets_androidKt.getSystemGestures(insets, composer, 0); break;
            default: selected = WindowInsets_androidKt.getWaterfall(insets, composer, 0); break;
        }
        return modifier.then(WindowInsetsPaddingKt.windowInsetsPadding(Modifier.Companion, selected));
    }
}
