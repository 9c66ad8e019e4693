/*
 * An unchecked exception type with no message, cause or extra fields.
 */
package by.dorrinix.authentication.core.crashlytics

class LogoutException : RuntimeException()
