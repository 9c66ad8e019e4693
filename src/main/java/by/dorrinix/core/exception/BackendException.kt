/*
 * Runtime exception carrying a possibly null message, outside the IOException hierarchy.
 */
package by.dorrinix.core.exception

class BackendException(message: String?) : RuntimeException(message)
