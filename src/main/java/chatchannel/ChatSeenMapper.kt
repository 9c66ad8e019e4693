package chatchannel

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import retrofit2.HttpException
import retrofit2.Response

/** The answer of marking a chat's comments seen, as a result: true for a 2xx answer, else its HTTP error. */
object ChatSeenMapper : Function<Response<*>, SingleSource<Boolean>> {
    override fun apply(response: Response<*>): SingleSource<Boolean> =
        if (response.isSuccessful) Single.just(true) else Single.error(HttpException(response))
}
