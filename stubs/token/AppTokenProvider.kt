// Stand-in (VK's tracer): the app's own tracer token provider under the word-package name token.AppTokenProvider.
package token

fun interface AppTokenProvider {
    fun appToken(): String?
}
