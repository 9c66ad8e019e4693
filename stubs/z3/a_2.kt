// Stand-in: request interceptors of the app's HTTP client that R8 merged under z3.a_2 (kind selects one); the Koin
// interceptor list (ServiceFactory slot 25) takes one from Koin and makes kind 2. The callers show only that they are
// OkHttp interceptors, not what they add, so each hands the request on unchanged (okhttp3.Interceptor).
package z3

import okhttp3.Interceptor
import okhttp3.Response

class a_2(val kind: Int = 0) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
