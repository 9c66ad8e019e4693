package app.pagesection

/**
 * One row of the home page's section tiles; each tile's weight is its share of the row's width.
 */
data class SectionGroup(val items: MutableList<PageSectionEntity>) {
    /** The same tiles under the name the analytics read them. */
    val sections: List<PageSectionEntity> get() = items
}
