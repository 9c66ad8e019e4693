/*
 * Wraps the exception that BackendErrorMapper2.mapToException derives from a throwable, in a form
 * chosen by kind.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.core.network.NetworkMarker
import io.reactivex.rxjava3.internal.operators.completable.a_2

// kind selects the reactive type the mapped error is wrapped in
class ErrorMappingFunction(val transformer: NetworkMarker, val kind: Int) : qb.e_2<Any, Any> {

    /**
     * Each branch casts transformer to BackendErrorMapper2 and t to Throwable, so other types fail
     * with ClassCastException. Kinds other than 0 and 1 all take the last branch.
     */
    override fun apply(t: Any): Any = when (kind) {
        0 -> nb.e_2.g<Any>((transformer as BackendErrorMapper2).mapToException(t as Throwable))
        1 -> nb.k.a<Any>((transformer as BackendErrorMapper2).mapToException(t as Throwable))
        else -> a_2((transformer as BackendErrorMapper2).mapToException(t as Throwable))
    }
}
