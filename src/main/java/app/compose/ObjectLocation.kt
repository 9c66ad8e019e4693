/*
 * Holds a group number and an optional data offset, compared by value.
 */
package app.compose

internal data class ObjectLocation(
    val group: Int,
    val dataOffset: Int?,
)
