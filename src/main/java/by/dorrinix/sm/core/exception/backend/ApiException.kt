/*
 * Unchecked exception whose message carries the given response code.
 */
package by.dorrinix.sm.core.exception.backend

class ApiException(private val code: Int) : RuntimeException("Response code: $code")
