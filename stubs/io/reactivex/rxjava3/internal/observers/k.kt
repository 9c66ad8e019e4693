// Stand-in: RxJava 3's consumer-based observer (the minified io.reactivex.rxjava3.internal.observers.k): hands each
// item to onNext and an error to onError, and is the Disposable of its subscription. A small working class, since
// RxJava's own LambdaObserver and ConsumerSingleObserver are final and take other arguments.
package io.reactivex.rxjava3.internal.observers

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.exceptions.CompositeException
import io.reactivex.rxjava3.exceptions.Exceptions
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.util.concurrent.atomic.AtomicReference

class k(onNext: Consumer<*>, onError: Consumer<*>) : AtomicReference<Disposable>(), Observer<Any>, SingleObserver<Any>,
    Disposable {

    @Suppress("UNCHECKED_CAST")
    private val onNext = onNext as Consumer<Any?>

    @Suppress("UNCHECKED_CAST")
    private val onError = onError as Consumer<Throwable>

    override fun onSubscribe(d: Disposable) {
        DisposableHelper.setOnce(this, d)
    }

    override fun onNext(t: Any) {
        if (isDisposed) return
        try {
            onNext.accept(t)
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            get().dispose()
            onError(e)
        }
    }

    override fun onSuccess(t: Any) {
        if (isDisposed) return
        lazySet(DisposableHelper.DISPOSED)
        try {
            onNext.accept(t)
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            RxJavaPlugins.onError(e)
        }
    }

    override fun onError(e: Throwable) {
        if (isDisposed) {
            RxJavaPlugins.onError(e)
            return
        }
        lazySet(DisposableHelper.DISPOSED)
        try {
            onError.accept(e)
        } catch (inner: Throwable) {
            Exceptions.throwIfFatal(inner)
            RxJavaPlugins.onError(CompositeException(e, inner))
        }
    }

    override fun onComplete() {
        if (!isDisposed) lazySet(DisposableHelper.DISPOSED)
    }

    override fun dispose() {
        DisposableHelper.dispose(this)
    }

    override fun isDisposed(): Boolean = get() === DisposableHelper.DISPOSED

    /** isDisposed under its minified name (the chat's loads check whether one is still running). */
    fun d(): Boolean = isDisposed
}
