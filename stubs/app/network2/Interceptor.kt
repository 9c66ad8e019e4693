// Stand-in: OkHttp's okhttp3.Interceptor under the app's word-package name (the API logging interceptor's base).
package app.network2

typealias Interceptor = okhttp3.Interceptor
