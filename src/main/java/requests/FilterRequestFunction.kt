package requests

import app.util.AppUtils
import by.dorrinix.sm.core.exception.backend.FilterNotDeleteException
import by.dorrinix.sm.core.exception.backend.ProfileNotCreatedException
import by.dorrinix.sm.core.interactor.SectionInteractor
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * A subscription-filter request the subscriptions screen builds from the session's access token (R8 merged several
 * into one class; [kind] picks it). 2: deletes the subscription [filterId] of the cached profile (DELETE
 * /profiles/{profile_id}/filters/{filter_id}): true once the backend accepted it, FilterNotDeleteException when it
 * answered otherwise; backend errors become the app's exceptions. Without a cached profile no request is made and the
 * stream fails with ProfileNotCreatedException.
 */
class FilterRequestFunction(
    val kind: Int,
    val filterId: Long,
    val interactor: SectionInteractor,
) : Function<Any, Any> {
    override fun apply(token: Any): Any {
        val profileId = interactor.sectionCache.profileStore.getProfile()?.id
            ?: return Observable.error<Any>(ProfileNotCreatedException())
        val repository = interactor.profileRepository
        return AppUtils.mapSingleErrors(
            repository.servicesApi.deleteTaskFilter("Bearer $token", profileId, filterId),
            repository.authBackend
        ).flatMap { response ->
            if (response.isSuccessful) Single.just<Any>(true) else Single.error<Any>(FilterNotDeleteException())
        }.toObservable()
    }
}
