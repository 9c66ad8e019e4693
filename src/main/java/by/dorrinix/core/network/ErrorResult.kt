/*
 * A network result that holds the Throwable that made the request fail.
 */
package by.dorrinix.core.network

class ErrorResult<T> @JvmOverloads constructor(val error: Throwable, type: Class<out Any?>) : NetworkResult<T>(type) {
}
