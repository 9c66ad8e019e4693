package filtermain

import app.filter.RegionsAndCategories
import by.dorrinix.core.network.NetworkLoading
import by.dorrinix.core.network.NetworkResult

/** The filter page's first state, before the regions and categories arrive: loading. */
object FilterMappers {
    @JvmField
    val initial: NetworkResult<*> = NetworkLoading<RegionsAndCategories>(RegionsAndCategories::class.java)
}
