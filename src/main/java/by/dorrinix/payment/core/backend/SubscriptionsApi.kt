/*
 * Retrofit endpoints for subscription orders: create one from an OrderRequest and fetch one by id,
 * which fills the {orderId} path segment; both suspend and take the full Authorization header.
 */
package by.dorrinix.payment.core.backend

import by.dorrinix.payment.core.entity.subscriptions.Order
import by.dorrinix.payment.core.entity.subscriptions.request.OrderRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface SubscriptionsApi {

	@POST("/orders")
	suspend fun createOrder(
		@Header("Authorization") authorization: String,
		@Body orderRequest: OrderRequest
	): Order

	@GET("/orders/{orderId}")
	suspend fun getOrderInformation(
		@Header("Authorization") token: String,
		@Path("orderId") order: String
	): Order
}
