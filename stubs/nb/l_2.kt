// Stand-in: RxJava 3's SingleObserver under its minified name nb.l_2: c(disposable) is onSubscribe, b(value) is
// onSuccess. It is a SingleObserver, so an l_2 subscribes to a real Single.
package nb

import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable

interface l_2<T : Any> : SingleObserver<T> {
    fun b(value: T)

    fun c(disposable: Disposable)

    override fun onSuccess(value: T) = b(value)

    override fun onSubscribe(disposable: Disposable) = c(disposable)
}
