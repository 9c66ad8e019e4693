package sorting

/**
 * The sort orders of the all-tasks list, in the order of the names in R.array.task_sort (the filter's main page
 * names them with `ordering.SortOrderTask`); key is the value of the "order" query parameter, none for UNDEFINED.
 */
enum class SectionKind(val key: String?) {
    UNDEFINED(null),
    NEWEST_FIRST("new"),
    OLDEST_FIRST("old"),
    POSTPONE_FIRST("postponed");

    companion object {
        /** The default order (the filter's reset state). */
        @JvmField
        val NEWEST: SectionKind = NEWEST_FIRST

        @JvmField
        val all: List<SectionKind> = values().toList()
    }
}
