package by.dorrinix.sm.feature.offer_task

import by.dorrinix.core.network.NetworkLoading
import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import by.dorrinix.sm.core.backend.entity.services.task.TaskFullList
import retrofit2.Response

/** The loading states the offer screen's requests start with (each stream's first item). */
object OfferTaskLoadingResults {
    @JvmField
    val taskList = NetworkLoading<TaskFullList>(TaskFullList::class.java)

    @JvmField
    val taskListRetry = NetworkLoading<TaskFullList>(TaskFullList::class.java)

    @JvmField
    val profile = NetworkLoading<Profile>(Profile::class.java)

    @JvmField
    val offer = NetworkLoading<Response<*>>(Response::class.java)
}
