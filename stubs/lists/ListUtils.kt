// Stand-in: kotlin's listOf(vararg) under the invented name lists.ListUtils.listOfValues (a saver's saved values).
package lists

object ListUtils {
    fun listOfValues(vararg values: Any?): List<Any?> = values.toList()
}
