// Stand-in: RxJava 3's onErrorResumeNext observer (ObservableOnErrorNext's inner observer) under a word name: items
// and completion go to the downstream observer; the first error is handed to the fallback function, whose source
// the downstream then receives instead (a second error goes to the downstream). `disposable` is the subscription
// to whichever source runs, for the downstream's onSubscribe.
package fallback

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.exceptions.CompositeException
import io.reactivex.rxjava3.exceptions.Exceptions
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.disposables.SequentialDisposable

class FallbackObserver<T : Any>(
    private val downstream: Observer<in T>,
    fallback: Function<*, *>,
) : Observer<T> {
    @Suppress("UNCHECKED_CAST")
    private val fallback = fallback as Function<Throwable, ObservableSource<out T>>

    @JvmField
    val disposable = SequentialDisposable()

    private var onErrorCalled = false

    override fun onSubscribe(d: Disposable) {
        disposable.replace(d)
    }

    override fun onNext(t: T) {
        downstream.onNext(t)
    }

    override fun onError(e: Throwable) {
        if (onErrorCalled) {
            downstream.onError(e)
            return
        }
        onErrorCalled = true
        val next = try {
            fallback.apply(e)
        } catch (inner: Throwable) {
            Exceptions.throwIfFatal(inner)
            downstream.onError(CompositeException(e, inner))
            return
        }
        next.subscribe(this)
    }

    override fun onComplete() {
        downstream.onComplete()
    }
}
