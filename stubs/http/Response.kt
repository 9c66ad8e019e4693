// Stand-in: OkHttp's okhttp3.Response under the word-package name the auth interceptors import.
package http

typealias Response = okhttp3.Response
