/*
 * Runtime exception without message or cause, recognised by type alone.
 */
package by.dorrinix.core.exception

class SmsMaxTryException : RuntimeException()
