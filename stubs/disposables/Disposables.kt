// Stand-in: RxJava 3's CompositeDisposable under the minified name disposables.Disposables; a wrapper that hands
// each call to a real CompositeDisposable.
package disposables

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class Disposables(@Suppress("UNUSED_PARAMETER") kind: Int) {
    private val composite = CompositeDisposable()

    fun add(disposable: Disposable): Boolean = composite.add(disposable)

    fun clear() = composite.clear()
}
