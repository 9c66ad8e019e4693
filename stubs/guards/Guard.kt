// Stand-in: Preconditions.checkNotNull under the invented name guards.Guard: a null value throws
// NullPointerException, any other is returned.
package guards

object Guard {
    @JvmStatic
    fun <T> checkNotNull(value: T?): T {
        if (value == null) throw NullPointerException()
        return value
    }
}
