// Stand-in: R8's merged rethrow helper under the invented name errors.ErrorFactory: the value handed to an error
// callback is the Throwable to throw.
package errors

object ErrorFactory {
    fun toThrowable(value: Any?): Throwable = value as Throwable
}
