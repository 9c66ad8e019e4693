package app.reactive

/**
 * Takes a value that may be missing.
 */
fun interface Consumer<T> {
    fun accept(value: T?)
}
