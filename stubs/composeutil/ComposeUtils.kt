// Stand-in: Compose helpers under the word-package name composeutil.ComposeUtils: rememberFlowWithLifecycle(flow,
// composer) the flow passing values while the lifecycle is started (composables.FlowCalls), creationExtrasOf(owner)
// Koin's default creation extras of a ViewModelStoreOwner (ae.c_2.q).
package composeutil

import androidx.compose.runtime.m_2
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.flow.Flow

object ComposeUtils {
    @JvmStatic
    fun <T> rememberFlowWithLifecycle(flow: Flow<T>, composer: m_2): Flow<T> = composables.FlowCalls.withLifecycle(flow, composer)

    @JvmStatic
    fun creationExtrasOf(owner: ViewModelStoreOwner): CreationExtras = ae.c_2.q(owner)
}
