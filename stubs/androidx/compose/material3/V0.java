// Stand-in: Material 3's modal bottom sheet functions under the minified name androidx.compose.material3.V0:
// f(confirmValueChange, composer, changed, defaults) is rememberModalBottomSheetState, a sheet that opens fully.
package androidx.compose.material3;

import androidx.compose.runtime.m_2;

import composables.SheetComposablesKt;

public final class V0 {
    private V0() {
    }

    public static SheetState f(Object confirmValueChange, m_2 composer, int changed, int defaults) {
        return SheetComposablesKt.RememberFullSheetState(composer.getComposer(), 0);
    }
}
