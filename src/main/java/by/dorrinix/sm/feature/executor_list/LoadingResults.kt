package by.dorrinix.sm.feature.executor_list

import by.dorrinix.core.network.NetworkLoading
import by.dorrinix.sm.core.backend.entity.services.executor.Executors

/** The loading results (no body yet) the executors list's first-page and next-page streams start with. */
object LoadingResults {
    @JvmField
    val firstPage: NetworkLoading<Executors> = NetworkLoading(Executors::class.java)

    @JvmField
    val nextPage: NetworkLoading<Executors> = NetworkLoading(Executors::class.java)
}
