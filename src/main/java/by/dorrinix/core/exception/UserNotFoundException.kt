/*
 * Runtime exception whose message property is overridden by the constructor value, default null.
 */
package by.dorrinix.core.exception

class UserNotFoundException(override val message: String?) : RuntimeException(message) {
    constructor() : this(null)
}
