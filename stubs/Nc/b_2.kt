// Stand-in: a request interceptor of the app's HTTP client under its minified name Nc.b_2 (kind, Application
// context), made for the Koin interceptor list (ServiceFactory slot 25, kind 3); the callers show only an OkHttp
// interceptor, so it hands the request on unchanged (okhttp3.Interceptor).
package Nc

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class b_2(val kind: Int, val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
