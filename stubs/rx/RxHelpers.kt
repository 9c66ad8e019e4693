// Stand-in: RxJava's DisposableHelper under the minified name rx.RxHelpers: dispose ends a subscription once.
package rx

import io.reactivex.rxjava3.disposables.Disposable

object RxHelpers {
    @JvmStatic
    fun dispose(disposable: Disposable) {
        if (!disposable.isDisposed) disposable.dispose()
    }
}
