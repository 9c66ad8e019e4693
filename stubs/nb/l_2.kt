// Stand-in: RxJava 3's SingleObserver under its minified name nb.l_2, with its members under their minified names:
// c(disposable) is onSubscribe, b(value) is onSuccess, onError keeps its name. (Its value may be null here, so it
// does not extend the real SingleObserver, whose value type is non-null.)
package nb

import io.reactivex.rxjava3.disposables.Disposable

interface l_2<T> {
    fun b(value: T)

    fun c(disposable: Disposable)

    fun onError(e: Throwable)
}
