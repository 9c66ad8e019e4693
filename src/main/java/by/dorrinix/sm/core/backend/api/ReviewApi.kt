/*
 * Retrofit endpoint that posts a DeveloperReview to /applications/reviews. A null token sends the
 * request with no Authorization header, and Retrofit's Response keeps the status code readable.
 */
package by.dorrinix.sm.core.backend.api

import Lc.d0_2
import by.dorrinix.sm.core.backend.entity.review.DeveloperReview
import nb.e_2
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface ReviewApi {
    @POST("/applications/reviews")
    fun sendDeveloperReview(
        @Header("Authorization") token: String?,
        @Body developerReview: DeveloperReview
    ): e_2<Response<d0_2>>
}
