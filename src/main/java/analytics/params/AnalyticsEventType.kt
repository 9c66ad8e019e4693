package analytics.params

/**
 * The sign-in method reported with a tracked step.
 */
enum class AnalyticsEventType(private val value: String) {
    FACEBOOK("facebook"),
    GMAIL("gmail"),
    GUEST("guest"),
    NICKNAME("nickname"),
    VK("vk");

    fun getValue(): String = value
}
