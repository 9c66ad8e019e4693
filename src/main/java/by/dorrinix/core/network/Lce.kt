package by.dorrinix.core.network

/**
 * What a screen shows for one load: still loading, the loaded data, or the error it failed with.
 * [type] records the class the load was made for.
 */
sealed class Lce<T>(val type: Class<T>) {

    class Loading<T>(type: Class<T>) : Lce<T>(type)

    class Error<T>(val error: Throwable, type: Class<T>) : Lce<T>(type)

    class Data<T>(type: Class<T>, val data: T) : Lce<T>(type)
}
