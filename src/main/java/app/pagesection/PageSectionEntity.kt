/*
 * Holds one page section's id, optional slug, name and image, and weight.
 */
package app.pagesection

data class PageSectionEntity constructor(
    val id: Int,
    val slug: String?,
    val name: String?,
    val image: String?,
    val weight: Float
)
