package bus

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/** The app's event bus ([EventBus]) under the name some screens use: the same subject, so both names reach every listener. */
object RxBus {
    @JvmField
    val subject: PublishSubject<Any> = EventBus.subject

    /** Events of one type posted from now on. */
    @JvmStatic
    fun <T : Any> listen(type: Class<T>): Observable<T> = EventBus.observe(type)

    @JvmStatic
    fun post(event: Any) {
        subject.onNext(event)
    }
}
