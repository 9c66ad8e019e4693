package analytics.params

/**
 * The sign-in step being tracked; its value is the analytics event name.
 */
enum class AnalyticsCategory(private val value: String) {
    LOGIN("login"),
    REGISTRATION("registration");

    fun getValue(): String = value
}
