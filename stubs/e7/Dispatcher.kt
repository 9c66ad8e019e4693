// Stand-in: Kotlin's listOf under the minified name e7.Dispatcher: subscriptionsOf is an immutable list of the one
// subscription id, pack(first, second) a list of the two values.
package e7

object Dispatcher {

    @JvmStatic
    fun subscriptionsOf(subscriptionId: Long): List<Long> = listOf(subscriptionId)

    /** listOf(first, second): a saver's packed pair of values. */
    @JvmStatic
    fun pack(first: Any?, second: Any?): List<Any?> = listOf(first, second)
}
