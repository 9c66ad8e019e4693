package by.dorrinix.core.network

/**
 * The result a request holds until it has an answer: only the type it was made for, no body and no
 * error.
 */
class DefaultResult<T>(type: Class<out Any?>) : NetworkResult<T>(type)
