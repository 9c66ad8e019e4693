/*
 * Turns each Retrofit response into a SignInRequest holding the username and password captured at
 * construction.
 */
package by.dorrinix.authentication.core.interactor

import authstate.SignInRequest
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

class SignInResponseCollector(
    private val upstream: FlowCollector<SignInRequest>,
    private val username: String,
    private val password: String
) : FlowCollector<Response<Unit?>> {
    /**
     * The response is ignored, so every emission produces the same request, whatever the
     * response's status or body.
     */
    override suspend fun emit(value: Response<Unit?>) {
        upstream.emit(SignInRequest(username, password))
    }
}
