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
}
