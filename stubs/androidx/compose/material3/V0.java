// Stand-in: Material 3's modal bottom sheet functions under the minified name androidx.compose.material3.V0:
// f(confirmValueChange, composer, changed, defaults) is rememberModalBottomSheetState, a sheet that opens fully;
// a(onDismissRequest, modifier, state, maxWidth, gestures, shape, containerColor, contentColor, elevation, scrimColor,
// dragHandle, windowInsets, properties, content, composer, changed, defaults) is ModalBottomSheet with the given
// dismiss, modifier, state, shape, container and scrim colours, drag handle, properties and content (the others at
// Material's defaults).
package androidx.compose.material3;

import androidx.compose.runtime.m_2;

import composables.SheetComposablesKt;

public final class V0 {
    private V0() {
    }

    public static SheetState f(Object confirmValueChange, m_2 composer, int changed, int defaults) {
        return SheetComposablesKt.RememberFullSheetState(composer.getComposer(), 0);
    }

    public static void a(kotlin.jvm.functions.Function0<kotlin.Unit> onDismissRequest, androidx.compose.ui.Modifier modifier,
            SheetState state, float maxWidth, boolean gestures, androidx.compose.ui.graphics.Shape shape, long containerColor,
            long contentColor, float elevation, long scrimColor, kotlin.jvm.functions.Function2 dragHandle, Object windowInsets,
            ModalBottomSheetProperties properties, kotlin.jvm.functions.Function3 content, m_2 composer, int changed, int defaults) {
        SheetComposablesKt.ModalBottomSheetOf(onDismissRequest, modifier, state, shape, containerColor, scrimColor,
                dragHandle, properties, content, composer.getComposer(), 0);
    }
}
