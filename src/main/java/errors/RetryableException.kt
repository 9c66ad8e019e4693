package errors

/**
 * An error after which the same request is worth repeating; the payment interactors wait and
 * retry on it instead of giving up.
 */
open class RetryableException(message: String? = null) : Exception(message)
