// Stand-in: RxJava 3's Observable factory under the invented name rx.stream.EventStream; just(item) is
// Observable.just.
package rx.stream

import io.reactivex.rxjava3.core.Observable

object EventStream {
    @JvmStatic
    fun <T : Any> just(item: T): Observable<T> = Observable.just(item)
}
