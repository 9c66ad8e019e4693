package app.error

/**
 * The method of a request that a two-factor or captcha step has to repeat.
 */
enum class HttpMethod {
    POST,
    GET
}
