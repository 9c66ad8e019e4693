// Stand-in: RxJava 3's Observable factory under the invented name reactive.Streams; of(item) and just(item) are
// Observable.just.
package reactive

import io.reactivex.rxjava3.core.Observable

object Streams {
    @JvmStatic
    fun of(item: Any): Observable<Any> = Observable.just(item)

    /** Observable.just, typed by the item. */
    @JvmStatic
    fun <T : Any> just(item: T): Observable<T> = Observable.just(item)
}
