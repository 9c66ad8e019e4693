package combiners

import app.reviews.ProfileWithReviews
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkException2
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import by.dorrinix.sm.core.backend.entity.services.reviews.ReviewsList
import io.reactivex.rxjava3.functions.BiFunction

/**
 * Combines two results into one (the review lists' first load, [kind] 1: the profile's result and the first page's
 * result into a [ProfileWithReviews], as CrashReportHandler.apply, where R8 merged the same combine, does): a loading
 * marker on either side gives loading, then the profile's error, then the page's error, else both bodies together.
 */
class ResultCombiner(val kind: Int) : BiFunction<Any, Any, Any> {

    override fun apply(t: Any, u: Any): Any {
        val profileResult = t as NetworkResult<*>
        val reviewsResult = u as NetworkResult<*>
        if (profileResult is NetworkException2<*> || reviewsResult is NetworkException2<*>) {
            return NetworkException2<ProfileWithReviews>(ProfileWithReviews::class.java)
        }
        if (profileResult is ErrorResult<*>) return ErrorResult<ProfileWithReviews>(profileResult.error, ProfileWithReviews::class.java)
        if (reviewsResult is ErrorResult<*>) return ErrorResult<ProfileWithReviews>(reviewsResult.error, ProfileWithReviews::class.java)
        return NetworkSuccess(
            ProfileWithReviews::class.java,
            ProfileWithReviews(
                (profileResult as NetworkSuccess<*>).body as Profile,
                (reviewsResult as NetworkSuccess<*>).body as ReviewsList,
            ),
        )
    }
}
