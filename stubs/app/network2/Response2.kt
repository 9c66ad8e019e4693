// Stand-in: OkHttp's okhttp3.Response under the app's word-package name Response2 (the API logging interceptor's).
package app.network2

typealias Response2 = okhttp3.Response
