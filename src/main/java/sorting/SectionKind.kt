package sorting

/**
 * The sort orders of the all-tasks list, in the order of the names in R.array.task_sort; key is the
 * value of the "order" query parameter.
 */
enum class SectionKind(val key: String) {
    NEWEST("new"),
    ACTUAL("actual");

    companion object {
        @JvmField
        val all: List<SectionKind> = values().toList()
    }
}
