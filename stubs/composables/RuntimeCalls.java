// Stand-in helper: calls the composables of RuntimeComposables.kt with an explicit composer (Java calls their
// compiled forms; Kotlin code can't call a composable outside a composable).
package composables;

import androidx.compose.runtime.State;
import androidx.compose.runtime.m_2;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

public final class RuntimeCalls {
    private RuntimeCalls() {
    }

    public static CoroutineScope rememberScope(m_2 composer) {
        return RuntimeComposablesKt.RememberScope(composer.getComposer(), 0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void launched(Object block, m_2 composer, Object key) {
        RuntimeComposablesKt.Launched(key, (Function2) block, composer.getComposer(), 0);
    }

    public static <T> State<T> collected(Flow<? extends T> flow, T initial, CoroutineContext context, m_2 composer) {
        return RuntimeComposablesKt.CollectedState(flow, initial, context, composer.getComposer(), 0);
    }
}
