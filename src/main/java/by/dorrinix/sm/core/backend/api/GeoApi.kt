/*
 * Retrofit endpoint that searches towns by name, returning one page of limit results as Towns
 * wrapped in e_2.
 */
package by.dorrinix.sm.core.backend.api

import by.dorrinix.sm.core.backend.entity.geo.Towns
import nb.e_2
import retrofit2.http.GET
import retrofit2.http.Query

interface GeoApi {
    @GET("/towns")
    fun towns(
        @Query("name") name: String,
        @Query("limit") limit: Int,
        @Query("page") page: Int
    ): e_2<Towns>
}
