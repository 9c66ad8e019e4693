// Stand-in helper: invokes a composable lambda (its compiled form, a Function2 of the composer and the changed
// flags) with a composer, for composables.invokeComposable.
package composables;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ComposableInvoke {
    private ComposableInvoke() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void run(Object content, Composer composer, int changed) {
        ((Function2) content).invoke(composer, changed);
    }
}
