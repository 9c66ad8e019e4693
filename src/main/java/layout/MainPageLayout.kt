package layout

/**
 * The home page's grid of popular sections: one list per row, one weight per tile (its share of
 * the row's width). Sections fill the tiles row by row, in the order the server lists them.
 */
object MainPageLayout {
    val rows: List<List<Int>> = listOf(
        listOf(1, 1),
        listOf(1, 1, 1),
    )
}
