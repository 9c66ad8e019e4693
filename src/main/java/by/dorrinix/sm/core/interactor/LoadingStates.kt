package by.dorrinix.sm.core.interactor

import by.dorrinix.core.network.NetworkException2
import by.dorrinix.sm.core.backend.entity.services.add_complain.ComplainData
import retrofit2.Response

/**
 * The loading results the complaint screen's streams start with (no body yet), one per thing they load: the
 * cached complaint reasons, the reasons from GET /dictionaries, and a complaint being sent.
 */
object LoadingStates {
    @JvmField
    val CACHED: NetworkException2<ComplainData> = NetworkException2(ComplainData::class.java)

    @JvmField
    val DICTIONARIES: NetworkException2<ComplainData> = NetworkException2(ComplainData::class.java)

    @JvmField
    val SENDING: NetworkException2<Response<*>> = NetworkException2(Response::class.java)
}
