// Stand-in: OkHttp's okhttp3.Interceptor.Chain under the app's word-package name.
package app.network2

typealias Chain = okhttp3.Interceptor.Chain
