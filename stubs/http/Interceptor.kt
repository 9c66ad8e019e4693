// Stand-in: OkHttp's okhttp3.Interceptor under the word-package name the auth interceptors import.
package http

typealias Interceptor = okhttp3.Interceptor
