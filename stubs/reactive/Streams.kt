// Stand-in: RxJava 3's Observable factory under the invented name reactive.Streams; of(item) is Observable.just.
package reactive

import io.reactivex.rxjava3.core.Observable

object Streams {
    @JvmStatic
    fun of(item: Any): Observable<Any> = Observable.just(item)
}
