/*
 * Declares a Retrofit interface for the payment gateway. payOrder posts a Payment to
 * /payments/card and emits one PaymentId, and getPaymentMethods fetches methods for a purpose.
 * Each call sends the Authorization value exactly as given.
 */
package by.dorrinix.sm.core.backend.api

import by.dorrinix.payment.core.entity.payment.Payment
import by.dorrinix.payment.core.entity.payment.PaymentId
import by.dorrinix.payment.core.entity.payment.PaymentMethod

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface PaygateApi {

    @POST("/payments/card")
    fun payOrder(@Header("Authorization") accessToken: String, @Body payment: Payment): Single<PaymentId>

    @GET("/payment-methods")
    fun getPaymentMethods(@Header("Authorization") accessToken: String, @Query("purpose") purpose: String): Observable<List<PaymentMethod>>
}
