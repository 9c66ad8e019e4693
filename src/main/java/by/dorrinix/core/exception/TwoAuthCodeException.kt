package by.dorrinix.core.exception

import app.error.HttpMethod

/**
 * Exception for cases when 2auth code needed.
 *
 */
class TwoAuthCodeException(
    val url: String,
    val method: HttpMethod,
    val body: String?,
    val tries: Int,
    val interval: Int,
    val phone: String?
) : Exception()
