// Stand-in: OkHttp's okhttp3.Request under the app's word-package name; `Request(builder)` is the request its
// builder makes (Request.Builder.build()).
package app.network2

typealias Request = okhttp3.Request

fun Request(builder: okhttp3.Request.Builder): okhttp3.Request = builder.build()
