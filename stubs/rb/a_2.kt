// Stand-in: RxJava 3's DisposableHelper under the minified name rb.a_2: b(field) disposes what the field holds,
// e(field, disposable) sets it once (a second set disposes the newcomer and reports a protocol error).
package rb

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import java.util.concurrent.atomic.AtomicReference

object a_2 {
    @JvmStatic
    fun b(field: AtomicReference<Disposable>): Boolean = DisposableHelper.dispose(field)

    @JvmStatic
    fun e(field: AtomicReference<Disposable>, disposable: Disposable): Boolean = DisposableHelper.setOnce(field, disposable)
}
