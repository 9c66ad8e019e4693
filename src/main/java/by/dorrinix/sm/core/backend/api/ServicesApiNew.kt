/*
 * Retrofit endpoint that fetches the main page data as a suspend call returning MainPages.
 */
package by.dorrinix.sm.core.backend.api

import by.dorrinix.sm.core.backend.entity.page.MainPages
import retrofit2.http.GET

interface ServicesApiNew {

    @GET("/s.api/pages/main")
    suspend fun getMainPages(): MainPages
}
