package social

/**
 * How a sign-in is made: a social network's token, or a phone with its SMS code. apiName is the
 * name the auth backend's /social/auth takes as its type.
 */
enum class SocialType {
    SOCIAL,
    VK,
    VKONTAKTE,
    GOOGLE,
    FACEBOOK,
    APPLE,
    SMS,
    SMS_CODE;

    fun apiName(): String = when (this) {
        VK, VKONTAKTE -> "vkontakte"
        else -> name.lowercase()
    }

    /** The method reported to analytics; APPLE and the SMS kinds have no method of their own there and go as GUEST. */
    fun analyticsType(): analytics.params.AnalyticsEventType = when (this) {
        SOCIAL -> analytics.params.AnalyticsEventType.NICKNAME
        VK, VKONTAKTE -> analytics.params.AnalyticsEventType.VK
        GOOGLE -> analytics.params.AnalyticsEventType.GMAIL
        FACEBOOK -> analytics.params.AnalyticsEventType.FACEBOOK
        else -> analytics.params.AnalyticsEventType.GUEST
    }
}
