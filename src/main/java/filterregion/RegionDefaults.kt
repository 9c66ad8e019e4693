package filterregion

import by.dorrinix.core.network.NetworkLoading
import by.dorrinix.core.network.NetworkResult

/** The region page's first state, before the regions arrive: loading (of List). */
object RegionDefaults {
    @JvmField
    val initial: NetworkResult<*> = NetworkLoading<List<*>>(List::class.java)
}
