/*
 * Declares the Retrofit push-subscription endpoints, both taking the Authorization header as
 * given. Unsubscribe returns Response, so Retrofit hands back non-2xx replies there instead of
 * throwing HttpException.
 */
package by.dorrinix.authentication.core.backend

import app.network2.ResponseBody

import by.dorrinix.authentication.core.backend.body.DeleteTokenBody
import by.dorrinix.authentication.core.backend.body.PushTokenBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface PusherApi {

    @POST("/mobile/subscribe")
    suspend fun pushNotificationToken(@Header("Authorization") accessToken: String, @Body pushTokenBody: PushTokenBody): PushTokenBody

    @POST("/mobile/unsubscribe")
    suspend fun deleteNotificationToken(@Header("Authorization") accessToken: String, @Body deleteTokenBody: DeleteTokenBody): Response<ResponseBody>
}
