// Stand-in: OkHttp's Platform under the word-package name platform.Platform: current is a thin adapter whose log hands
// the message to the real okhttp3.internal.platform.Platform.
package platform

class Platform private constructor(private val platform: okhttp3.internal.platform.Platform) {
    fun log(level: Int, message: String, t: Throwable?) = platform.log(message, level, t)

    companion object {
        @JvmStatic
        val current: Platform
            get() = Platform(okhttp3.internal.platform.Platform.get())
    }
}
