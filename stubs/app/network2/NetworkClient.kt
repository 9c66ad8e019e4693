// Stands for okhttp3.OkHttpClient under the app's minified name: the HTTP client the backends share.
package app.network2

typealias NetworkClient = okhttp3.OkHttpClient
