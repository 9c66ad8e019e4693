/*
 * Adapts values in the create-task streams, choosing behaviour by kind. As a Function, apply
 * passes kinds 0 and 2 to newNetworkResult and casts every other kind's input to Throwable for
 * newNetworkError, with User for kinds 0–1 and Response otherwise. As a Consumer, accept ignores
 * kind and posts a SuspendedToastEvent. The companion instances are shared by every stream that
 * uses them.
 */
package by.dorrinix.sm.feature.create_task.step_two

import androidx.privacysandbox.ads.adservices.java.internal.a_2.n as newNetworkResult
import androidx.privacysandbox.ads.adservices.java.internal.a_2.o as newNetworkError
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.sm.feature.create_task.ContentEvent
import by.dorrinix.sm.feature.create_task.SuspendedToastEvent
import events.EventBus
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import retrofit2.Response

internal class ResponseCaster(val kind: Int) :
    Function<Any, Any>,
    Consumer<Any> {

    /**
     * The fragment is not read; kind 5 matches no listed branch, so apply takes the Response error
     * path.
     */
    constructor(fragment: CreateTaskStepTwoFragment) : this(5)

    override fun apply(it: Any): Any {
        return when (kind) {
            0 -> newNetworkResult(it, "it", it, User::class.java)
            1 -> {
                val error = it as Throwable
                newNetworkError(error, "it", error, User::class.java)
            }
            2 -> newNetworkResult(it, "it", it, Response::class.java)
            else -> {
                val error = it as Throwable
                newNetworkError(error, "it", error, Response::class.java)
            }
        }
    }

    override fun accept(it: Any) {
        // Input that is not a ContentEvent throws ClassCastException before anything is posted.
        it as ContentEvent
        EventBus.subject.onNext(SuspendedToastEvent())
    }

    companion object {
        @JvmField
        val USER_SUCCESS = ResponseCaster(0)

        @JvmField
        val USER_ERROR = ResponseCaster(1)

        @JvmField
        val RESPONSE_SUCCESS = ResponseCaster(2)

        @JvmField
        val RESPONSE_ERROR = ResponseCaster(3)
    }
}
