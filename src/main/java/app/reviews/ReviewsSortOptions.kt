package app.reviews

import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.sm.core.backend.entity.services.profile.Profile

/**
 * What a review list's profile stream gives when it ends with no profile (BaseReviewsPresenter.loadReviews'
 * switchIfEmpty): a failed profile result, so the list shows its error instead of waiting.
 */
object ReviewsSortOptions {
    @JvmField
    val CUSTOMER_REVIEWS_DEFAULT: NetworkResult<*> =
        ErrorResult<Profile>(NoSuchElementException("No customer profile"), Profile::class.java)

    @JvmField
    val EXECUTOR_REVIEWS_DEFAULT: NetworkResult<*> =
        ErrorResult<Profile>(NoSuchElementException("No executor profile"), Profile::class.java)
}
