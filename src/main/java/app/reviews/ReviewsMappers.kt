package app.reviews

import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

/**
 * The review lists' profile stream (BaseReviewsPresenter.loadReviews): the loaded profile (the customer's by id, or
 * the user's own for the executor reviews) becomes a success result of [Profile], the form ResultCombiner takes;
 * the filters let a successful result through (else the list's default of ReviewsSortOptions comes instead).
 */
object ReviewsMappers {
    @JvmField
    val PROFILE_INFO_MAPPER: Function<Any, NetworkResult<*>> = Function { NetworkSuccess(Profile::class.java, it as Profile) }

    @JvmField
    val PROFILE_INFO_FILTER: Predicate<NetworkResult<*>> = Predicate { it is NetworkSuccess<*> }

    @JvmField
    val PROFILE_MAPPER: Function<Any, NetworkResult<*>> = Function { NetworkSuccess(Profile::class.java, it as Profile) }

    @JvmField
    val PROFILE_FILTER: Predicate<NetworkResult<*>> = Predicate { it is NetworkSuccess<*> }
}
