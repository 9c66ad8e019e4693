package filtermain

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import app.filter.RegionsAndCategories
import by.dorrinix.core.network.NetworkResult
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * The filter page's load mappers: [mapper] wraps the loaded regions and categories into a NetworkSuccess,
 * [flatMapper] hands each result on as it is.
 */
object CountMappers {
    @JvmField
    val mapper: Function<Any, NetworkResult<*>> = Function { a_2.n(it, "it", it, RegionsAndCategories::class.java) }

    @JvmField
    val flatMapper: Function<NetworkResult<*>, ObservableSource<NetworkResult<*>>> = Function { Observable.just(it) }
}
