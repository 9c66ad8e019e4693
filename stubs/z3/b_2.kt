// Stand-in: the app's "UpdateApp" request interceptor under its minified name z3.b_2 (ServiceFactory's last slot,
// made with the Application context and the Moshi, com.squareup.moshi.G_2); the callers show only an OkHttp
// interceptor, not how the server asks for an update, so it hands the request on unchanged (okhttp3.Interceptor).
package z3

import android.content.Context
import com.squareup.moshi.G_2
import okhttp3.Interceptor
import okhttp3.Response

class b_2(val context: Context, val moshi: G_2) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
