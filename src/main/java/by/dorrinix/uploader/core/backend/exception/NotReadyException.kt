/*
 * A message-less unchecked exception with no fields or behaviour of its own.
 */
package by.dorrinix.uploader.core.backend.exception

class NotReadyException : RuntimeException()
