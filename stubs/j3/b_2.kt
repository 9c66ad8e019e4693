// Stand-in: an R8-outlined Retrofit helper under the minified name j3.b_2: a(service, baseUrl, client, converter
// factories, call adapter factory) builds Retrofit with them and creates the service's API.
package j3

import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

object b_2 {
    @JvmStatic
    fun <T> a(service: Class<T>, baseUrl: String, client: OkHttpClient, converters: List<*>, callAdapter: CallAdapter.Factory): T {
        val builder = Retrofit.Builder().baseUrl(baseUrl).client(client)
        for (converter in converters) {
            builder.addConverterFactory(converter as Converter.Factory)
        }
        return builder.addCallAdapterFactory(callAdapter).build().create(service)
    }
}
