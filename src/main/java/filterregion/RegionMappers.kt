package filterregion

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import by.dorrinix.core.network.NetworkResult
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * The region page's load mappers: [mapper] wraps the loaded regions into a NetworkSuccess of List, [flatMapper]
 * hands each result on as it is.
 */
object RegionMappers {
    @JvmField
    val mapper: Function<Any, NetworkResult<*>> = Function { a_2.n(it, "it", it, List::class.java) }

    @JvmField
    val flatMapper: Function<NetworkResult<*>, ObservableSource<NetworkResult<*>>> = Function { Observable.just(it) }
}
