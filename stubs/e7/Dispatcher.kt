// Stand-in: Kotlin's listOf(element) under the minified name e7.Dispatcher.subscriptionsOf: an
// immutable list of the one subscription id.
package e7

object Dispatcher {

    @JvmStatic
    fun subscriptionsOf(subscriptionId: Long): List<Long> = listOf(subscriptionId)
}
