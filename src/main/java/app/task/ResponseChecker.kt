/*
 * Turns a Retrofit Response into true when its code is 2xx and throws HttpException otherwise; the
 * body is never read.
 */
package app.task

import functions.ResultMapper
import retrofit2.HttpException
import retrofit2.Response

object ResponseChecker : ResultMapper
{
    override fun apply(response: Any): Any
    {
        val response = response as Response<*>
        if ( !response.isSuccessful() )
        {
            throw HttpException(response)
        }

        return true
    }

}
