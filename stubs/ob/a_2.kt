// Stand-in: RxJava 3's CompositeDisposable under the minified name ob.a_2; e() disposes every held subscription.
package ob

import io.reactivex.rxjava3.disposables.CompositeDisposable

class a_2(@Suppress("UNUSED_PARAMETER") kind: Int) {
    private val composite = CompositeDisposable()

    fun e() = composite.dispose()
}
