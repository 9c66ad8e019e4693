// Stand-in: Koin and lifecycle-compose helpers under the minified name ae.c_2: q(owner) is Koin's defaultExtras (the
// creation extras of the owner's default factory), D(flow, composer) the flow as the composition collects it (the composer wrapped or the runtime's); config.c
// is the backend's domain (the app's Koin definition named "domain"), null before Koin has started.
package ae

import androidx.compose.runtime.m_2
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.g0
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.flow.Flow
import org.koin.viewmodel.defaultExtras

object c_2 {
    @JvmStatic
    fun q(owner: ViewModelStoreOwner): CreationExtras = defaultExtras((owner as? g0)?.owner ?: owner)

    @JvmStatic
    fun <T> D(flow: Flow<T>, @Suppress("UNUSED_PARAMETER") composer: m_2): Flow<T> = flow

    @JvmStatic
    fun <T> D(flow: Flow<T>, @Suppress("UNUSED_PARAMETER") composer: androidx.compose.runtime.Composer): Flow<T> = flow

    @JvmField
    val config = DomainConfig()

    class DomainConfig {
        val c: Any?
            get() = org.koin.core.context.GlobalContext.getOrNull()
                ?.getOrNull<String>(org.koin.core.qualifier.named("domain"))
    }
}
