package fallbacks

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import timber.log.Timber

/**
 * What a stream turns to when it fails (onErrorResumeNext); [kind] 6: the chat's "comments seen" mark
 * (ChatPresenter.subscribeToComments), whose failure is only logged: the stream ends without items.
 */
class ErrorFallbacks(val kind: Int) : Function<Throwable, ObservableSource<Any>> {

    override fun apply(error: Throwable): ObservableSource<Any> {
        Timber.e(error)
        return Observable.empty()
    }
}
