// Stand-in helper: calls composables.FlowWithLifecycleOf with an explicit composer (Java calls its compiled form;
// Kotlin code can't call a composable outside a composable).
package composables;

import androidx.compose.runtime.m_2;

import kotlinx.coroutines.flow.Flow;

public final class FlowCalls {
    private FlowCalls() {
    }

    public static <T> Flow<T> withLifecycle(Flow<T> flow, m_2 composer) {
        return FlowComposablesKt.FlowWithLifecycleOf(flow, composer.getComposer(), 0);
    }
}
