/*
 * Maps stream values to RxJava results, with the behaviour picked by kind: kinds 0 and 1 pass the
 * value or the throwable to helper calls, and any other kind reads an Executors total.
 */
package by.dorrinix.sm.feature.executor_list_filter

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import by.dorrinix.sm.core.backend.entity.services.executor.Executors
import io.reactivex.rxjava3.functions.Function

class ExecutorCountMapper(val kind: Int) : Function<Any, Any> {

    companion object {
        val idMapper = ExecutorCountMapper(0)
        val errorMapper = ExecutorCountMapper(1)
        val countMapper = ExecutorCountMapper(2)
    }

    override fun apply(it: Any): Any {
        when (kind) {
            0 -> return a_2.n(it, "it", it, Int::class.javaObjectType)
            1 -> {
                val error = it as Throwable
                return a_2.o(error, "it", error, Int::class.javaObjectType)
            }
            else -> {
                val executors = it as Executors
                // A missing total counts as 0.
                return executors.total ?: 0
            }
        }
    }
}
