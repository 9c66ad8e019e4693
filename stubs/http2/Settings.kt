// Stand-in: OkHttp's HTTP/2 Settings (okhttp3.internal.http2.Settings) under the word-package name http2: a wrapper
// over the real settings object (merge and the initial window size are the real class's).
package http2

class Settings(val settings: okhttp3.internal.http2.Settings = okhttp3.internal.http2.Settings()) {
    fun merge(other: Settings) = settings.merge(other.settings)

    fun getInitialWindowSize(): Int = settings.initialWindowSize
}
