package app.faq

/**
 * FAQ section with its position in the list
 */
data class FaqSectionEntity(
    val title: String,
    val description: String,
    val position: Int
)
