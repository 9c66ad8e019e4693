package app.model

/**
 * An item with a title, a type, a description and whether it is hidden (the parcel creator's
 * kind 22).
 */
data class ToggleTextItem(
    val title: Int,
    val type: Int,
    val description: String?,
    val hidden: Boolean,
)
