// Stand-in: RxJava 3's CompositeDisposable under the minified name ob.a_2; b(disposable) holds a subscription (add),
// e() disposes every held subscription.
package ob

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class a_2(@Suppress("UNUSED_PARAMETER") kind: Int) {
    private val composite = CompositeDisposable()

    fun b(disposable: Disposable): Boolean = composite.add(disposable)

    fun e() = composite.dispose()
}
