package model

/**
 * A group header in the section search list, shown as its text.
 */
data class SearchQueryItem(
    val query: String,
)
