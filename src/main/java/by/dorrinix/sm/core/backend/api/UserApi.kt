/*
 * Retrofit endpoints for paying an order from a user's account and for updating legal requisites;
 * both require the Authorization token.
 */
package by.dorrinix.sm.core.backend.api

import by.dorrinix.sm.core.backend.entity.services.order.OrderAccount
import by.dorrinix.sm.core.backend.entity.services.order.OrderResult
import by.dorrinix.sm.core.backend.entity.services.requisites.RequisitesBody
import nb.a_2
import nb.k
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface UserApi {

    /**
     * userId must be non-null at call time, because Retrofit rejects a null path parameter with an
     * exception.
     */
    @POST("/users/{id}/account/payment")
    fun payForOrder(
        @Header("Authorization") accessToken: String,
        @Path("id") userId: Long?,
        @Body orderAccount: OrderAccount
    ): k<OrderResult>

    @POST("/legal-info")
    fun updateUserRequisites(
        @Header("Authorization") accessToken: String,
        @Body requisitesBody: RequisitesBody
    ): a_2
}
