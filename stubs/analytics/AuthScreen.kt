// Stand-in: the analytics screen names of the sign-in sheet under analytics.AuthScreen (part of the analytics
// stand-in; the name is what the events carry).
package analytics

enum class AuthScreen(val screenName: String) {
    LOGIN("login"),
    REGISTRATION("registration"),
}
