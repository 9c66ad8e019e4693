package model

/**
 * A section in the section search list: its id, the name shown and its slug.
 */
data class SectionItem(
    val id: Int,
    val name: String,
    val slug: String,
)
