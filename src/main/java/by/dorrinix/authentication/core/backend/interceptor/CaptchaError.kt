/*
 * An unchecked exception with no message, cause or fields of its own.
 */
package by.dorrinix.authentication.core.backend.interceptor

class CaptchaError(

) : RuntimeException()
