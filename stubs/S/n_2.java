// Stand-in: Compose's rememberSaveable under the minified name S.n_2: d(inputs, saver, init, composer, changed,
// defaults) is the value made by init, kept across recreation by the saver and remade when the inputs change.
package S;

import androidx.compose.runtime.m_2;
import androidx.compose.runtime.saveable.Saver;

import composables.SheetComposablesKt;

import kotlin.jvm.functions.Function0;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class n_2 {
    private n_2() {
    }

    public static Object d(Object[] inputs, Saver saver, Function0 init, m_2 composer, int changed, int defaults) {
        return SheetComposablesKt.RememberSaveable(inputs, saver, init, composer.getComposer(), 0);
    }
}
