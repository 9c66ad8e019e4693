/*
 * Runtime exception with no message or cause, told apart by type alone.
 */
package by.dorrinix.core.exception

class CaptchaRequiredException : RuntimeException()
