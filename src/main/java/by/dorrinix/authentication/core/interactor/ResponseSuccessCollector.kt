/*
 * Emits each Retrofit Response's isSuccessful flag, so a 204 gives true and a 401 gives false.
 */
package by.dorrinix.authentication.core.interactor

import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

internal class ResponseSuccessCollector constructor(
	val upstream: FlowCollector<Boolean>
) : FlowCollector<Response<*>> {

	override suspend fun emit(value: Response<*>) =
		upstream.emit(value.isSuccessful)
}
