/*
 * Plain Exception subclass, outside both the IOException and RuntimeException branches.
 */
package by.dorrinix.core.exception

class TooManyRequestsException : Exception()
