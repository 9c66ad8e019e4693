// Stand-in for a minified library name: RxJava's DisposableHelper.dispose under the invented name
// disposables.DisposableUtils.
package disposables

import io.reactivex.rxjava3.disposables.Disposable

object DisposableUtils {
    @JvmStatic
    fun dispose(disposable: Disposable) {
        if (!disposable.isDisposed) disposable.dispose()
    }
}
