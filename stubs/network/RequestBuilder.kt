// Stand-in: OkHttp's Request.Builder under the word-package name network.RequestBuilder (the same class).
package network

typealias RequestBuilder = okhttp3.Request.Builder
