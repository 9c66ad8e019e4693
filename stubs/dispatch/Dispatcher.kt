// Stand-in: kotlin's collection builders under the minified name dispatch.Dispatcher: asList (an array as a list)
// and listOf.
package dispatch

object Dispatcher {
    @JvmStatic
    fun <T> asList(array: Array<T>): List<T> = array.asList()

    @JvmStatic
    fun listOf(vararg elements: Any?): List<Any?> = elements.asList()
}
