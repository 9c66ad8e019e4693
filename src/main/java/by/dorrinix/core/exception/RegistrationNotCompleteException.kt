/*
 * Runtime exception whose message property is exactly the constructor value.
 */
package by.dorrinix.core.exception

class RegistrationNotCompleteException(override val message: String?) : RuntimeException(message)
