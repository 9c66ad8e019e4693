package by.dorrinix.authentication.feature.captcha

// Data class to hold pending captcha request info
data class CaptchaEntity(
    val captchaId: String?,
    val type: String?,
    val key: String
)
