// Stand-in: a helper class under the minified name android.support.v4.media.session.a_2. The app's
// parcel creator takes its class loader for media extras; t(owner, flow, action) collects a flow
// while the owner is at least started (lifecycleScope + repeatOnLifecycle), handing each value to
// action on the main thread; E(source, target) replaces target's contents with source's; r(value) is OkHttp's
// MediaType of a string; x(...) is Koin's resolveViewModel.
package android.support.v4.media.session

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

object a_2 {

    /** Replaces the contents of target with those of source (the controllers' setData). */
    @JvmStatic
    fun <T> E(source: Collection<T>, target: MutableCollection<T>) {
        target.clear()
        target.addAll(source)
    }

    /** OkHttp's MediaType parse: the media type a string names. */
    @JvmStatic
    fun r(value: String): okhttp3.MediaType = okhttp3.MediaType.Companion.run { value.toMediaType() }

    @JvmStatic
    fun <T> t(owner: LifecycleOwner, flow: Flow<T>, action: (T) -> Unit) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { action(it) }
            }
        }
    }

    /** Koin's resolveViewModel: the view model of [vmClass] in the screen's store, created from [scope] if new. */
    @JvmStatic
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    fun <T : androidx.lifecycle.ViewModel> x(
        vmClass: kotlin.reflect.KClass<T>,
        viewModelStore: androidx.lifecycle.ViewModelStore,
        extras: androidx.lifecycle.viewmodel.CreationExtras,
        scope: org.koin.core.scope.Scope
    ): T = org.koin.viewmodel.resolveViewModel(vmClass, viewModelStore, null, extras, null, scope, null)
}
