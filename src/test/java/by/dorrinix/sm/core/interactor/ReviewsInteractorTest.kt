package by.dorrinix.sm.core.interactor

import app.reviews.ReviewFilterOption
import by.dorrinix.authentication.core.backend.BackendErrorMapper2
import by.dorrinix.core.network.NetworkException2
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.backend.api.ServicesApi
import by.dorrinix.sm.core.backend.api.ServicesApiNew
import by.dorrinix.sm.core.backend.entity.services.reviews.ReviewsList
import by.dorrinix.sm.core.model.ServicesNewDependencies
import by.dorrinix.sm.core.moshi.adapter.UriAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.backend.BackendState
import standin.backend.StandInBackend

/**
 * A profile's reviews page: the loading result comes first, then the reviews the profile got in the role asked for.
 */
@RunWith(RobolectricTestRunner::class)
class ReviewsInteractorTest {

    @Test
    fun loadingComesFirstThenTheReviewsOfTheRoleAskedFor() {
        val domain = StandInBackend.startServer()
        val state = StandInBackend.state
        val executor = state.addUser("reviewed.executor@example.test", "secret-2", "Reviewed Executor")
        val author = state.addUser("review.author@example.test", "secret-3", "Review Author")
        // Only this review's role string is "executor". It is kept in a variable so its id can be
        // compared at the end.
        val asExecutor = BackendState.Review(state.nextId(), 0L, executor.id, "executor", author.id, "Well done", mapOf("quality" to 5))
        state.reviews.add(asExecutor)
        // This customer-role review for the same executor is the one the role filter must drop.
        state.reviews.add(BackendState.Review(state.nextId(), 0L, executor.id, "customer", author.id, "Paid on time", mapOf("quality" to 4)))
        val moshi = Moshi.Builder().add(UriAdapter()).add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe()).build()
        val retrofit = Retrofit.Builder()
            .baseUrl("https://s.api.$domain/")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(xe.g_2())
            .build()
        val interactor = ReviewsInteractor(
            ServicesNewDependencies(retrofit.create(ServicesApi::class.java), retrofit.create(ServicesApiNew::class.java), BackendErrorMapper2())
        )

        // Requests page 1 for the EXECUTOR role, sorted newest first. toList().blockingGet()
        // collects every emission until the stream completes, so a stream that never completes
        // would hang the test.
        val results = interactor.loadReviews(executor.id, 1, ReviewsRequestParams.EXECUTOR, ReviewFilterOption.DATE_DESC)
            .toList().blockingGet()

        // Two emissions in total. A third result or a missing loading result fails here.
        assertEquals(2, results.size)
        assertTrue(results[0] is NetworkException2<*>)
        val reviews = (results[1] as NetworkSuccess<*>).body as ReviewsList
        // Only the executor-role review's id is expected, so the customer-role review leaking
        // through fails the test.
        assertEquals(listOf(asExecutor.id), reviews.reviewsList.map { it.id })
    }
}
