// Stand-in: a helper class under the minified name android.support.v4.media.session.a_2. The app's
// parcel creator takes its class loader for media extras; t(owner, flow, action) collects a flow
// while the owner is at least started (lifecycleScope + repeatOnLifecycle), handing each value to
// action on the main thread; E(source, target) replaces target's contents with source's; r(value) is OkHttp's
// MediaType of a string; x(class, store, extras, scope) is Koin's resolveViewModel: the view model of that
// class held in the store, made by the scope's definition when the store has none yet; j, k, v: threetenbp's
// Jdk8Methods floorDiv, floorMod (divisor first) and requireNonNull.
// g(text, _), u(text): an amount text as a Float, and with a dot as its decimal separator (payment's cashless row).
// l(_, single): a request's Single subscribed on the IO scheduler (the legacy start's presenter; its first argument,
// the caller's scheduler holder, is not read).
package android.support.v4.media.session

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope
import org.koin.viewmodel.resolveViewModel
import kotlin.reflect.KClass

object a_2 {

    /** K(throwable): the throwable's stack trace as text (for log lines). */
    @JvmStatic
    fun K(throwable: Throwable): String = throwable.stackTraceToString()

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
    fun <T> t(owner: LifecycleOwner, flow: Flow<T>, action: (T) -> Any?) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { action(it) }
            }
        }
    }

    @OptIn(KoinInternalApi::class)
    @JvmStatic
    fun <T : ViewModel> x(viewModelClass: KClass<T>, store: ViewModelStore, extras: CreationExtras, scope: Scope): T =
        resolveViewModel(viewModelClass, store, null, extras, null, scope, null)

    /** resolveViewModel with the composition's scope as Vd.b_2.a gives it. */
    @JvmStatic
    fun <T : ViewModel> x(viewModelClass: KClass<T>, store: ViewModelStore, extras: CreationExtras, scope: Vd.KoinScopeRef): T =
        x(viewModelClass, store, extras, scope.scope)

    /** resolveViewModel with the root scope that o7.d_2.m (Koin's getKoinScope) gives. */
    @JvmStatic
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    fun <T : ViewModel> x(viewModelClass: KClass<T>, store: ViewModelStore, extras: CreationExtras, scope: o7.d_2.ComponentScope): T =
        x(viewModelClass, store, extras, scope.koin.scopeRegistry.rootScope)

    @JvmStatic
    fun <T : Any> l(@Suppress("UNUSED_PARAMETER") schedulers: Any?, single: io.reactivex.rxjava3.core.Single<T>): io.reactivex.rxjava3.core.Single<T> =
        single.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())

    @JvmStatic
    fun j(value: Long, divisor: Long): Long = Math.floorDiv(value, divisor)

    @JvmStatic
    fun k(divisor: Int, value: Long): Int = Math.floorMod(value, divisor.toLong()).toInt()

    @JvmStatic
    fun <T> v(value: T?, name: String): T = value ?: throw NullPointerException("$name must not be null")

    /** (payment's cashless row) An amount typed or sent as text ("17.50" or "17,50") as a Float; null when it is none. */
    @JvmStatic
    fun g(value: String, unused: Any?): Float? = value.trim().replace(',', '.').toFloatOrNull()

    /** (payment's cashless row) A formatted amount with a dot as its decimal separator, whatever the locale wrote. */
    @JvmStatic
    fun u(value: String): String = value.replace(',', '.')

    /** p(index, text): whether text holds a backslash-escapable ASCII punctuation character at index (markdown escapes). */
    @JvmStatic
    fun p(index: Int, text: CharSequence): Boolean = index < text.length && text[index] in "!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~"
}
