package by.dorrinix.authentication.feature.base

import analytics.params.AnalyticsCategory
import analytics.params.AnalyticsEventType

/** The sign-in's captcha was passed (the safety check's token): the screen repeats the sign-in with it. */
data class AuthCaptchaError(
    val category: AnalyticsCategory,
    val type: AnalyticsEventType,
    val token: String,
)
