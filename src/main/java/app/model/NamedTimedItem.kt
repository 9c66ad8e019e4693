package app.model

/**
 * A named item with a type and a time (-1 when unknown) (the parcel creator's kind 21).
 */
data class NamedTimedItem(
    val name: String?,
    val type: Int,
    val time: Long,
)
