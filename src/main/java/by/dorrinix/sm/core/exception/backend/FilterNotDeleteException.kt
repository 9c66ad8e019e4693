/*
 * Unchecked exception with no message; only its class carries meaning.
 */
package by.dorrinix.sm.core.exception.backend

class FilterNotDeleteException : RuntimeException()
