/*
 * Runtime exception carrying a possibly null message, outside the backend hierarchy.
 */
package by.dorrinix.core.exception

class ProfileExistException(message : String?) : RuntimeException(message)
